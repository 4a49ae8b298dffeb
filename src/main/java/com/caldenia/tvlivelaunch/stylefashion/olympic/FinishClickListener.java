/*
 * Handles confirmation in the exit dialog: it reports the playback stop, then finishes the
 * activity.
 */
package com.caldenia.tvlivelaunch.stylefashion.olympic;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final OlympicFashionActivity activity;

	FinishClickListener(OlympicFashionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.reportPlaybackStop();
		activity.finish();
	}

}
