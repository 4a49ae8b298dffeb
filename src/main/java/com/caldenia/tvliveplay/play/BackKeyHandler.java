/*
 * Replay condition for the live fragment: it returns true only when the player container is
 * visible and nothing is playing. If visible and playing, it stops playback, shrinks the player,
 * hides it and returns false.
 */
package com.caldenia.tvliveplay.play;

import android.view.View;

import com.caldenia.tvliveplay.base.ChannelConfig;

class BackKeyHandler implements LiveMainFragment.ReplayCondition {
    final LivePlayControl control;

    BackKeyHandler(LivePlayControl livePlayControl) {
        control = livePlayControl;
    }

    @Override
    public boolean canReplay() {
        if (control.playerView.getVisibility() == View.VISIBLE) {
            if (control.playing) {
            	ChannelConfig.isSwitching = false;
                control.playing = false;
                control.setScreenMode(1);
                control.mainFragment.stopAndRelease();
                control.playerView.setVisibility(View.INVISIBLE);
            }
            else{
            	return true;
            }
        }
        return false;
    }
}
