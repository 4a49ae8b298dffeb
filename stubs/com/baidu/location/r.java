// Stand-in for an internal class of the Baidu location SDK; the app only constructs and keeps it.
package com.baidu.location;

import android.content.Context;

public class r {
	public r(Context context) {
	}
}
