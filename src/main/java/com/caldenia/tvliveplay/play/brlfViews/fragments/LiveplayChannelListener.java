/*
 * Handles the channel list in the live panel. Moving the highlight only refreshes the panel's
 * action time. A click switches ChannelConfig.currentProgram to the chosen channel, tells
 * dialogMessage to play it live, records the pending channel id and logs the switch.
 */
package com.caldenia.tvliveplay.play.brlfViews.fragments;

import android.view.View;

import com.ab.f.x;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.base.PlayLogReporter;
import com.caldenia.tvliveplay.base.UserActionManager;
import com.caldenia.tvliveplay.entities.TvChannel;
import com.caldenia.tvliveplay.entities.TvProgram;
import com.caldenia.tvliveplay.play.brlfViews.FragmentDialog.DialogChannelProgram;
import com.ui.views.ListViewVScroll;

class LiveplayChannelListener implements ListViewVScroll.ItemActionListener {
	final FgLiveplay liveplay;
	LiveplayChannelListener(FgLiveplay livePlayer) {
		this.liveplay = livePlayer;
	}

	@Override
	public void onItemMoved(View v, int position) {
		liveplay.markActionTime();
	}

	@Override
	public void onItemClicked(View v, int position) {
		if (liveplay.channelAdapter != null) {
			TvChannel selectedChannel = liveplay.channelAdapter.getChannel(position);
			// Clicking the channel whose id equals the current program's local cid does nothing,
			// and a position with no channel is ignored the same way.
			if (selectedChannel != null && !ChannelConfig.currentProgram.getLocalCid().equals(selectedChannel.getId())){
				TvProgram currentTvProgram = liveplay.programAdapter.getProgram(liveplay.programList.getSelectedPosition());
				TvProgram oldProgram = currentTvProgram;
				//选中节目不属于该频道时不沿用
				if(oldProgram == null || !oldProgram.getLocalCid().equals(selectedChannel.getId())){
					oldProgram = null;
				}
				// ensureProgram receives the clicked channel and either null or a program of that
				// channel, and its result becomes the current program before dialogMessage or the
				// pending id see it.
				ChannelConfig.currentProgram = ChannelConfig.ensureProgram(selectedChannel, oldProgram);
				if(liveplay.dialogMessage != null) liveplay.dialogMessage.onChangeChannelOrProgram(ChannelConfig.currentProgram, true);
				DialogChannelProgram.pendingChannelId = ChannelConfig.currentProgram.getId();
				// Both logging calls run only when x.b is false for the new program's local cid
				// and for its channel name.
				if(!x.b(ChannelConfig.currentProgram.getLocalCid()) && !x.b(ChannelConfig.currentProgram.getChannelName())){
					UserActionManager.recordPlayback("3", "3", ChannelConfig.currentProgram);
					PlayLogReporter.reportLive(ChannelConfig.currentProgram.getLocalCid(),ChannelConfig.currentProgram.getChannelName(),"3","","0","","");
				}
				
			}
			
		}
			
	}

}
