/*
 * Shows a full-screen dialog on the left edge whose pager holds three fragments (save, live and
 * replay), chosen through a vertical tab list whose positions match the pager indices. selectTab
 * keeps the pager page, currentFragment and currentTab in step. onDialogKey receives remote keys:
 * it swaps the live and replay layouts, or handles back according to ChannelConfig.liveMode and
 * isSwitching. showDialog reopens the dialog and acts on the ChannelConfig flags. hideIfIdle hides
 * it after 10 s without a key unless the replay page is current.
 */
package com.caldenia.tvliveplay.play.brlfViews.FragmentDialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.f.p;
import com.ab.f.x;
import com.caldenia.tvliveplay.Resources2;
import com.caldenia.tvliveplay.base.BrlfDialogFragment;
import com.caldenia.tvliveplay.base.BrlfFragment;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.base.PlayLogReporter;
import com.caldenia.tvliveplay.base.UserActionManager;
import com.caldenia.tvliveplay.play.brlfViews.fragments.ChannelNameAdapter;
import com.caldenia.tvliveplay.play.brlfViews.fragments.FgLiveplay;
import com.caldenia.tvliveplay.play.brlfViews.fragments.FgResee;
import com.caldenia.tvliveplay.play.brlfViews.fragments.FgSave;
import com.caldenia.tvliveplay.play.brlfViews.view.AdapterFragmentPager;
import com.caldenia.tvliveplay.play.brlfViews.view.ViewPagerMy;
import com.ui.views.ListViewVScroll;

import java.util.ArrayList;

/**
 * 目前用于直播界面唤起的对话框，但是目前也承载回看和收藏功能.
 * 
 */
public class DialogChannelProgram extends BrlfDialogFragment implements ChannelProgramCallback {
	/**
	 * Indices into fragments, in the order initViews adds them; they also match the order of the
	 * tab titles.
	 */
	public static final int TAB_SAVE = 0;
	public static final int TAB_LIVE = 1;
	public static final int TAB_REPLAY = 2;
	private ListViewVScroll tabList;
	/**
	 * initViews reads this to pick the first page, so calling setCurrentTab before the view is
	 * created chooses it; TAB_REPLAY there also shows the replay layout.
	 */
	private int currentTab = TAB_LIVE;
	public static boolean hideSuppressed = false;
	/**
	 * Channel id written back into ChannelConfig.currentProgram when back is pressed outside live
	 * mode while no switch is under way.
	 */
	public static String pendingChannelId = "";
	/**
	 * Null until the first selectTab; hideIfIdle never hides while it is null.
	 */
	BrlfFragment currentFragment = null;
	private ViewPagerMy viewPager = null;
	private AdapterFragmentPager pagerAdapter = null;
	ArrayList<BrlfFragment> fragments = null;
	private RelativeLayout liveLayout = null;
	private TextView titleView = null;
	private Context appContext = null;
	private RelativeLayout replayLayout = null;
	/**
	 * Time in ms of the last view creation, key or showDialog; hideIfIdle measures idleness from
	 * this value.
	 */
	private long lastInteractionTime = 0;

	@Override
	public void onStart() {
		super.onStart();
		getDialog().getWindow().setGravity(Gravity.LEFT);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Set before initViews, because getVersionName reads it.
		appContext = getActivity().getApplicationContext();
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		View view = inflater.inflate(Resources2.MenuIds.e, container, false);
		initViews(view);
		lastInteractionTime=System.currentTimeMillis();
		return view;
	}

	private void initViews(View contentView) {
		fragments = new ArrayList<BrlfFragment>();
		BrlfFragment fragment0 = new FgSave();
		FgLiveplay fgLiveplay = new FgLiveplay();
		// Only the live and replay fragments get this dialog as their listener; the save fragment
		// does not.
		fgLiveplay.setDialogListener(this);
		BrlfFragment fgResee = new FgResee();
		fgResee.setDialogListener(this);
		
		fragment0.setDialogMessage(dialogMessage);
		fgLiveplay.setDialogMessage(dialogMessage);
		fgResee.setDialogMessage(dialogMessage);
		// This adding order fixes the indices behind TAB_SAVE, TAB_LIVE and TAB_REPLAY.
		fragments.add(fragment0);
		fragments.add(fgLiveplay);
		fragments.add(fgResee);

		titleView = (TextView) contentView.findViewById(Resources2.StyleIds.ch);
		titleView.setText(getVersionName());

		liveLayout = (RelativeLayout) contentView.findViewById(Resources2.StyleIds.C);
		replayLayout = (RelativeLayout) contentView.findViewById(Resources2.StyleIds.az);

		viewPager = (ViewPagerMy) contentView.findViewById(Resources2.StyleIds.co);
		pagerAdapter = new AdapterFragmentPager(getChildFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);

		// Runs once the pager has been found and given its adapter, so selectTab sets
		// currentFragment rather than only logging.
		selectTab(currentTab);

		// With three pages the limit is 2, so every page stays alive whichever page is current.
		viewPager.setOffscreenPageLimit(fragments.size() - 1);

		ArrayList<String> titles = new ArrayList<String>();
		titles.add("收藏");
		titles.add("直播");
		titles.add("回看");

		tabList = (ListViewVScroll) contentView.findViewById(Resources2.StyleIds.ar);
		ChannelNameAdapter tabAdapter = new ChannelNameAdapter(getActivity().getApplicationContext(), titles);
		tabList.setItemHeight(92);
		tabList.setItemTotal(5);
		tabList.setListAdapter(tabAdapter);
		tabList.setCenterIndex(2);
		tabList.setSelection(currentTab);
		if (currentTab == TAB_REPLAY) {
			replayLayout.setVisibility(View.VISIBLE);
			liveLayout.setVisibility(View.INVISIBLE);
			tabList.setFocusable(true);
		}
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 460);

		tabList.setLayoutParams(lp);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		final ImageView imageBg = (ImageView) contentView.findViewById(Resources2.StyleIds.F);
		imageBg.setAlpha(0.5f);
		imageBg.setBackgroundResource(Resources2.DrawableIds.aj);
		tabList.setOnFocusChangeListener(new ChannelProgramFocusListener(this, imageBg));

		tabList.setItemActionListener(new ChannelSelectListener(this));

	}

	/**
	 * index must be 0 to 2, or fragments.get throws; with no pager, only a log line is written and
	 * the state is left unchanged.
	 */
	void selectTab(int index) {
		if (viewPager != null) {
			viewPager.setCurrentItem(index, false);
			currentFragment = fragments.get(index);
			currentTab = index;
		} else {
			p.c("FdChannelProgram", "viewPager is null");
		}
	}

	@Override
	public void onDialogKey(int keyCode, KeyEvent event) {
		super.onDialogKey(keyCode, event);
		lastInteractionTime=System.currentTimeMillis();
		// The left key acts per page. On the live page, focusIndex 1 swaps to the replay layout
		// and makes the tab list unfocusable, while focusIndex 0 makes it focusable and refreshes.
		// The save and replay pages act only at pageIndex 0.
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			if (currentFragment instanceof FgLiveplay) {
				int focusIndex = ((FgLiveplay) currentFragment).focusIndex;
				if (focusIndex == 1) {
					replayLayout.setVisibility(View.VISIBLE);
					tabList.setFocusable(false);
					liveLayout.setVisibility(View.INVISIBLE);
					((FgLiveplay) currentFragment).showCategoryPanel();
				} else if (focusIndex == 0) {
					tabList.setFocusable(true);
					currentFragment.onRefresh();
				}
			} else if(currentFragment instanceof FgSave){
				if(currentFragment.pageIndex==0){
					((FgSave)currentFragment).hideEmptyView();
				}
			}else if(currentFragment instanceof FgResee){
				if(currentFragment.pageIndex==0){
					currentFragment.onRefresh();
				}
			}
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 来自DialogChannelProgram的返回
			if (ChannelConfig.liveMode) {
				// hide rather than dismiss keeps the dialog and its fragments for the next
				// showDialog.
				getDialog().hide();
			} else {
				if (ChannelConfig.isSwitching)
				{
					//退出之后直接到首页
					System.out.println("!!!!!!!!!!要返回到首页");
					hideDialog();
					this.dialogMessage.closeAndHide();
				} else {
					ChannelConfig.currentProgram.setId(DialogChannelProgram.pendingChannelId);// 回到预览前保存的频道
					dialogMessage.onChangeChannelOrProgram(ChannelConfig.currentProgram, true);
					// The playback record and the live report are sent only when x.b is false for
					// both the local cid and the channel name.
					if(!x.b(ChannelConfig.currentProgram.getLocalCid())&&!x.b(ChannelConfig.currentProgram.getChannelName())){
						UserActionManager.recordPlayback("3", "3", ChannelConfig.currentProgram);
						PlayLogReporter.reportLive(ChannelConfig.currentProgram.getLocalCid(), ChannelConfig.currentProgram.getChannelName(), "6", "", "0", "", "");
					}
				}
			}
		}
	}

	private String getVersionName() {
		String version = "";
		try {
			version = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
			version = "";
		}
		return version;
	}

	@Override
	public void showLiveLayout() {
		// Reverses the layout swap that a left key at focusIndex 1 makes.
		replayLayout.setVisibility(View.INVISIBLE);
		liveLayout.setVisibility(View.VISIBLE);
	}

	public void showDialog() {
		// Does nothing before the dialog exists; it also reads tabList, so the view must already
		// have been created.
		if (getDialog() != null) {
			System.out.println("####showDialog-------------" + tabList.getSelectedPosition());
			hideSuppressed = false;
			lastInteractionTime=System.currentTimeMillis();
			getDialog().show();
			if(currentFragment instanceof FgResee){
				System.out.println("@#$:fgresee");
				currentFragment.onPrepare();
			}
			// A set liveFlag or favoritesChanged is acted on once and then cleared here.
			if (ChannelConfig.liveMode) {
				// Example: with liveFlag true and favoritesChanged false, only the live tab is
				// shown.
				if (ChannelConfig.liveFlag || ChannelConfig.favoritesChanged) {
					if (ChannelConfig.liveFlag)
						showLiveTab();
					if(ChannelConfig.favoritesChanged){
						refreshFragments();
					}
					ChannelConfig.liveFlag = false;
					ChannelConfig.favoritesChanged = false;
				} else {
					// With no flags set, a dialog left on the replay tab reopens on live, and any
					// other tab gets onShowHook.
					if (tabList.getSelectedPosition() == DialogChannelProgram.TAB_REPLAY) {
						showLiveTab();
					} else {
						currentFragment.onShowHook();
					}
				}
			} else {
				// Outside live mode, the dialog always reopens on replay.
				showReplayTab();
			}
		}

	}

	public void hideDialog() {
		if (getDialog() != null) {
			if (getDialog().isShowing())
				getDialog().hide();
		}

	}

	public void hideIfIdle(){
		//获取当前是回看面板，如果是则等待用户选择；如果为null则隐藏
		if(!(currentFragment instanceof FgResee)&&currentFragment!=null){
			// Hides only once more than 10000 ms have passed: after a key at t, a call at t+10001
			// hides, but a call at t+10000 does not. The check happens only when this method is
			// called.
			if(System.currentTimeMillis()-lastInteractionTime>10000){
				hideDialog();
			}
		}
	}
	
	public void showReplayTab() {
		System.out.println("----------curType:" + currentTab);
		// selectTab leaves currentFragment at index 2, the FgResee that the cast below needs; the
		// tab list is focusable on replay and not on live.
		selectTab(TAB_REPLAY);
		tabList.setSelection(TAB_REPLAY);
		replayLayout.setVisibility(View.VISIBLE);
		liveLayout.setVisibility(View.INVISIBLE);
		tabList.setFocusable(true);
		((FgResee)currentFragment).setVisibleState(true);
	}

	private void showLiveTab() {
		selectTab(TAB_LIVE);// 跳到直播tab
		tabList.setSelection(TAB_LIVE);
		replayLayout.setVisibility(View.INVISIBLE);
		tabList.setFocusable(false);
		liveLayout.setVisibility(View.VISIBLE);
		((FgLiveplay) currentFragment).resetChannelsForCategory();
	}

	public int getCurrentTab() {
		return currentTab;
	}

	/**
	 * Changes only the field; the pager follows it only when initViews reads it, so later switches
	 * need selectTab.
	 */
	public void setCurrentTab(int currentTab) {
		this.currentTab = currentTab;
	}

	@Override
	public void refreshFragments() {
		// Only the save and live fragments get onHideHook, and fragments must already have been
		// built by onCreateView.
		fragments.get(0).onHideHook();
		fragments.get(1).onHideHook();
	}
	/**刷新直播右侧列表和回看数据*/
	public void refreshLiveAndReplay(){
		if(fragments!=null&&fragments.size()>=3){
			fragments.get(1).onRelease();
			fragments.get(2).onRelease();
		}
	}
}
