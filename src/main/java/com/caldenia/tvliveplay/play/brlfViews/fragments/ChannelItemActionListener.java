/*
 * Turns clicks in FgSave's program list into one of four actions, chosen by the state of the
 * clicked item's view holder: reserve, cancel a reservation, open as replay, or open as live.
 * Reserving and cancelling go through PlayDataStore and then refresh the adapter. Opening sets
 * ChannelConfig.currentProgram and hands it to the fragment's dialogMessage. Each action is then
 * reported through UserActionManager and PlayLogReporter, but only when neither x.b check on the
 * program's local cid or channel name is true. Moving focus does nothing here.
 */
package com.caldenia.tvliveplay.play.brlfViews.fragments;

import android.view.View;

import com.ab.f.x;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.base.PlayLogReporter;
import com.caldenia.tvliveplay.base.UserActionManager;
import com.caldenia.tvliveplay.db.PlayDataStore;
import com.ui.views.ListViewVScroll;

class ChannelItemActionListener implements ListViewVScroll.ItemActionListener {
    /**
     * Owning fragment; its programAdapter supplies the clicked program and its dialogMessage
     * performs the switch.
     */
    final FgSave fragment;

    ChannelItemActionListener(FgSave fgSave) {
        this.fragment = fgSave;
    }

    /**
     * Focus moves in the program list are ignored, so only a click triggers an action.
     */
    @Override
    public void onItemMoved(View view, int i) {
    }

    @Override
    public void onItemClicked(View view, int i) {
        // A click on a position with no program does nothing; a click with a state other than 0 to
        // 3 also falls through every branch.
        if (this.fragment.programAdapter.getProgram(i) != null) {
            // the item's view holder tells which action the clicked item stands for
            int state = ((ProgramAdapter.ProgramViewHolder) view.getTag()).getState();
            // State 2 reserves the program and state 3 removes the reservation;
            // notifyDataSetChanged follows each so the row can redraw with its new state.
            if (state == 2) {
                PlayDataStore.getInstance().insertReservedProgram(this.fragment.programAdapter.getProgram(i));
                this.fragment.programAdapter.notifyDataSetChanged();
                // Same guard as in every branch: reports are skipped if either x.b check on the
                // local cid or the channel name is true, while the store change above still
                // happens.
                if (!(x.b(this.fragment.programAdapter.getProgram(i).getLocalCid()) || x.b(this.fragment.programAdapter.getProgram(i).getChannelName()))) {
                    UserActionManager.reportSequenceAction("2", true, this.fragment.programAdapter.getProgram(i), "");
                    // Reserve is reported with "0" here and cancel with "1" below; the true and
                    // false flags to reportSequenceAction mirror that pair.
                    PlayLogReporter.reportReserve(this.fragment.programAdapter.getProgram(i), "0", "1", "", "");
                }
            } else if (state == 3) {
                PlayDataStore.getInstance().deleteReservedProgram(this.fragment.programAdapter.getProgram(i));
                this.fragment.programAdapter.notifyDataSetChanged();
                if (!(x.b(this.fragment.programAdapter.getProgram(i).getLocalCid()) || x.b(this.fragment.programAdapter.getProgram(i).getChannelName()))) {
                    UserActionManager.reportSequenceAction("2", false, this.fragment.programAdapter.getProgram(i), "");
                    PlayLogReporter.reportReserve(this.fragment.programAdapter.getProgram(i), "1", "1", "", "");
                }
            } else if (state == 1) {
                // State 1 opens the program as a replay (false flag); state 0 below opens it as
                // live (true flag), and each reports the matching kind of event.
                ChannelConfig.currentProgram = this.fragment.programAdapter.getProgram(i);
                this.fragment.dialogMessage.onChangeChannelOrProgram(ChannelConfig.currentProgram, false);
                if (!(x.b(ChannelConfig.currentProgram.getLocalCid()) || x.b(ChannelConfig.currentProgram.getChannelName()))) {
                    UserActionManager.recordPlayback("4", "2", ChannelConfig.currentProgram);
                    // The guide type is set before reportReplay because that call reads it
                    // from ChannelConfig.
                    ChannelConfig.defaultGuideType = "3";
                    PlayLogReporter.reportReplay(ChannelConfig.currentProgram, 0, "", ChannelConfig.defaultGuideType, "00:00:00", "0", "", "");
                }
            } else if (state == 0) {
                ChannelConfig.currentProgram = this.fragment.programAdapter.getProgram(i);
                this.fragment.dialogMessage.onChangeChannelOrProgram(ChannelConfig.currentProgram, true);
                if (!(x.b(ChannelConfig.currentProgram.getLocalCid()) || x.b(ChannelConfig.currentProgram.getChannelName()))) {
                    UserActionManager.recordPlayback("3", "2", ChannelConfig.currentProgram);
                    PlayLogReporter.reportLive(ChannelConfig.currentProgram.getLocalCid(), ChannelConfig.currentProgram.getChannelName(), "7", "", "0", "", "");
                }
            }
        }
    }
}
