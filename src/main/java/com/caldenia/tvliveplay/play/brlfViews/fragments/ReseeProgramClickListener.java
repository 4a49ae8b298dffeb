/*
 * Starts a replay of a program clicked on the replay screen, and shows a toast instead when the
 * program is airing now or has not started yet.
 */
package com.caldenia.tvliveplay.play.brlfViews.fragments;

import android.view.View;

import com.ab.f.j;
import com.ab.f.x;
import com.ab.f.y;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.base.PlayLogReporter;
import com.caldenia.tvliveplay.base.UserActionManager;
import com.caldenia.tvliveplay.entities.TvProgram;
import com.ui.views.ListViewVScroll;

import java.util.Calendar;
import java.util.Locale;

class ReseeProgramClickListener implements ListViewVScroll.ItemActionListener  {
	final FgResee resee;

	ReseeProgramClickListener(FgResee resee) {
		this.resee = resee;
	}
	@Override
	public void onItemMoved(View v, int position) {
	}
	
	@Override
	public void onItemClicked(View v, int position) {
		final TvProgram item = resee.programAdapter.getProgram(position);
		if (item != null) {
			// The clicked program becomes ChannelConfig.currentProgram before the time checks, so
			// it stays current even when a toast refuses the replay.
			ChannelConfig.currentProgram = item;
			long startTime = j.a(item.getPlayDtime() + ":00");
			long currentTime = Calendar.getInstance(Locale.CHINA).getTimeInMillis();
			// A missing or non-numeric timeout counts as zero minutes.
			int timeOut = 0;
			try {
				timeOut = Integer.parseInt(item.getTimeOut());
			} catch (NumberFormatException e) {
			}
			long aftTime = j.a(item.getPlayDtime() + ":00") + (timeOut*60*1000);
			// Airing here means start <= now < end, with the end excluded; with a zero timeout the
			// end equals the start, so this branch cannot match and any program that has started
			// can be replayed.
			if(currentTime >= startTime && currentTime < aftTime){
				y.a(resee.appContext, "节目正在直播，暂无法回看");
			}
			else if(currentTime < startTime){
				y.a(resee.appContext, "未到播放时间，暂无法回看");
			}else{
				resee.dialogMessage.onChangeChannelOrProgram(ChannelConfig.currentProgram, false);
				UserActionManager.recordPlayback("4", "", ChannelConfig.currentProgram);
				// An existing guide type of "2" with isStandby set is left as it is; in every
				// other case standby is cleared and the guide type is set to "3" before it is
				// logged.
				if(ChannelConfig.defaultGuideType.equals("2") && ChannelConfig.isStandby){
					
				}else{
					ChannelConfig.isStandby = false;
					ChannelConfig.defaultGuideType = "3";
				}
				if(!x.b(ChannelConfig.currentProgram.getLocalCid()) && !x.b(ChannelConfig.currentProgram.getChannelName())){
					PlayLogReporter.reportReplay(ChannelConfig.currentProgram,0,"",ChannelConfig.defaultGuideType,"00:00:00","0","","");
				}
			}
		}
	}
}
