/*
 * Turns smart-TV broadcasts, delivered through MySmartTVReceiver and SmartTvCallback, into
 * programs and hands them to LivePlayControl.playProgram. A channel id alone plays that channel. A
 * channel plus time first looks for the day's program JSON in PlayDataStore. On a miss it sends a
 * ProgramListRequest with this object as callback and remembers the request in pendingChannelId
 * and pendingTime. The reply is cached and played only if it belongs to the pending channel, and
 * findProgramIndex picks the program by time in both paths.
 */
package com.caldenia.tvliveplay.play;

import android.content.Context;
import android.content.IntentFilter;

import com.caldenia.tvliveplay.api.ProgramListRequest;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.base.ChannelParser;
import com.caldenia.tvliveplay.db.PlayDataStore;
import com.caldenia.tvliveplay.entities.TvChannel;
import com.caldenia.tvliveplay.entities.TvChannelProgramList;
import com.caldenia.tvliveplay.entities.TvProgram;
import com.caldenia.tvliveplay.entities.TvProgramJson;
import com.caldenia.tvliveplay.smarttv.MySmartTVReceiver;
import com.caldenia.tvliveplay.smarttv.SmartTVConstants;
import com.lidroid.xutils.http.g;

import java.util.ArrayList;
import java.util.List;

public class ProgramLoader implements g {
	
	private LivePlayControl control = null;
	private Context context = null;
	private MySmartTVReceiver receiver = null;
	
	public ProgramLoader(LivePlayControl c, Context context){
		control = c;
		this.context = context;
	}
	
	public void register(){
		// Repeated register calls keep the first receiver; unregister nulls it so that register
		// can add a new one.
		if(receiver == null){
			receiver = new MySmartTVReceiver();
			receiver.setListener(new SmartTvCallback(this));
			IntentFilter filter = new IntentFilter();
			filter.addAction(SmartTVConstants.programAction);
			context.registerReceiver(receiver, filter);
		}
	}
	
	public void unregister(){
		if(receiver != null){
			context.unregisterReceiver(receiver);
			receiver = null;
		}
	}
	
	/**
	 * Only the first channel whose id matches is played, with localCid set to that id and
	 * firstPlay true; if nothing matches, nothing happens.
	 */
	void playChannelById(String id) {
		List<TvChannel> channels = ChannelConfig.allChannels;
		for(TvChannel c:channels){
			if(c.getId().equals(id)){
				TvProgram temp = new TvProgram();
				temp.setChannelId(c.getChannelId());
				temp.setChannelName(c.getChannelName());
				temp.setCid(c.getCid());
				temp.setId(c.getId());
				temp.setLocalCid(c.getId());
				ChannelConfig.currentProgram = temp;
				control.playProgram(ChannelConfig.currentProgram, true);
				break;
			}
		}
	}

	final void onSmartTvTime(String requestTime, String cid) {
        String programTime;
        List<TvProgram> channelList;
        // Any time that is not 16 characters long is ignored. The first 10 characters are the day
        // key for the cache and the request, and the characters from index 11 on give the time of
        // day.
        if (requestTime != null && requestTime.length() == 16) {
            programTime = requestTime.substring(0, 10);
            System.out.println((new StringBuilder("#####灵动收到的日期是： ")).append(programTime).toString());
            channelList = new ArrayList<TvProgram>();
            TvProgramJson json = PlayDataStore.getInstance().getProgramJson(cid, programTime);
            if (json == null) {
				// The last channel whose id matches supplies channelId, and it stays empty if none
				// matches. A later request overwrites the pending fields, so only the newest
				// request can start playback.
				String channelId = "";
				for(TvChannel c : ChannelConfig.allChannels){
					if(c.getId().equals(cid))
						channelId = c.getChannelId();
				}
            	pendingChannelId = cid;
            	pendingTime = requestTime;
                (new ProgramListRequest(context, this)).requestPrograms(channelId, programTime);
            }
			else{
				channelList = ChannelParser.parsePrograms(json);
				int position = findProgramIndex(channelList, requestTime);
				// Cached programs are played with firstPlay false.
				if(position != -1 
						&& position < channelList.size()){
					ChannelConfig.currentProgram = channelList.get(position);
					control.playProgram(ChannelConfig.currentProgram, false);
				}
			}
			
		}
	}
	
	private String pendingChannelId = "";
	private String pendingTime = "";
	
	/**
	 * Picks, by start time and assuming programs are in start order, the program closest to the
	 * request. A request before the first start gives 0 and one after the last start gives the
	 * last index; an entry without a 16-character or parseable time gives -1. With starts 20:00,
	 * 20:45 and 21:30, a request of 20:30 gives off 30 and then -15, and since 15 < 30 the result
	 * is 1. A request of 20:10 gives 10 and then -35, so the result is 0. An empty list returns 0,
	 * which callers' size check rejects.
	 */
	private int findProgramIndex(List<TvProgram> channelList, String requestTime){
		int position = 0;
		int time_diff = toMinutes(requestTime.substring(11));
		if(time_diff < 0)
			return -1;
		int cur_diff = 0;
		int last_diff = 0;
		for(int i = 0;i < channelList.size();i++){
			if(channelList.get(i).getPlayDtime() == null 
					|| channelList.get(i).getPlayDtime().length() != 16){
				position = -1;
				break;
			}
			cur_diff = toMinutes(channelList.get(i).getPlayDtime().substring(11));
			if(cur_diff < 0){
				position = -1;
				break;
			}
			int off = time_diff - cur_diff;
			if(off == 0
					|| (off < 0 && i==0)
					|| (off > 0 && i==channelList.size()-1)){
				position = i;
				break;
			}
			else{
				if(last_diff==0)
					last_diff = off;
				else if(off > 0){
					last_diff = off;
				}
				else if(off < 0){
					int abs_last_diff = Math.abs(last_diff);
					int abs_off = Math.abs(off);
					
					if(abs_off >= abs_last_diff){
						if(i-1<0)
							position = 0;
						else{
							position = i-1;
						}
						break;
					}
					else{
						position = i;
						break;
					}
				}
			}
		}
		return position;
	}
	
	/**
	 * "20:30" gives 1230. Fewer than two parts, non-numeric parts or negative values give -1, and
	 * any parts after the minutes are ignored.
	 */
	private static int toMinutes(String hhmm){
		String[] parts = hhmm.split(":");
		if(parts.length < 2)
			return -1;
		try{
			int hour = Integer.parseInt(parts[0]);
			int minute = Integer.parseInt(parts[1]);
			if(hour < 0 || minute < 0)
				return -1;
			return hour * 60 + minute;
		}
		catch(NumberFormatException e){
			return -1;
		}
	}
	
	/**
	 * Left empty: nothing is retried and the pending fields keep their values.
	 */
	@Override
	public void b(String action, String taskId) {
        
	}

	@Override
	public void a(String actionName, String inTaskId, Object data) {
		onProgramListLoaded(data);
	}

	/**
	 * An empty list returns at once. Otherwise the list is cached under the first program's date
	 * and localCid before the pending check, so replies for other channels still fill the cache.
	 */
	private void onProgramListLoaded(Object result) {
		TvChannelProgramList tvlist = (TvChannelProgramList) result;
		if(tvlist.getmList().size() == 0)
			return;
		TvProgramJson json = new TvProgramJson();
		json.setPlayDate(tvlist.getmList().get(0).getPlayDtime().substring(0, 10));
		json.setChannelNum(tvlist.getmList().get(0).getLocalCid());
		com.a.a.k js = new com.a.a.k();
		String jsonStr = js.b(tvlist.getmList());
		json.setDataString(jsonStr);
		PlayDataStore.getInstance().insertProgramJson(json);
		if(tvlist.getmList().size() == 0 
				|| !tvlist.getmList().get(0).getLocalCid().equals(pendingChannelId))
			return;
		// Fresh copies carry only the listed fields into the playback list.
		List<TvProgram>  channelList = new ArrayList<TvProgram>();
		for(TvProgram k:tvlist.getmList()){
			TvProgram temp = new TvProgram();
			temp.setChannelId(k.getChannelId());
			temp.setChannelName(k.getChannelName());
			temp.setCid(k.getCid());
			temp.setId(k.getId());
			temp.setLocalCid(k.getLocalCid());
			temp.setPlayDtime(k.getPlayDtime());
			temp.setProgramName(k.getProgramName());
			temp.setTimeOut(k.getTimeOut());
			channelList.add(temp);
		}
		// pendingTime passed the 16-character check in onSmartTvTime, so substring(11) inside
		// findProgramIndex stays in range.
		int position = findProgramIndex(channelList, pendingTime);
		if(position != -1){
			if(position < channelList.size())
			{
				ChannelConfig.currentProgram = channelList.get(position);
				control.playProgram(ChannelConfig.currentProgram, false);
			}
			channelList.clear();
		}
	}
	
	/**
	 * Left empty as well; a pending request stays pending until the next time request replaces it.
	 */
	@Override
	public void a(String actionName, String errorMsg) {
        
	}
}
