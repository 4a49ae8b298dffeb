/*
 * Builds a ChannelNumberPopup and shows it over the activity's decor view, storing it in
 * overlayView. LivePlayControl.initOverlay posts this 200 ms later, and once overlayView is set
 * later initOverlay calls skip creation.
 */
package com.caldenia.tvliveplay.play;

import android.support.v4.app.FragmentActivity;

import com.caldenia.tvliveplay.play.brlfViews.popups.ChannelNumberPopup;

class CreateOverlayTask implements Runnable {
    private final FragmentActivity activity;
    final LivePlayControl control;

    CreateOverlayTask(LivePlayControl livePlayControl, FragmentActivity fragmentactivity) {
        control = livePlayControl;
        activity = fragmentactivity;
    }

    @Override
    public void run() {
        control.overlayView = new ChannelNumberPopup(activity);
        control.overlayView.show(activity.getWindow().getDecorView());
    }
}
