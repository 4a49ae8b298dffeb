package com.caldenia.tvliveplay.play.brlfViews.popups;

import android.widget.SeekBar;

/**
 * Every progress change, from a key or from setProgress, restarts SeekTicker's 800 ms wait and
 * refreshes the seek time shown by the popup.
 */
class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final SeekPopup seekPopup;

	SeekBarListener(SeekPopup seekPopup) {
		this.seekPopup = seekPopup;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Stamps the latest change. SeekTicker seeks only after 800 ms pass with no newer stamp.
		seekPopup.seekRequestTime = System.currentTimeMillis();
		seekPopup.updateSeekText();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

}
