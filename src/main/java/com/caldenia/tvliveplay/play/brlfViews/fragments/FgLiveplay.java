/*
 * Builds a three-column live-TV menu of channel categories, channels and today's programs for the
 * selected channel, and keeps the program column in step with the channel selection. onCreateView
 * binds views, then categories, channels and programs in that order, because bindPrograms reads
 * the channel list and adapter that bindChannels sets up. The same refresh (look up today's
 * schedule in PlayDataStore, parse it, fill the program adapter, show the panel or hide it when no
 * schedule exists) is repeated in onIdleTimeout, selectChannel and resetChannelsForCategory.
 * focusIndex decides which list onShowHook focuses, and all three lists share one focus listener
 * that receives this fragment.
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

import com.caldenia.tvliveplay.Resources2;
import com.caldenia.tvliveplay.base.BrlfFragment;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.base.ChannelParser;
import com.caldenia.tvliveplay.db.PlayDataStore;
import com.caldenia.tvliveplay.entities.TvChannel;
import com.caldenia.tvliveplay.entities.TvChannelJson;
import com.caldenia.tvliveplay.entities.TvProgram;
import com.caldenia.tvliveplay.entities.TvProgramJson;
import com.ui.views.ListViewVScroll;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class FgLiveplay extends BrlfFragment {
	private static final String TAG = FgLiveplay.class.getSimpleName();
	/**
	 * 默认焦点在分类上
	 */
	public static final int FOCUS_CATEGORY = 0;
	/**
	 * 默认焦点在频道上
	 */
	public static final int FOCUS_CHANNEL = 1;
	/**
	 * 默认焦点在频道节目单上
	 */
	public static final int FOCUS_PROGRAM = 2;

	/**
	 * 焦点编号
	 */
	public int focusIndex = FOCUS_CHANNEL;

	private ListViewVScroll categoryList = null;
	ListViewVScroll channelList = null;
	ListViewVScroll programList = null;

	ChannelAdapter channelAdapter = null;
	ProgramAdapter programAdapter = null;
	ChannelListAdapter categoryAdapter = null;

	ImageView leftArrow = null;
	ImageView rightArrow = null;
	ImageView bottomArrow = null;

	private Context context = null;

	RelativeLayout programPanel = null;
	private RelativeLayout categoryPanel = null;

	/**
	 * One listener instance is registered on all three lists, so focus moves between columns are
	 * handled in one place with a reference back to this fragment.
	 */
	private View.OnFocusChangeListener focusListener = new LiveplayFocusListener(this);

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The application context, not the activity, is kept and handed to every adapter built
		// here.
		this.context = activity.getApplicationContext();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(Resources2.MenuIds.f, container, false);
		bindViews(rootView);
		bindCategories();
		bindChannels();
		bindPrograms();
		return rootView;
	}

	/**
	 * 绑定节目单信息
	 */
	private void bindPrograms() {
		// Stays null when the channel has no schedule for today; the adapter is still created with
		// it so programList is never left without an adapter once a channel is selected.
		List<TvProgram> programs = null;
		// Without a selected channel the method returns before creating programAdapter, which is
		// why the refresh methods null-check it.
		if (channelList == null || channelAdapter == null
				|| channelAdapter.getChannel(channelList.getSelectedPosition()) == null) {
			return;
		}
		TvProgramJson p = PlayDataStore.getInstance().getTodayProgramJson(channelAdapter.getChannel(channelList.getSelectedPosition()).getId());

		if (p != null) {
			programPanel.setVisibility(View.VISIBLE);
			programs = ChannelParser.parsePrograms(p);
		} else {
			programPanel.setVisibility(View.GONE);
		}
		programAdapter = new ProgramAdapter(context, programs);
		// Seven rows of 92 px with center index 3 (the middle of rows 0 to 6), matching the 92 * 7
		// = 644 px height set below; the other two lists use the same geometry.
		programList.setItemTotal(7);
		programList.setItemHeight(92);
		programList.setListAdapter(programAdapter);
		programList.setCenterIndex(3);
		// Scrolls to the program the adapter reports as current, so the list opens on what is
		// airing.
		int index = programAdapter.findCurrentProgramIndex();
		programList.setSelection(index);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, 92 * 7);
		programList.setLayoutParams(lp);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);

		programList.setOnFocusChangeListener(focusListener);
		programList.setItemActionListener(new LiveplayItemClickListener(this));

	}

	/**
	 * 绑定频道节目信息
	 */
	private void bindChannels() {
		// Starts from the full channel list rather than one category; onRelease restores this same
		// list.
		List<TvChannel> channels = ChannelConfig.allChannels;

		channelAdapter = new ChannelAdapter(context, channels);
		channelList.setItemTotal(7);
		channelList.setItemHeight(92);
		channelList.setListAdapter(channelAdapter);
		channelList.setCenterIndex(3);
		channelList.setSelection(channelAdapter.getSelectedPosition());
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, 92 * 7);
		channelList.setLayoutParams(lp);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);

		channelList.setOnFocusChangeListener(focusListener);
		// Initial focus goes to the channel column, matching the FOCUS_CHANNEL default of
		// focusIndex.
		channelList.requestFocus();
		channelList.setItemActionListener(new LiveplayChannelListener(this));

	}

	@Override
	public void onIdleTimeout() {

		super.onIdleTimeout();

		// Updates the existing program adapter in place instead of rebuilding it; if no channel is
		// selected nothing changes.
		TvChannel tvChannel = channelAdapter.getChannel(channelList
				.getSelectedPosition());
		if (tvChannel != null) {
			TvProgramJson p = PlayDataStore.getInstance().getTodayProgramJson(
					tvChannel.getId());

			if (p != null) {
				List<TvProgram> programs = ChannelParser.parsePrograms(p);
				if (programAdapter != null) {
					programAdapter.setPrograms(programs);
					programList.setSelection(programAdapter
							.findCurrentProgramIndex());
				}
				programPanel.setVisibility(View.VISIBLE);
			} else {
				if (programAdapter != null) {
					programAdapter.clearPrograms();
				}
				programPanel.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 绑定分类信息
	 */
	private void bindCategories() {
		List<TvChannelJson> categories = PlayDataStore.getInstance()
				.getChannelJsonList();

		// Returning here leaves categoryAdapter null, which makes resetChannelsForCategory return
		// early.
		if (categories == null) {
			com.ab.f.p.c(TAG, "categories is null");
			return;
		}
		categoryAdapter = new ChannelListAdapter(context, categories);
		categoryList.setItemTotal(7);
		categoryList.setItemHeight(92);
		categoryList.setListAdapter(categoryAdapter);
		categoryList.setCenterIndex(3);
		// Category index 2 is the default selection; resetChannelsForCategory returns to the same
		// index.
		categoryList.setSelection(2);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, 92 * 7);
		categoryList.setLayoutParams(lp);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);

		categoryList.setOnFocusChangeListener(focusListener);

		categoryList.setItemActionListener(new LiveplayChannelJsonListener(
				this));
	}

	private void bindViews(View rootView) {
		categoryList = (ListViewVScroll) rootView
				.findViewById(Resources2.ViewIds.Q);
		channelList = (ListViewVScroll) rootView
				.findViewById(Resources2.ViewIds.X);
		programList = (ListViewVScroll) rootView
				.findViewById(Resources2.ViewIds.ae);
		leftArrow = (ImageView) rootView.findViewById(Resources2.ViewIds.R);
		rightArrow = (ImageView) rootView.findViewById(Resources2.ViewIds.T);
		bottomArrow = (ImageView) rootView.findViewById(Resources2.ViewIds.V);
		this.programPanel = (RelativeLayout) rootView
				.findViewById(Resources2.ViewIds.U);
		this.categoryPanel = (RelativeLayout) rootView
				.findViewById(Resources2.ViewIds.P);
		leftArrow.setAlpha(0.5f);
		leftArrow.setBackgroundResource(Resources2.DrawableIds.aj);
		rightArrow.setAlpha(0.5f);
		rightArrow.setBackgroundResource(Resources2.DrawableIds.aj);
		bottomArrow.setAlpha(0.4f);
		bottomArrow.setBackgroundResource(Resources2.DrawableIds.aj);
	}

	/**
	 * 当前时间是否不早于节目开始时间且不晚于节目结束时间
	 */
	public boolean isProgramLive(TvProgram program) {
		// The start value comes from the play time with seconds ":00" appended.
		long start = com.ab.f.j.a(program.getPlayDtime() + ":00");
		long curent = Calendar.getInstance(Locale.CHINA).getTimeInMillis();

		// Duration is in minutes: a timeOut of "30" adds 30 * 60 * 1000 = 1,800,000 ms; a
		// non-numeric timeOut makes parseInt throw NumberFormatException.
		long end = start
				+ Integer.parseInt(program.getTimeOut()) * 60
				* 1000;

		// Both bounds are inclusive, so a program counts as live at its exact start and end
		// instants.
		if (curent <= end && curent >= start) {
			return true;
		}
		return false;
	}

	public void showCategoryPanel() {
		if (categoryPanel != null) {
			categoryPanel.setVisibility(View.VISIBLE);
			categoryPanel.requestFocus();
		}
	}

	public void showCategoryOnly() {
		if (categoryPanel != null) {
			categoryPanel.setVisibility(View.VISIBLE);
			// Shows categories without letting them take focus; INVISIBLE keeps the program
			// panel's layout space, unlike GONE.
			categoryPanel.setFocusable(false);
			programPanel.setVisibility(View.INVISIBLE);
		}
		System.out.println("---------------------------setCategoryVisible");
	}

	public void hideCategoryPanel() {
		if (categoryPanel != null) {
			categoryPanel.setVisibility(View.GONE);
		}
	}

	/**
	 * 允许分类获取焦点
	 */
	public void enableCategoryFocus() {
		if (categoryPanel != null) {
			categoryPanel.setFocusable(true);
		}
	}

	/**
	 * 取消分类弹出框重置频道分类及第一条数据为默认状态
	 */
	public void resetChannelsForCategory() {
		hideCategoryPanel();
		if (categoryPanel != null) {
			if (categoryList == null || categoryAdapter == null
					|| channelAdapter == null || channelList == null) {
				return;
			}
			// Restores the default state: category index 2 selected and the channel list refilled
			// from that category's parsed channels.
			categoryPanel.setFocusable(false);
			categoryList.setSelection(2);

			List<TvChannel> channels = ChannelParser
					.parseChannels(categoryAdapter.getChannel(2));
			channelAdapter.setChannels(channels);

			// Keeping center index 3 leaves the focused row at the same screen position while the
			// data changes.
			channelList.setCenterIndex(3);// 界面当前焦点位置不变
			channelList.setSelection(channelAdapter.getSelectedPosition());

			TvProgramJson p = PlayDataStore.getInstance().getTodayProgramJson(
					channelAdapter.getChannel(
							channelList.getSelectedPosition()).getId());

			if (p != null) {
				List<TvProgram> programs = ChannelParser.parsePrograms(p);
				if (programAdapter != null) {
					programAdapter.setPrograms(programs);
					programList.setSelection(programAdapter
							.findCurrentProgramIndex());
					programPanel.setVisibility(View.VISIBLE);
				}
			} else {
				if (programAdapter != null) {
					programAdapter.clearPrograms();
				}
				programPanel.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * 选中指定频道并刷新其节目单
	 */
	void selectChannel(int index) {
		// The channel is read back from the list after setSelection, so the list's accepted
		// position, not the raw index, decides which schedule loads.
		channelList.setSelection(index);
		TvChannel tvChannel = channelAdapter.getChannel(channelList
				.getSelectedPosition());
		if (tvChannel != null) {
			TvProgramJson p = PlayDataStore.getInstance().getTodayProgramJson(
					tvChannel.getId());

			if (p != null) {
				List<TvProgram> programs = ChannelParser.parsePrograms(p);
				if (programAdapter != null) {
					programAdapter.setPrograms(programs);
					programList.setSelection(programAdapter
							.findCurrentProgramIndex());
					programPanel.setVisibility(View.VISIBLE);
				}
			} else {
				if (programAdapter != null) {
					programAdapter.clearPrograms();
				}
				programPanel.setVisibility(View.GONE);
			}

		}
	}

	@Override
	public void onShowHook() {
		System.out.println("----------------curFOcus:" + focusIndex);
		if (focusIndex == FOCUS_CATEGORY && categoryList != null) {
			categoryList.requestFocus();
		} else if (focusIndex == FOCUS_CHANNEL && channelList != null) {
			channelList.requestFocus();
			// When returning to the channel column, the program panel is visible only if the
			// adapter holds at least one program.
			if(programAdapter==null||programAdapter.getCount()==0)
			{
				programPanel.setVisibility(View.GONE);				
			}else{
				programPanel.setVisibility(View.VISIBLE);				
			}
			
		} else if (focusIndex == FOCUS_PROGRAM && programList != null) {
			programList.requestFocus();
		}
	}

	@Override
	public void onHideHook() {

		if (channelAdapter != null) {
			channelAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onRefresh() {
		// -1 matches none of the FOCUS_ constants, so the next onShowHook requests focus on no
		// list.
		focusIndex = -1;
	}

	@Override
	public void onRelease() {

		if (channelAdapter != null) {
			// Resets to all channels, then reuses onIdleTimeout to reload the selected channel's
			// schedule.
			channelAdapter.setChannels(ChannelConfig.allChannels);
			onIdleTimeout();
		}
	}
}
