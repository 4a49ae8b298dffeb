/*
 * Runs on the looper of the thread that builds LivePlayerController and receives message 0 from
 * FocusWatchdog. If canAutoShow still holds, it leaves replay mode, clears the focus stamp, makes
 * the container visible, restores the last channel and plays it live.
 */
package com.caldenia.tvlivelaunch.stylefashion;

import android.os.Handler;
import android.os.Message;

import com.caldenia.tvliveplay.base.ChannelConfig;

class ResumePlayHandler extends Handler {
    final LivePlayerController owner;

    ResumePlayHandler(LivePlayerController controller) {
        this.owner = controller;

    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if ((message.what == 0)
                && (this.owner.canAutoShow())) {
            this.owner.replayMode = false;
            this.owner.focusTimeMillis = -1L;
            this.owner.container.setVisibility(0);
            ChannelConfig.restoreLastChannel(this.owner.context);
            this.owner.liveFragment.onChangeChannelOrProgram(
                    ChannelConfig.currentProgram, true);
        }
    }
}
