// Replacement for the AndBase utility library: a small working class written from this app's callers, not the library's code.
package com.ab.f;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast helper (AndBase toast utility, obfuscated name).
 */
public class y {

	/** Shows a short toast. */
	public static void a(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
