/*
 * Closes an AuthErrorDialog on click and, when the dialog was given an activity, also finishes
 * that activity.
 */
package com.caldenia.tvlivelaunch.stylefashion;

import android.view.View;

class AuthErrorClickListener implements View.OnClickListener {
	final AuthErrorDialog dialog;

	AuthErrorClickListener(AuthErrorDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (dialog.activity != null) {
			dialog.activity.finish();
		}
	}

}
