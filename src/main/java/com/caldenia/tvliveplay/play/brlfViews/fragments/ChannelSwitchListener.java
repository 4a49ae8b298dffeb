/*
 * Reacts to FgSave's channel list. Moving focus onto a channel records the time and loads that
 * channel's programs. Clicking a different channel switches live playback to it through
 * ChannelConfig.ensureProgram and the fragment's dialogMessage, then reports the switch.
 * ChannelConfig.currentProgram must be non-null before a click, since its local cid is read first.
 */
package com.caldenia.tvliveplay.play.brlfViews.fragments;

import android.view.View;

import com.ab.f.x;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.base.PlayLogReporter;
import com.caldenia.tvliveplay.base.UserActionManager;
import com.caldenia.tvliveplay.entities.TvChannel;
import com.caldenia.tvliveplay.entities.TvProgram;
import com.ui.views.ListViewVScroll;

class ChannelSwitchListener implements ListViewVScroll.ItemActionListener {
    final FgSave fragment;

    ChannelSwitchListener(FgSave fgSave) {
        this.fragment = fgSave;
    }

    @Override
    public void onItemMoved(View view, int i) {
        // The time is marked before loading, so the fragment sees the move time when the load
        // starts; the channel passed may be null for an out-of-range position.
        this.fragment.markClickTime();
        this.fragment.loadChannelPrograms(this.fragment.channelAdapter.getChannel(i));
    }

    @Override
    public void onItemClicked(View view, int i) {
        TvChannel channel = this.fragment.channelAdapter.getChannel(i);
        // Clicking the channel already playing, or a position with no channel, does nothing.
        if (channel != null && !ChannelConfig.currentProgram.getLocalCid().equals(channel.getId())) {
            TvProgram program = this.fragment.programAdapter.getProgram(this.fragment.savedProgramList.getSelectedPosition());
            // keep the selected program only if it belongs to the chosen channel
            TvProgram tvProgram = (program == null || !program.getLocalCid().equals(channel.getId())) ? null : program;
            // ensureProgram receives either the program selected in savedProgramList or null, so a
            // program from another channel is never paired with this one.
            ChannelConfig.currentProgram = ChannelConfig.ensureProgram(channel, tvProgram);
            this.fragment.dialogMessage.onChangeChannelOrProgram(ChannelConfig.currentProgram, true);
            if (!(x.b(ChannelConfig.currentProgram.getLocalCid()) || x.b(ChannelConfig.currentProgram.getChannelName()))) {
                // Logged with "3","3", whereas a live click in the program list logs "3","2".
                UserActionManager.recordPlayback("3", "3", ChannelConfig.currentProgram);
                PlayLogReporter.reportLive(ChannelConfig.currentProgram.getLocalCid(), ChannelConfig.currentProgram.getChannelName(), "7", "", "0", "", "");
            }
        }
    }
}
