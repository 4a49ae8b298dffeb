/*
 * Acts on message 0, the code ProgressTicker sends to its popup's handler once a seek has been
 * idle for over a second. If the seek bar ended at its maximum, it clears currentChannelIndex,
 * announces a program named resume through onChangeChannelOrProgram and returns, skipping
 * onTimeShift. Otherwise it asks the listener to time-shift by getTimeShiftLength and refreshes
 * the program title.
 */
package com.caldenia.tvliveplay.play.brlfViews.popups;

import android.os.Handler;
import android.os.Message;

import com.ab.f.x;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.base.PlayLogReporter;
import com.caldenia.tvliveplay.base.UserActionManager;
import com.caldenia.tvliveplay.entities.TvProgram;

class PlaybackProgressHandler extends Handler {
    final TimeShiftPopup popup;

    PlaybackProgressHandler(TimeShiftPopup popup) {
        super();
        this.popup = popup;
    }

    @Override
    public void handleMessage(Message msg) {
        // 通知播放进度
        if (msg.what == 0) {
            if (popup.timeShift == null)
                return;

            if (popup.seekBar.getProgress() == popup.seekBar.getMax()) {
                ChannelConfig.currentChannelIndex = -1;

                final TvProgram program = new TvProgram();
                // The channel id is looked up from the time-shift content id, which also becomes
                // the program's local cid.
                program.setChannelId(ChannelConfig.getChannelIdById(popup.timeShift.getContentId()));
                program.setChannelName(popup.timeShift.getChannelName());
                program.setProgramName("resume");
                program.setCid(popup.timeShift.getCid());
                program.setLocalCid(popup.timeShift.getContentId());

                popup.messageListener.onChangeChannelOrProgram(program, true);

                // Both reports run only when x.b returns false for the content id and for the
                // channel name.
                if (x.b(popup.timeShift
                        .getContentId()) == false
                        && x.b(
                        popup.timeShift.getChannelName()) == false) {
                    UserActionManager.recordPlayback(
                            "3", "3", program);

                    PlayLogReporter.reportLive(
                            program.getLocalCid(),
                            program.getChannelName(), "5", "",
                            "0", "", "");
                }

                return;
            }

            popup.messageListener
                    .onTimeShift(
                            popup.timeShift.getContentId(),
                            popup.getTimeShiftLength());

            // 更新节目进度
            popup.updateProgramTitle();
        }
    }
}
