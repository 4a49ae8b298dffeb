/*
 * Closes the exit dialog when its cancel button is clicked, and does nothing else.
 */
package com.caldenia.tvliveplay.play.brlfViews.FragmentDialog;

import android.view.View;

class ExitCancelClickListener implements View.OnClickListener {
	final FdLauncherExit exit;

	ExitCancelClickListener(FdLauncherExit fdLauncherExit) {
		exit = fdLauncherExit;
	}

	@Override
	public void onClick(View v) {
		exit.dismiss();
	}
}
