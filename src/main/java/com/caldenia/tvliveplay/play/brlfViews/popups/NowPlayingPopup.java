/*
 * Switches the live channel up or down from a key code, then shows a screen-wide popup at the
 * bottom with the channel's id and name and its current and next programs. switchChannel moves to
 * the neighbouring entry of ChannelConfig.allChannels and reports the switch through
 * PlayLogReporter. refreshPrograms then finds the airing program in today's guide from
 * PlayDataStore. Both share the static ChannelConfig.currentProgram, and hide records playback
 * through UserActionManager.
 */
package com.caldenia.tvliveplay.play.brlfViews.popups;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ab.f.j;
import com.ab.f.x;
import com.caldenia.tvliveplay.R2;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.base.ChannelParser;
import com.caldenia.tvliveplay.base.PlayLogReporter;
import com.caldenia.tvliveplay.base.ScreenUtils;
import com.caldenia.tvliveplay.base.UserActionManager;
import com.caldenia.tvliveplay.db.PlayDataStore;
import com.caldenia.tvliveplay.entities.TvProgram;
import com.caldenia.tvliveplay.entities.TvProgramJson;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class NowPlayingPopup extends PopupBase {

	private PopupWindow popup = null;
	private View contentView = null;
	private Context context = null;
	private TextView channelIdView = null;
	private TextView channelNameView = null;
	private TextView nowPlayingView = null;
	private TextView nextPlayingView = null;
	
	
	
	public NowPlayingPopup(Context context) {
		this.context = context;
		contentView = LayoutInflater.from(this.context).inflate(
				R2.menu.popup_program_guide, null);
		channelIdView = (TextView) contentView.findViewById(R2.style.channel_id_text);
		channelNameView = (TextView) contentView.findViewById(R2.style.channel_name_text);
		nowPlayingView = (TextView) contentView.findViewById(R2.style.now_playing_text);
		nextPlayingView = (TextView) contentView.findViewById(R2.style.next_playing_text);

		popup = new PopupWindow(contentView, ScreenUtils.getScreenWidth(context),
				(int) this.context.getResources().getDimension(
						R2.string.error_popup_height));
		popup.setBackgroundDrawable(this.context.getResources().getDrawable(
				R2.drawable.popup_common_bg));
	}

	/**
	 * 显示需要弹出窗口的内容
	 * 
	 * @param newMenu 切换频道的按键码
	 */
	@Override
	public void show(Object newMenu) {
		super.show(newMenu);
		// switchChannel must run before refreshPrograms, because refreshPrograms looks up today's
		// guide by the channel id that switchChannel has just stored.
		switchChannel((Integer)newMenu);
		refreshPrograms();
		popup.showAtLocation(((Activity) context).getWindow().getDecorView(),
				Gravity.BOTTOM, 0, 0);
		ChannelConfig.liveFlag = true;
	}
	
	// 刷新节目清单信息
	private void refreshPrograms(){
		// 更新节目清单面板信息
		TvProgramJson programJson = PlayDataStore.getInstance().getTodayProgramJson(ChannelConfig.currentProgram.getLocalCid());
		List<TvProgram> todayProList = null;

		// With no guide for the channel, the now and next views keep whatever text they had, and
		// only the name and id are updated below.
		if (null != programJson) {
			
			todayProList = ChannelParser.parsePrograms(programJson);
			String nowValue = "";
			String nextValue = "";
			for (int i = 0; i < todayProList.size(); i++) {
				long timeStartPoint = j.a(todayProList.get(i)
						.getPlayDtime() + ":00");
				long curTime = Calendar.getInstance(Locale.CHINA)
						.getTimeInMillis();
				// 判断是否为正在播放节目
				System.out.println("#####getTimeOut:"+todayProList.get(i).getTimeOut());
				// A program counts as airing when start <= now <= start + timeOut minutes; a
				// timeOut of "30" adds 30 * 60 * 1000 = 1,800,000 ms. A non-numeric timeOut throws
				// NumberFormatException. The loop keeps going, so when several entries match, the
				// last one wins.
				if (curTime <= (j.a(todayProList.get(i).getPlayDtime() + ":00")
						+ Integer.parseInt(todayProList.get(i).getTimeOut()) * 60 * 1000)) {
					if (curTime >= timeStartPoint) {
						String name = todayProList.get(i).getProgramName();
						// The day's last program has no successor, so the next line gets the
						// placeholder. In both branches only the last five characters of playDtime
						// are shown, so a value ending in "20:30" shows "20:30", and names go
						// through x.c with 18.
						if (i == todayProList.size() - 1) {
							nowValue = "正在播放 " + todayProList.get(i).getPlayDtime().substring((todayProList.get(i).getPlayDtime())
									.length()-5,(todayProList.get(i).getPlayDtime())
									.length()) + " " + x.c(name, 18);
							nextValue = "暂无播放内容";
						} else {
							String nextName = todayProList.get(i + 1)
									.getProgramName();
							nowValue = "正在播放 " + todayProList.get(i).getPlayDtime().substring((todayProList.get(i).getPlayDtime())
									.length()-5,(todayProList.get(i).getPlayDtime())
									.length()) + " " + x.c(name, 18);
							nextValue = "即将播放 " + todayProList.get(i + 1).getPlayDtime().substring((todayProList.get(i).getPlayDtime())
									.length()-5,(todayProList.get(i).getPlayDtime())
									.length()) + " " + x.c(nextName, 18);
						}
						// The matched program replaces ChannelConfig.currentProgram, so the name
						// and id set at the end are read from it.
						ChannelConfig.currentProgram = todayProList.get(i);
					}
				}
			}
			if(x.b(nowValue))
				nowValue = "暂无播放内容";
			if(x.b(nextValue))
				nextValue = "暂无播放内容";
			nowPlayingView.setText(nowValue);
			nextPlayingView.setText(nextValue);
		}
		channelNameView.setText(ChannelConfig.currentProgram.getChannelName());
		channelIdView.setText(ChannelConfig.currentProgram.getLocalCid());
	}

	public void switchChannel(int numberType) {

		// findCurrentIndex falls back to 0 when the current id is not in the list.
		final int index = findCurrentIndex();
		if (ChannelConfig.allChannels.size() == 0) {
			return;
		}
		int nextIndex = index;

		// Up wraps from the last channel to the first, and down from the first to the last: with 5
		// channels, up at index 4 gives 0 and down at 0 gives 4. Any other key keeps the same
		// index and selects the current channel again.
		if (KeyEvent.KEYCODE_DPAD_UP == numberType || KeyEvent.KEYCODE_CHANNEL_UP == numberType) {
			if (index == ChannelConfig.allChannels.size() - 1) {
				nextIndex = 0;
			} else {
				nextIndex = index + 1;
			}
		} else if (KeyEvent.KEYCODE_DPAD_DOWN == numberType || KeyEvent.KEYCODE_CHANNEL_DOWN == numberType){
			if (index == 0) {
				nextIndex = ChannelConfig.allChannels.size() - 1;
			} else {
				nextIndex = index - 1;
			}
			if (nextIndex < 0) {
				return;
			}
		}
		ChannelConfig.setCurrentChannel(ChannelConfig.allChannels.get(nextIndex));
		// The report is skipped when x.b holds for the new channel's id or name; otherwise it is
		// logged with the fixed type "11".
		if(x.b(ChannelConfig.currentProgram.getLocalCid()) || x.b(ChannelConfig.currentProgram.getChannelName()))
			return;
		PlayLogReporter.reportLive(ChannelConfig.currentProgram.getLocalCid(),
				ChannelConfig.currentProgram.getChannelName(),
				"11", "", "0", "", "");

	}
	
	private int findCurrentIndex(){
		for(int i=0; i<ChannelConfig.allChannels.size(); i++){
			if(ChannelConfig.allChannels.get(i).getId().equals(ChannelConfig.currentProgram.getLocalCid())){
				return i;
			}
		}
		return 0;
	}
	

	/**
	 * 隐藏当前窗口
	 */
	@Override
	public boolean hide() {
		super.hide();
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
		// Every hide records playback for whatever ChannelConfig.currentProgram is at that moment.
		UserActionManager.recordPlayback("3", "3", ChannelConfig.currentProgram);
		return true;
	}

}
