package com.caldenia.tvliveplay.play.brlfViews.popups;

import android.widget.SeekBar;

/**
 * Every progress change, from a key or from setProgress, restarts ProgressTicker's 1000 ms wait
 * and refreshes the time-shift target time shown by the popup.
 */
class TimeShiftSeekListener implements SeekBar.OnSeekBarChangeListener {
    final TimeShiftPopup popup;

    TimeShiftSeekListener(TimeShiftPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Stamps the latest change. ProgressTicker waits 1000 ms past it, so rapid key presses end
        // in one shift.
        popup.lastSeekTime = System.currentTimeMillis();
        popup.updateSeekTime();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
