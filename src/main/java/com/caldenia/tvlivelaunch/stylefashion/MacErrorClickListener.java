/*
 * Closes a MacErrorDialog on click and finishes the activity it was given, if any; with a null
 * activity the click only dismisses.
 */
package com.caldenia.tvlivelaunch.stylefashion;

import android.view.View;

class MacErrorClickListener implements View.OnClickListener {
	final MacErrorDialog dialog;

	MacErrorClickListener(MacErrorDialog dialog) {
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
