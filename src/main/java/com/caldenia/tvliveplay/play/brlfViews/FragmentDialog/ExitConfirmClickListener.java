/*
 * Closes the exit dialog first, then passes the click on to its confirm listener if one was given.
 */
package com.caldenia.tvliveplay.play.brlfViews.FragmentDialog;

import android.view.View;

class ExitConfirmClickListener implements View.OnClickListener {
	final FdLauncherExit exit;

	ExitConfirmClickListener(FdLauncherExit fdLauncherExit) {
		exit = fdLauncherExit;
	}

	@Override
	public void onClick(View v) {
		exit.dismiss();
		if (this.exit.confirmListener != null) {
			this.exit.confirmListener.onClick(v);
		}
	}
}
