/*
 * Drives the look-back menu, three vertically scrolling lists for channel, date and program.
 * onCreateView builds the channel and date lists first, because initProgramList reads their
 * selected positions to pick which channel and day to load; setVisibleState then selects the
 * playing channel and its day and loads that day's programs. Programs come from
 * ProgramListRequest, which calls back into the a and b overrides; on success the response is
 * parsed and the row matching currentPlayDate, set beforehand by jumpToCurrentProgram or
 * refreshPrograms, is selected.
 */
package com.caldenia.tvliveplay.play.brlfViews.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ab.f.j;
import com.ab.f.x;
import com.caldenia.tvliveplay.Resources2;
import com.caldenia.tvliveplay.api.ProgramListRequest;
import com.caldenia.tvliveplay.base.BrlfFragment;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.base.ChannelParser;
import com.caldenia.tvliveplay.entities.TvChannelProgramList;
import com.caldenia.tvliveplay.entities.TvPlayDate;
import com.caldenia.tvliveplay.entities.TvProgram;
import com.caldenia.tvliveplay.entities.TvProgramJson;
import com.velraNix.log.Logger;
import com.ui.views.ListViewVScroll;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 *
 *@description 回看菜单：频道、日期和节目单三个列表
 *
 */
public class FgResee extends BrlfFragment implements com.lidroid.xutils.http.g{

	/**
	 * Values compared with focusedTab in onShowHook; -1 gives focus to none of the lists.
	 */
	public static final int DEFAULT_TAB = 0;
	public static final int TAB_DATE = 1;
	public static final int TAB_PROGRAM = 2;
	// 焦点所在的位置
	int focusedTab = -1;
	// 频道列表
	private ListViewVScroll channelList = null;
	// 日期列表
	ListViewVScroll dateList = null;
	// 节目单列表
	ListViewVScroll programList = null;
	// 频道适配器
	private ChannelListAdapter2 channelAdapter = null;
	// 日期适配器
	private PlayDateAdapter dateAdapter = null;
	// 节目列表适配器
	ProgramListAdapter programAdapter = null;
	/**
	 * Set in onCreateView before any adapter or the requester is built from it.
	 */
	Context appContext = null;
	// 频道列表悬浮按钮
	ImageView channelArrow = null;
	// 日期列表悬浮按钮
	ImageView dateArrow = null;
	// 节目列表悬浮按钮
	ImageView programArrow = null;
	// 当前日历日期
	private String currentPlayDate = "";
	// 获取节目列表请求器
	private ProgramListRequest programRequester = null;
	// 跨天刷新时间
	private long lastRefreshDate = 0;

	// 回看焦点监听器
	private View.OnFocusChangeListener focusListener = new ReseeFocusListener(
			this);
	
	
	public FgResee() {

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.getInstance().info("onCreateView");
		View contentView = inflater.inflate(Resources2.MenuIds.fragment_resee,
				container, false);
		appContext = getActivity().getApplicationContext();
		// This fragment is passed as the callback, so responses arrive in the a and b overrides
		// below.
		programRequester = new ProgramListRequest(appContext,this);
		// Order matters: initProgramList looks up the selected channel and date, and returns
		// without creating a program adapter if the date list is not yet set up.
		initChannelList(contentView);
		initDateList(contentView);
		initProgramList(contentView);
		// Needs all three lists built; it selects the playing channel and date, then loads
		// programs for that pair.
		setVisibleState(true);
		// The j.c value for pattern yyyyMMdd is kept as a number so onPrepare can spot a later day
		// with a plain greater-than test.
		lastRefreshDate = Integer.valueOf(j.c("yyyyMMdd"));
		return contentView;
	}

	private void initChannelList(View container) {
		channelList = (ListViewVScroll) container
				.findViewById(Resources2.StyleIds.resee_channel_list);
		channelArrow = (ImageView) container
				.findViewById(Resources2.StyleIds.resee_channel_arrow);

		channelArrow.setAlpha((float) 0.5);
		channelArrow
				.setBackgroundResource(Resources2.DrawableIds.list_arrow);

		channelAdapter = new ChannelListAdapter2(appContext,
				ChannelConfig.allChannels);

		// Eleven rows of 58 px with row 5 as the centre, five rows above it and five below; the
		// 638 px height set below equals 11 × 58.
		channelList.setItemHeight(58);
		channelList.setItemTotal(11);
		channelList.setListAdapter(channelAdapter);
		channelList.setCenterIndex(5);// 居中间
		// Fewer than five channels selects row 0, otherwise row 5, the centre row; a null channel
		// list falls into the else branch.
		if (ChannelConfig.allChannels != null
				&& ChannelConfig.allChannels.size() < 5) {
			channelList.setSelection(0);
		} else {
			channelList.setSelection(5);
		}
		channelList.setOnFocusChangeListener(focusListener);

		RelativeLayout.LayoutParams channelParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, 638);
		channelList.setLayoutParams(channelParam);
		channelParam.addRule(RelativeLayout.CENTER_VERTICAL);

		channelList.setItemActionListener(new ReseeSelectListener(this));
	}

	/**
	 * @brief 设置"节目表"的可见状态，只有可见时节目列表才获得焦点
	 * @param visible
	 */
	public void setVisibleState(boolean visible) {
		// 设置ChannelList
		selectCurrentChannel();
		selectCurrentDate();
		// Only a visible menu lets the program list take focus; a hidden one makes it
		// non-focusable.
		if (visible) {
			programList.setFocusable(true);
			programList.requestFocus();
		} else {
			programList.setFocusable(false);
		}
		// Runs after the channel and date selections are settled, since it reads both selected
		// positions to choose what to load.
		jumpToCurrentProgram();
	}

	// 选中当前播放的频道
	private void selectCurrentChannel() {
		int index = 0;

		// There is no break, so when several channels share the playing local cid the last match
		// wins; with no match index stays 0.
		for (int i = 0; i < ChannelConfig.allChannels.size(); i++) {
			if (ChannelConfig.currentProgram.getLocalCid().equals(
					ChannelConfig.allChannels.get(i).getId())) {
				index = i;
			}
		}

		// setSelection is skipped when that row is already selected.
		if (channelList.getSelectedPosition() != index)
			channelList.setSelection(index);
	}

	// 初始化和跨天刷新都要走
	private void selectCurrentDate() {
		// A play time of the form yyyy-MM-dd HH:mm is cut to its first ten characters, the
		// yyyy-MM-dd part, before the date lookup; a value for which x.b is true, or one shorter
		// than ten characters, is looked up unchanged.
		String playtime = ChannelConfig.currentProgram.getPlayDtime();
		if (!x.b(playtime) && (playtime.length() >= 10)) {
			playtime = playtime.substring(0, 10);
		}
		int index = dateAdapter.findDateIndex(playtime);
		if (index != dateList.getSelectedPosition()) {
			dateList.setSelection(index);

		}
	}

	// 日期不是今天时重建日期列表
	private void onDateChanged(String day) {
		// Compares with j.c for pattern yyyy-MM-dd; only a differing day rebuilds the dates,
		// re-centres on row 5 and re-selects the playing date.
		if (!day.equals(j.c("yyyy-MM-dd"))) {
			dateAdapter.setDates(buildDateList());
			dateList.setCenterIndex(5);
			selectCurrentDate();
		}
	}

	// 获取当前播放节目并获取列表
	private void jumpToCurrentProgram() {
		Logger.getInstance().info("jumpToCurProgram");
		// Kept in a field because the programs may arrive later through showProgramData, which
		// selects the row matching this value.
		currentPlayDate = ChannelConfig.currentProgram.getPlayDtime();
		List<TvProgram> programs = loadCachedPrograms(
				channelAdapter.getChannel(channelList.getSelectedPosition())
						.getId(),
				dateAdapter.getDate2(dateList.getSelectedPosition())
						.getAlldate());
		// An empty result sends a request keyed by the selected channel's getChannelId and the
		// selected date's getAlldate; the list is then filled in the success callback.
		if (programs == null || programs.size() == 0) {
			requestPrograms(
					channelAdapter.getChannel(channelList.getSelectedPosition())
							.getChannelId(),
					channelAdapter.getChannel(channelList.getSelectedPosition())
							.getId(),
					dateAdapter.getDate2(dateList.getSelectedPosition())
							.getAlldate());
		} else {
			programAdapter.setPrograms(programs);
			programList.setCenterIndex(5);
			programList.setSelection(programAdapter
					.findProgramIndex(currentPlayDate));
		}
		programList.setFocusable(true);

	}

	@Override
	public void onIdleTimeout() {
		super.onIdleTimeout();
		// An idle timeout reloads the programs of the selected channel and date.
		refreshPrograms();
	}

	// 获取当前时间，刷新单个频道的节目单
	private void refreshPrograms() {
		Logger.getInstance().info("refreshProgram");
		List<TvProgram> programs = loadCachedPrograms(
				channelAdapter.getChannel(channelList.getSelectedPosition())
						.getId(),
				dateAdapter.getDate2(dateList.getSelectedPosition())
						.getAlldate());

		// Unlike jumpToCurrentProgram, the row to highlight comes from the clock, not the playing
		// program: the current milliseconds and pattern yyyy-MM-dd HH:mm go through j.a into
		// currentPlayDate.
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		currentPlayDate = j.a(
				calendar.getTimeInMillis(), "yyyy-MM-dd HH:mm");
		if (programs.size() == 0) {
			requestPrograms(
					channelAdapter.getChannel(channelList.getSelectedPosition())
							.getChannelId(),
					channelAdapter.getChannel(channelList.getSelectedPosition())
							.getId(),
					dateAdapter.getDate2(dateList.getSelectedPosition())
							.getAlldate());
		} else {
			programAdapter.setPrograms(programs);
			programList.setCenterIndex(5);
			programList.setSelection(programAdapter
					.findProgramIndex(currentPlayDate));
		}
		programList.setFocusable(true);

	}

	private void initDateList(View container) {
		dateList = (ListViewVScroll) container
				.findViewById(Resources2.StyleIds.resee_date_list);
		dateArrow = (ImageView) container
				.findViewById(Resources2.StyleIds.resee_date_arrow);
		dateArrow.setAlpha((float) 0.5);
		dateArrow
				.setBackgroundResource(Resources2.DrawableIds.list_arrow);

		// The number of dates depends on the build type, see buildDateList.
		dateAdapter = new PlayDateAdapter(appContext, buildDateList());

		dateList.setItemHeight(58);
		dateList.setItemTotal(11);
		dateList.setListAdapter(dateAdapter);
		dateList.setCenterIndex(5);
		// Called here as well as from setVisibleState because onPrepare rebuilds the date list
		// through this method.
		selectCurrentDate();
		dateList.setOnFocusChangeListener(focusListener);
		RelativeLayout.LayoutParams dateParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, 638);
		dateList.setLayoutParams(dateParam);
		dateParam.addRule(RelativeLayout.CENTER_VERTICAL);
		dateList.setItemActionListener(new ReseeFocusableListener(this));

	}

	@Override
	public void onPrepare() {
		System.out.println("@#$:"+"longTimeRefresh");
		// A number greater than lastRefreshDate means the day has moved on.
		long currentDate = Integer.valueOf(j.c("yyyyMMdd"));
		// Skipped on the first call, while lastRefreshDate is still 0, and outside live mode.
		if (lastRefreshDate != 0 && ChannelConfig.liveMode) {
			// 跨天时刷新日期列表
			if (currentDate > lastRefreshDate) {
				System.out.println("###跨天刷新####");
				// The play time is blanked before initDateList, whose selectCurrentDate call then
				// looks up an empty string instead of the old day.
				ChannelConfig.currentProgram.setPlayDtime("");
				// 重新初始化日期列表
				initDateList(getView());
			}
		}
		// Updated on every call, so a day change is handled only once.
		lastRefreshDate = Integer.valueOf(j
				.c("yyyyMMdd"));
	}

	private void initProgramList(View container) {
		 Logger.getInstance().info("initProgramsView");
		programList = (ListViewVScroll) container
				.findViewById(Resources2.StyleIds.resee_program_list);
		programArrow = (ImageView) container
				.findViewById(Resources2.StyleIds.resee_program_arrow);
		programArrow.setAlpha((float) 0.5);
		programArrow
				.setBackgroundResource(Resources2.DrawableIds.list_arrow);

		// Needs both a selected channel and a selected date; a missing date returns before
		// programAdapter is created, leaving it null.
		if (channelList != null && channelAdapter != null
				&& channelAdapter.getChannel(channelList.getSelectedPosition()) != null) {
			if (dateList == null || dateAdapter == null
					|| dateAdapter.getDate2(dateList.getSelectedPosition()) == null) {
				return;
			}
			List<TvProgram> programs = loadCachedPrograms(
					channelAdapter.getChannel(channelList.getSelectedPosition())
							.getId(),
					dateAdapter.getDate2(dateList.getSelectedPosition())
							.getAlldate());
			programList.setFocusable(true);
			// With nothing cached a request goes out now and the adapter starts from the empty
			// list; the success callback fills it.
			if (programs.size() == 0) {
				requestPrograms(
						channelAdapter.getChannel(channelList.getSelectedPosition())
								.getChannelId(),
						channelAdapter.getChannel(channelList.getSelectedPosition())
								.getId(),
						dateAdapter.getDate2(dateList.getSelectedPosition())
								.getAlldate());
			}
			programAdapter = new ProgramListAdapter(appContext,
					programs);

			programList.setItemHeight(58);
			programList.setItemTotal(11);
			programList.setListAdapter(programAdapter);
			programList.setCenterIndex(5);
			// Selects with a null time because none is known yet; the row is chosen again when the
			// requested programs arrive.
			programList.setSelection(programAdapter
					.findProgramIndex((String) null));

			programList.setOnFocusChangeListener(focusListener);
			RelativeLayout.LayoutParams programParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, 638);
			programList.setLayoutParams(programParams);
			programParams.addRule(RelativeLayout.CENTER_VERTICAL);
			programList
					.setItemActionListener(new ReseeProgramClickListener(this));
		}
	}

	/**
	 * The request carries siteId and the date; when x.b is true for date, j.c with pattern
	 * yyyy-MM-dd supplies the date instead.
	 */
	private void requestPrograms(String siteId, String channelId, String date) {
		String playDate = date;
		if (x.b(date)) {
			playDate = j.c("yyyy-MM-dd");
		}
		programRequester.requestPrograms(siteId,playDate);
	}

	// 没有本地缓存，始终返回空列表
	private List<TvProgram> loadCachedPrograms(String channelId, String date) {
		List list=new ArrayList<TvProgram>();
		return list;
	}

	/**
	 * Start offset by build type: 0 gives -7, 2 gives -6, any other -2; the loop stops before 4,
	 * so the list holds 11, 10 or 6 entries, e.g. -7 through 3 for type 0.
	 */
	private List<TvPlayDate> buildDateList() {
		List<TvPlayDate> dateList = new ArrayList<TvPlayDate>();
		int i = 0;
		if (ChannelConfig.getBuildType() == 0) {
			i = -7;
		} else if (ChannelConfig.getBuildType() == 2) {
			i = -6;
		} else {
			i = -2;
		}
		for (; i < 4; i++) {
			TvPlayDate date = new TvPlayDate();
			// Each offset i goes through j.d and j.e for the month-day label, j.c and j.g for the
			// weekday, and j.c alone for the full date used in requests.
			date.setDate(j.e(j.d(i),
					"M月d日"));
			date.setWeek(j.g(j.c(i),
					"yyyy-MM-dd"));
			date.setAlldate(j.c(i));
			dateList.add(date);
		}
		return dateList;
	}

	@Override
	public void onShowHook()
    {
		super.onShowHook();
        // Restores focus to the list recorded in focusedTab; -1, as set by onRefresh, restores
        // none.
        if (focusedTab == DEFAULT_TAB && this.channelList != null) {
            this.channelList.requestFocus();
        }else if(focusedTab==TAB_DATE&&this.dateList!=null){
        	this.dateList.requestFocus();
        }else if(focusedTab==TAB_PROGRAM&&this.programList!=null){
        	this.programList.requestFocus();
        }
    }

	@Override
	public void a(String bindId, String bizTag, Object data) {
		// Success callback of ProgramListRequest; data is cast to TvChannelProgramList in
		// showProgramData.
		showProgramData(data);
	}

	@Override
	public void a(String bizTag, String ex) {
		System.out.println("net is error");
		// Both failure callbacks empty the program list and make it non-focusable.
		programAdapter.setPrograms((List<TvProgram>)null);
		programList.setFocusable(false);
		
	}

	@Override
	public void b(String bizTag, String ex) {
		System.out.println("data is error");
		programAdapter.setPrograms((List<TvProgram>)null);
		programList.setFocusable(false);
	}
	private void showProgramData(Object data) {
		TvChannelProgramList programsList = (TvChannelProgramList) data;
		TvProgramJson programsJson = new TvProgramJson();
		// Expects at least one program whose play time has ten or more characters; the first entry
		// supplies the day and local cid for the whole list.
		String playDate = programsList.getmList().get(0).getPlayDtime().substring(0, 10);
		programsJson.setPlayDate(playDate);
		programsJson.setChannelNum(programsList.getmList().get(0).getLocalCid());
		// The full list goes through the b method of com.a.a.k and becomes the data string that
		// ChannelParser parses, the same TvProgramJson input FgSave gets from PlayDataStore.
		programsJson.setDataString(new com.a.a.k().b(programsList.getmList()));
		List<TvProgram> programs = ChannelParser.parsePrograms(programsJson);
		programAdapter.setPrograms(programs);
		programList.setCenterIndex(5);
		// currentPlayDate, set before the request went out, picks the row to highlight.
		programList.setSelection(programAdapter.findProgramIndex(currentPlayDate));
		programList.setFocusable(true);
        
	}

	@Override
	public void onRefresh() {
		// Clears the remembered tab so the next onShowHook focuses none of the lists.
		focusedTab=-1;
	}

	@Override
	public void onRelease() {
		 // channelAdapter is null until onCreateView has run; after that the channel list is
		 // reloaded from ChannelConfig.allChannels and the programs refreshed.
		 if(channelAdapter!=null ){
			 channelAdapter.setChannels(ChannelConfig.allChannels);
			 refreshPrograms();
			 }
	}

	

}
