/*
 * Refreshes the activity's focusManager each time the theme finishes updating; the list of image
 * names passed to the callback is ignored.
 */
package com.caldenia.tvlivelaunch.stylefashion.olympic;

import com.caldenia.tvliveplay.theme.ThemeManager;

import java.util.List;

class ChannelUpdateListener implements ThemeManager.ThemeUpdateCallback {
	final OlympicFashionActivity activity;

	ChannelUpdateListener(OlympicFashionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdateFinished(List<String> images) {
		activity.focusManager.refresh();
	}
}
