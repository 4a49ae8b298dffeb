/*
 * Acts on a click in the live program list according to the state that ProgramAdapter.getView
 * stored in the clicked row's ProgramViewHolder. Upcoming rows get reserved, reserved rows get
 * unreserved, past rows start a replay and the airing row starts live play. The two play branches
 * set ChannelConfig.currentProgram before notifying dialogMessage. Each branch logs only when x.b
 * is false for both the program's local cid and its channel name.
 */
package com.caldenia.tvliveplay.play.brlfViews.fragments;

import android.view.View;

import com.ab.f.x;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.base.PlayLogReporter;
import com.caldenia.tvliveplay.base.UserActionManager;
import com.caldenia.tvliveplay.db.PlayDataStore;
import com.ui.views.ListViewVScroll;

class LiveplayItemClickListener implements ListViewVScroll.ItemActionListener {
	final FgLiveplay liveplay;
	LiveplayItemClickListener(FgLiveplay livePlayer) {
		this.liveplay = livePlayer;
	}

	@Override
	public void onItemMoved(View v, int position) {
	}

	@Override
	//判断是播放状态，还是预订状态，还是回看状态
	public void onItemClicked(View v, int position) {
		if (liveplay.programAdapter != null && liveplay.programAdapter.getProgram(position) != null) {
			// The state is whatever the last getView call decided for this row, not a fresh time
			// check, so a row drawn before its program started still acts as upcoming.
			int viewTag = ((ProgramAdapter.ProgramViewHolder)v.getTag()).getState();
			if (viewTag == 2) {	//当前是预定状态，点击则将此节目写入已预约表
				PlayDataStore.getInstance().insertReservedProgram(liveplay.programAdapter.getProgram(position));
				// Redrawing makes getView ask PlayDataStore again, so this row changes on screen
				// from state 2 to state 3.
				liveplay.programAdapter.notifyDataSetChanged();
				if(!x.b(liveplay.programAdapter.getProgram(position).getLocalCid()) && !x.b(liveplay.programAdapter.getProgram(position).getChannelName())){
					UserActionManager.reportSequenceAction("3", true, liveplay.programAdapter.getProgram(position),"");
					// reportReserve gets "0" here for an added reservation and "1" in the removal
					// branch below; its other arguments are the same.
					PlayLogReporter.reportReserve(liveplay.programAdapter.getProgram(position),"0","1","","");
				}
			}
			else if (viewTag == 3) {	//当前是已预定状态，点击则将此节目从预定表中删除
				PlayDataStore.getInstance().deleteReservedProgram(liveplay.programAdapter.getProgram(position));
				liveplay.programAdapter.notifyDataSetChanged();
				if(!x.b(liveplay.programAdapter.getProgram(position).getLocalCid()) && !x.b(liveplay.programAdapter.getProgram(position).getChannelName())){						
					UserActionManager.reportSequenceAction("3", false, liveplay.programAdapter.getProgram(position),"");
					PlayLogReporter.reportReserve(liveplay.programAdapter.getProgram(position),"1","1","","");
				}
				
			}
			else if (viewTag == 1) {	//当前是回看状态，点击则播放回看流
					ChannelConfig.currentProgram = liveplay.programAdapter.getProgram(position);
					// Replay passes false to onChangeChannelOrProgram, while the live branch below
					// passes true.
					if(liveplay.dialogMessage != null) liveplay.dialogMessage.onChangeChannelOrProgram(ChannelConfig.currentProgram, false);
					if(!x.b(ChannelConfig.currentProgram.getLocalCid()) && !x.b(ChannelConfig.currentProgram.getChannelName())){
						UserActionManager.recordPlayback("4", "3", ChannelConfig.currentProgram);
						// The guide type is set to "3" only inside the logging condition, so when
						// x.b is true for the cid or the name the previous guide type stays.
						ChannelConfig.defaultGuideType = "3";
						PlayLogReporter.reportReplay(ChannelConfig.currentProgram,0,"",ChannelConfig.defaultGuideType,"00:00:00","0","","");
					}
			}
			else if (viewTag == 0) {	//当前是播放状态page=0
					ChannelConfig.currentProgram = liveplay.programAdapter.getProgram(position);
					if(liveplay.dialogMessage != null) liveplay.dialogMessage.onChangeChannelOrProgram(ChannelConfig.currentProgram, true);
					if(!x.b(ChannelConfig.currentProgram.getLocalCid()) && !x.b(ChannelConfig.currentProgram.getChannelName())){
						UserActionManager.recordPlayback("3", "3", ChannelConfig.currentProgram);
						PlayLogReporter.reportLive(ChannelConfig.currentProgram.getLocalCid(),ChannelConfig.currentProgram.getChannelName(),"3","","0","","");
					}
			}
		}
	}

}
