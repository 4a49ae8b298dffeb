// Replacement for the AndBase utility library: a small working class written from this app's callers, not the library's code.
package com.ab.f;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.ab.fragment.AbLoadDialogFragment;

/**
 * Dialog helper (AndBase dialog utility, obfuscated name).
 */
public class k {

	public static final String LOAD_DIALOG_TAG = "dialog_loading";

	/**
	 * Shows a load dialog with the icon and message through the activity's support
	 * FragmentManager and returns it. Its load listener may be set after this returns.
	 */
	public static AbLoadDialogFragment c(Context context, int indeterminateDrawable, String message) {
		AbLoadDialogFragment dialog = AbLoadDialogFragment.newInstance(indeterminateDrawable, message);
		dialog.show(((FragmentActivity) context).getSupportFragmentManager(), LOAD_DIALOG_TAG);
		return dialog;
	}
}
