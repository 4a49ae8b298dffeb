/*
 * Records viewing behaviour as UserAction rows in PlayDataStore and uploads a filtered set through
 * BehaviorApi. Every row copies the province code and access token from ChannelConfig.
 * recordPlayback and endCurrentAction replace a static currentAction, and recordPlayback first
 * moves the old one into lastAction so that onProgramPlayed can update the earlier row when the
 * channel changes. recordProgramPlay uses getProgramState to choose between updating the current
 * row and closing it out with a new finished row. getProgramsForChannel and getLocalId read the
 * stored program guide for a channel.
 */
package com.caldenia.tvliveplay.base;

import android.content.Context;

import com.ab.f.j;
import com.ab.f.x;
import com.caldenia.tvliveplay.api.BehaviorApi;
import com.caldenia.tvliveplay.db.PlayDataStore;
import com.caldenia.tvliveplay.entities.TvProgram;
import com.caldenia.tvliveplay.entities.TvProgramJson;
import com.caldenia.tvliveplay.entities.UserAction;
import com.velraNix.log.Logger;
import com.lidroid.xutils.http.g;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class UserActionManager {
	
	/**
	 * Action type codes are written into UserAction.type. uploadUserActions filters TYPE_WATCH
	 * rows by duration and passes every other type through.
	 */
	public static final String TYPE_PLAY_START = "1";
	public static final String TYPE_CHANNEL_SWITCH = "2";
	public static final String TYPE_WATCH = "3";
	public static final String TYPE_PAUSE = "4";
	public static final String TYPE_SEEK = "5";
	public static final String TYPE_FAVORITE = "6";
	public static final String TYPE_SHARE = "7";
	
	
	/**
	 * Entrance codes are stored as opEntrance; none of the methods here branch on them.
	 */
	public static final String ENTRANCE_REMOTE = "1";
	public static final String ENTRANCE_MENU = "2";
	public static final String ENTRANCE_GUIDE = "3";
	public static final String ENTRANCE_CHANNEL_LIST = "4";
	public static final String ENTRANCE_SEARCH = "5";
	public static final String ENTRANCE_HOME = "6";
	public static final String ENTRANCE_BACK = "7";
	public static final String ENTRANCE_OTHER = "8";
	private static UserAction currentAction = null;
	private static UserAction lastAction = null;

	public static final String USER_ACTION_END_DATE_KEY = "USERACTIONENDDATE";

	/**
	 * Inserts a play-start row for ChannelConfig.currentProgram, which must be non-null. The row
	 * has no program name and no out time, and currentAction is left unchanged.
	 */
	public static void reportChannelView() {
		UserAction action = new UserAction();
		action.setType(TYPE_PLAY_START);
		action.setOperators(ChannelConfig.provinceCode);
		action.setUserId(ChannelConfig.accessToken);
		action.setChannelId(ChannelConfig.currentProgram.getChannelId());
		action.setInTime(j.c("yyyyMMddHHmmss"));
		action.setOpTime(j.c("yyyyMMddHHmmss"));
		PlayDataStore.getInstance().insertUserAction(action);
		
	}

	/**
	 * Order matters: currentAction is copied to lastAction before it is replaced, so
	 * onProgramPlayed sees the previous action. The new current action has no out time.
	 * recordPlayEnd then inserts a separate finished row for p, and p must be non-null.
	 */
	public static void recordPlayback(String type, String entrance, TvProgram p) {
		lastAction = currentAction;
		
		UserAction action = new UserAction();
		action.setType(type);
		action.setOperators(ChannelConfig.provinceCode);
		action.setUserId(ChannelConfig.accessToken);
		action.setChannelId(p.getChannelId());
		action.setProgramsName(p.getProgramName());
		action.setInTime(j.c("yyyyMMddHHmmss"));
		action.setOpTime(j.c("yyyyMMddHHmmss"));
		action.setOpEntrance(entrance);
		currentAction = action;
		
		recordPlayEnd(p, type, entrance);
		onProgramPlayed(p);
		
	}
	/**
	 * Updates the stored row for lastAction only when p and lastAction both exist and their
	 * channel IDs differ. Staying on the same channel changes nothing, and a missing p or
	 * lastAction is only logged.
	 */
	public static void onProgramPlayed(TvProgram p) {
		if(p!=null && lastAction!=null)
		{
			boolean isChannelChanged = !p.getChannelId().equals(lastAction.getChannelId());
			if(isChannelChanged)
			{
			System.out.println("====lastPlayUserAction:"+lastAction.getInTime());
			recordUpdate(p, lastAction);
			}
		}
		else{
			Logger.getInstance().info(Thread.currentThread().getStackTrace(), " useraction is null");
		}
	}
	

	public static void startPlayRecord(TvProgram tvProgram,boolean isAccessCable) {
		recordProgramPlay(tvProgram,isAccessCable);
		
	}


	/**
	 * Needs ChannelConfig.currentProgram to be non-null. It is swapped for the entry found by its
	 * local cid. When no entry is found, the same object is kept but its name and play time are
	 * blanked, so later rows carry an empty program name.
	 */
	private static void refreshCurrentProgram() {
		TvProgram p;
		p = ChannelConfig.findProgramById(ChannelConfig.currentProgram.getLocalCid());
		if (p!= null) {
			ChannelConfig.currentProgram = p;
		} else {
			ChannelConfig.currentProgram.setProgramName("");
			ChannelConfig.currentProgram.setPlayDtime("");
		}
		Logger.getInstance().info(Thread.currentThread().getStackTrace(),"curPlayProgram===" + ChannelConfig.currentProgram.toString());
	}

	
	/**
	 * isLive selects TYPE_SEEK ("5"), otherwise TYPE_FAVORITE ("6"), and progressBar is stored as
	 * the sequence field. The row is inserted directly and currentAction is left unchanged.
	 */
	public static void reportSequenceAction(String opentrance, boolean isLive,
			TvProgram tvProgram,String progressBar) {
		UserAction action = new UserAction();
		if(isLive)
		{
			action.setType(TYPE_SEEK);
		}
		else{
			action.setType(TYPE_FAVORITE);
		}
		action.setOperators(ChannelConfig.provinceCode);
		action.setUserId(ChannelConfig.accessToken);
		action.setSequence(progressBar);
		action.setChannelId(tvProgram.getChannelId());
		action.setProgramsName(tvProgram.getProgramName());
		action.setOpEntrance(opentrance);
		action.setInTime(j.c("yyyyMMddHHmmss"));
		action.setOpTime(j.c("yyyyMMddHHmmss"));
		PlayDataStore.getInstance().insertUserAction(action);
		
	}
	

	public static List<UserAction> getUserActions()
	{
		return PlayDataStore.getInstance().getAllUserActions();
	}

	/**
	 * Sends nothing when the store returns null or an empty list. Rows of any type other than
	 * TYPE_WATCH are always kept. A TYPE_WATCH row is kept only when its out value minus its in
	 * value reaches timemills.
	 */
	public static void uploadUserActions(Context ctx, g callback) {

		List<UserAction> list = PlayDataStore.getInstance().getAllUserActions();
		// 观看时长阈值，默认3分钟
		long timemills = 180000L;
		// programValidMinutes is read here as a number of minutes; for example, 5 gives 5 * 60 * 1000 =
		// 300000 ms. Zero or below keeps the 3 minute default.
		if(ChannelConfig.programValidMinutes>0)
		{
			timemills = Long.valueOf(ChannelConfig.programValidMinutes) * 1000L * 60L;
		}
		if (list != null && list.size() > 0) {
			List<UserAction> uploadlist = new ArrayList<UserAction>();
			for(int i =0;i<list.size();i++)
			{


				long starttime = 0;
				long endtime = 0;
				long timelong = 0;
				if (!x.b(list.get(i).getInTime())) {
					starttime = Long.valueOf(j.b(list.get(i).getInTime(), "yyyyMMddHHmmss"));
				}
				if (!x.b(list.get(i).getOutTime())) {
					endtime = Long.valueOf(j.b(list.get(i).getOutTime(), "yyyyMMddHHmmss"));
				}
				// A time for which x.b returns true keeps its value at 0, and an end that is not
				// after the start gives timelong 0, so such watch rows cannot reach the threshold.
				if(endtime>starttime)
				{
					timelong = endtime - starttime;
				}
				System.out.println("=startTime="+starttime+"=endTime="+endtime+"=timelong="+timelong);
				
				// With the default 180000 threshold, a watch row whose end is 240000 past its
				// start is kept, and one only 120000 past its start is dropped.
				if(!list.get(i).getType().equals(TYPE_WATCH)){
					uploadlist.add(list.get(i));
					System.out.println("11111111111"+list.get(i).getType());
				}
				else if(list.get(i).getType().equals(TYPE_WATCH) && timelong >= timemills){
					uploadlist.add(list.get(i));
					System.out.println("22222222222");
				}

			}
			if(uploadlist!=null && uploadlist.size()>1)
			{
			System.out.println(list.size()+"-----uploadlist----"+uploadlist.size());
			new BehaviorApi(ctx, callback).requestBehaviors(uploadlist);

			}
		}
	}

	/**
	 * Records nothing unless ChannelConfig.isConnected or isAccessCable is true.
	 */
	public static void recordProgramPlay(TvProgram tvProgram, boolean isAccessCable) {
		Logger.getInstance().info(Thread.currentThread().getStackTrace(),"tvProgram-->"+ tvProgram.toString());

		if (ChannelConfig.isConnected || isAccessCable) {
			if (getProgramState(tvProgram) == STATE_LIVE) {
				// currentAction may be null here; isUserActionExist and endCurrentAction read it, so
				// they run only when there is a current action.
				if (currentAction != null && PlayDataStore.getInstance().isUserActionExist(currentAction)) {
					recordUpdate(tvProgram, currentAction);
					Logger.getInstance().info(Thread.currentThread().getStackTrace(),"---------当前播放对象存在更新-----------------");
				} else if (currentAction != null) {
					// endCurrentAction rebuilds currentAction from the refreshed
					// ChannelConfig.currentProgram, then recordPlayEnd inserts a finished row with
					// that action's type and entrance.
					endCurrentAction();
					recordPlayEnd(ChannelConfig.currentProgram, currentAction.getType(), currentAction.getOpEntrance());
					Logger.getInstance().info(Thread.currentThread().getStackTrace(),"---------当前播放对象不存在插入-----------------");

				}

				Logger.getInstance().info(Thread.currentThread().getStackTrace(),"---------live------------------");

			} else if (getProgramState(tvProgram) == STATE_ENDED) {
				if (ChannelConfig.replayFinished) {
					Logger.getInstance().info(Thread.currentThread().getStackTrace(),"---------Resee-----------------");
					recordUpdate(tvProgram, currentAction);

				} else {
					if (ChannelConfig.liveMode) {
						recordUpdate(tvProgram, currentAction);

						endCurrentAction();
						recordPlayEnd(ChannelConfig.currentProgram, currentAction.getType(), currentAction.getOpEntrance());

						Logger.getInstance().info(Thread.currentThread().getStackTrace(),"---------liveend-----------------");

					}
				}
			}
			else
			{
				// Programs in the interday state, including those whose data fails the checks in
				// getProgramState, only update the current row; recordUpdate skips a null action.
				recordUpdate(tvProgram, currentAction);
				Logger.getInstance().info(Thread.currentThread().getStackTrace(),"---------Interday-----------------");
			}

		}

	}

	/**
	 * Deletes every stored user action and returns the store's result for that deletion.
	 */
	public static boolean hasPendingActions() {
		return PlayDataStore.getInstance().deleteAllUserActions();
		
	}

	/**
	 * Inserts a TYPE_CHANNEL_SWITCH row with proLength as its sequence; currentAction is left
	 * unchanged.
	 */
	public static void reportClick(String channelEntrance, String programName,
			String channelId,String proLength) {
		UserAction action = new UserAction();
		action.setType(TYPE_CHANNEL_SWITCH);
		action.setOpEntrance(channelEntrance);
		action.setProgramsName(programName);
		action.setOperators(ChannelConfig.provinceCode);
		action.setUserId(ChannelConfig.accessToken);
		action.setSequence(proLength);
		action.setChannelId(channelId);
		action.setInTime(j.c("yyyyMMddHHmmss"));
		action.setOpTime(j.c("yyyyMMddHHmmss"));
		PlayDataStore.getInstance().insertUserAction(action);

	}
	
	/**
	 * Requires a non-null currentAction, because its type and entrance are copied. After
	 * refreshing the current program, it replaces currentAction with a new action for that program
	 * whose in, op and out times are all taken at this call, so the earlier in time is lost.
	 */
	public static void endCurrentAction() {

		refreshCurrentProgram();
		
		UserAction action = new UserAction();
		action.setType(currentAction.getType());
		action.setOperators(ChannelConfig.provinceCode);
		action.setUserId(ChannelConfig.accessToken);
		action.setChannelId(ChannelConfig.currentProgram.getChannelId());
		action.setInTime(j.c("yyyyMMddHHmmss"));
		action.setOpTime(j.c("yyyyMMddHHmmss"));
		action.setOutTime(j.c("yyyyMMddHHmmss"));
		action.setOpEntrance(currentAction.getOpEntrance());
		action.setProgramsName(ChannelConfig.currentProgram.getProgramName());
		currentAction = action;
	}

	/**
	 * Maps the channel id to its local id, loads the stored program JSON for that local id and
	 * parses it. Returns an empty list when no JSON is stored.
	 */
	public static List<TvProgram> getProgramsForChannel(String channelid,
			String inttime) {
		System.out.println("channelid=="+channelid);
		TvProgramJson json = PlayDataStore.getInstance().getTodayProgramJson(getLocalId(channelid));
        System.out.println("localid======"+getLocalId(channelid));
		List<TvProgram> epgList = new ArrayList();

		if (json != null) {
			List<TvProgram> tvprograms = ChannelParser.parsePrograms(json);

			for (int i = 0; i < tvprograms.size(); i++) {

				long playTime = j.a(tvprograms.get(i).getPlayDtime()+":00");
				long timeOutLong = 0;
				long curTime = Calendar.getInstance(Locale.CHINA).getTimeInMillis();
				long intTimelong = Long.valueOf(j.b(inttime, "yyyyMMddHHmmss"));
				// When x.b or x.g rejects the duration, timeOutLong stays 0, so the first test
				// below passes only for an inttime value of 0 or less.
				if (x.b(tvprograms.get(i).getTimeOut())||!x.g(tvprograms.get(i).getTimeOut())) {
					
				}
				else{
					// The end is the start plus the duration in minutes; a duration of "30" adds
					// 30 * 60 * 1000 = 1800000.
					timeOutLong = j.a(tvprograms.get(i).getPlayDtime()+":00") + Integer.parseInt(tvprograms.get(i).getTimeOut()) * 60 * 1000;
				}

				// Keeps a program that has not ended by inttime and that either had started by
				// inttime or, starting later, has already ended by the current time.
				if(intTimelong<=timeOutLong)
				{
				if(intTimelong>=playTime)
				{
					epgList.add(tvprograms.get(i));
				}
				else if(timeOutLong<=curTime)
				{
					epgList.add(tvprograms.get(i));
				}
				}
				
			}

		} else {

			System.out.println("tvjson is null-------------");
		}

		return epgList;
	}

	/**
	 * Searches ChannelConfig.allChannels in order by channelId and returns the id of the first
	 * match. Returns an empty string when the list is empty or nothing matches.
	 */
	public static String getLocalId(String channelid){
		if(ChannelConfig.allChannels.size()>0)
		{          
			for(int i =0;i<ChannelConfig.allChannels.size();i++)
			{

				if(ChannelConfig.allChannels.get(i).getChannelId().equals(channelid))
				{

					return ChannelConfig.allChannels.get(i).getId();
				}
			}
		}

		return "";
	}

	/**
	 * These are the states returned by getProgramState and compared with == in recordProgramPlay.
	 */
	private static int STATE_LIVE = 1;
	private static int STATE_ENDED = 2;
	private static int STATE_INTERDAY = 3;

	/**
	 * Returns STATE_INTERDAY for a null program, when x.b or x.g rejects its play time or
	 * duration, and before the program starts. For a 30 minute program, any time from the start up
	 * to exactly start + 1800000 gives STATE_LIVE, and 1 ms later gives STATE_ENDED.
	 */
	private static int getProgramState(TvProgram  tvProgram) {
		if (tvProgram == null || x.b(tvProgram.getPlayDtime())
				|| x.b(tvProgram.getTimeOut()) || !x.g(tvProgram.getTimeOut())) {
			return STATE_INTERDAY;
		}
		
		long curTime = Calendar.getInstance(Locale.CHINA).getTimeInMillis();
		long programTime = j.a(tvProgram.getPlayDtime()+":00");
		long programTimeOut = j.a(tvProgram.getPlayDtime()+":00") + Integer.parseInt(tvProgram.getTimeOut()) * 60 * 1000;

		if (curTime > programTimeOut) {
			return STATE_ENDED;
		} else if (curTime >= programTime) {
			return STATE_LIVE;
		} else {
			return STATE_INTERDAY;
		}
	}

	/**
	 * Inserts a new finished row for p, with in, op and out times all taken at this call, and logs
	 * it at error level. p must be non-null.
	 */
	private static void recordPlayEnd(TvProgram p, String type, String entrance) {
		UserAction action = new UserAction();
		action.setType(type);
		action.setChannelId(p.getChannelId());
		action.setOpEntrance(entrance);
		action.setProgramsName(p.getProgramName());
		action.setOperators(ChannelConfig.provinceCode);
		action.setUserId(ChannelConfig.accessToken);
		action.setInTime(j.c("yyyyMMddHHmmss"));
		action.setOpTime(j.c("yyyyMMddHHmmss"));
		action.setOutTime(j.c("yyyyMMddHHmmss"));
		PlayDataStore.getInstance().insertUserAction(action);
		
		Logger.getInstance().error(Thread.currentThread().getStackTrace(),action.toString());
	}

	/**
	 * Builds a row with the given action's type, entrance and in time but with p's channel and
	 * program name, stamps the op and out times now, and passes it to updateUserAction. A null
	 * action is ignored.
	 */
	private static void recordUpdate(TvProgram p, UserAction lastUserAction) {
		if (lastUserAction != null) {
			UserAction action = new UserAction();
			action.setType(lastUserAction.getType());
			action.setChannelId(p.getChannelId());
			action.setOpEntrance(lastUserAction.getOpEntrance());
			action.setProgramsName(p.getProgramName());
			action.setOperators(ChannelConfig.provinceCode);
			action.setUserId(ChannelConfig.accessToken);
			action.setInTime(lastUserAction.getInTime());
			action.setOpTime(j.c("yyyyMMddHHmmss"));
			action.setOutTime(j.c("yyyyMMddHHmmss"));
			PlayDataStore.getInstance().updateUserAction(action);

			Logger.getInstance().error(Thread.currentThread().getStackTrace(),action.toString());
		}
	}


	

}
