// Stand-in for the set-top box system service obtained with getSystemService("data"): no such
// service exists here, so no value is known for any key.
package android.a;

public class a_2 {
	/** The value stored under key, e.g. "Account". */
	public String a(String key) {
		return null;
	}
}
