/*
 * Stacks a ViewPager of fragments above a horizontal row of tab buttons and keeps the two in step.
 * addTabs appends fragments to the pager's list and takes the matching Buttons from a row the
 * caller builds, then calls selectTab(0). selectTab moves the pager, recolours and restyles every
 * button and reports the move to the TabSelectionListener, and page swipes route back into it
 * through the page change listener. currentTab, previousTab and tabFocused are state shared by
 * selectTab and the key handling. The context must be a FragmentActivity, since its support
 * FragmentManager feeds the adapter.
 */
package com.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ab.adapter.AbFragmentPagerAdapter;
import com.ab.view.sliding.AbBottomTabView;

import java.util.ArrayList;
import java.util.List;

/**
 *  底部的Tab切换器
 */
public class VelraNixBottomTabView extends LinearLayout {

	/////////////////////////////////////////标示位
	boolean tabFocused = false;
	//////////////////////////////////////////成员变量
	//tab区域容器
	private LinearLayout tabContainer = null;
	// Tab按钮列表
	List<Button> tabButtons = new ArrayList<Button>();
	// 创建tab样式
	private List<TabStateInfo> tabStyles = null;
	// 创建内容列表
	private ArrayList<Fragment> fragments = null;
	// 当前第几个Fragment
	int currentTab = 0;
	// 上一个Tab
	private int previousTab = 0;

	/**
	 * Package-visible like tabButtons and currentTab; selectTab throws IllegalStateException if it
	 * is null.
	 */
	ViewPager viewPager;

	// Fragment适配器
	private AbFragmentPagerAdapter pagerAdapter = null;
	// 三种状态下的背景(正常,悬停(获得焦点),选中)
	private int tabBackgroundRes = -1;
	// Tab字体大小
	private int textSize = 30;
	// Tab字体颜色
	private int normalTextColor = Color.BLACK;
	private int selectedTextColor = Color.WHITE;
	// 上下文
	private Context context;

	// 选中后监听
	private TabSelectionListener tabListener;

	//////////////////////////////////////////接口
	public interface TabSelectionListener {

		//前一个Tab(有编号)获得焦点
		void onTabMovedBackward(boolean fromTabFocus, int tabNumber);

		//后一个Tab（有编号）获得焦点
		void onTabMovedForward(boolean fromTabFocus, int tabNumber);

		//第几个Tab按下了DPAD_UP
		void onTabKeyDown(int tabNumber);

	}

	///////////////////////////////////////////构造方法
	public VelraNixBottomTabView(Context context, AttributeSet attrs) {
		// Builds the whole layout in code: vertical, white background, the pager taking all
		// leftover height (zero height, weight 1) above the tab row, which is sized to its
		// content.
		super(context, attrs);
		this.context = context;

		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(Color.rgb(255, 255, 255));

		// 创建Tab按钮容器
		tabContainer = new LinearLayout(context);
		tabContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabContainer.setGravity(Gravity.CENTER);

		// 创建ViewPager
		viewPager = new ViewPager(context);
		// The pager is created in code, so it is given an explicit id before being attached;
		// fragments starts empty and only grows through addTabs.
		viewPager.setId(0x100010);
		// 对ViewPager的内容初始化
		fragments = new ArrayList<Fragment>();
		// 创建ViewPager外面的线性布局
		// 这里是ViewPager的内容区域
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		// 这里是TabButton的区域
		addView(tabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		if (!(this.context instanceof FragmentActivity)) {
			com.ab.f.p.c(AbBottomTabView.class, "构造AbSlidingTabView的参数context,必须是FragmentActivity的实例。");
		}

		// The support FragmentManager of the hosting FragmentActivity and the fragments list are
		// what the pager adapter is built from.
		FragmentManager fragmentManager = ((FragmentActivity) this.context).getSupportFragmentManager();
		pagerAdapter = new AbFragmentPagerAdapter(fragmentManager, fragments);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		// Keeps up to three pages on each side of the current one alive, so fragments of nearby
		// tabs are not torn down on each switch.
		viewPager.setOffscreenPageLimit(3);
	}

	//////////////////////////////////////////////Tab标签监听ViewPager改变
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			// Page swipes route back through selectTab so button highlight stays in step with the
			// pager; a page already set by selectTab itself is not selected a second time.
			if (position != currentTab)
				selectTab(position);
		}

		@Override
		public void onPageScrolled(int position, float offset, int offsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

	}

	/**
	 * 设置Tab条目的位置
	 * @param gravity
	 */
	public void setTabGravity(int gravity) {
		if (tabContainer != null)
			tabContainer.setGravity(gravity);
	}

	/**
	 * Switches the view pager and highlights the tab specified.
	 * 切换到某个Tab
	 * @param position
	 */
	public void selectTab(int position) {
		if (null == viewPager) {
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		// previousTab is kept only to choose the listener direction below.
		previousTab = currentTab;
		currentTab = position;
		// Walks every button so that at most the one at position ends up selected; if position
		// matches no index, no button is selected and the pager is not moved, while currentTab and
		// the listener still change.
		int N = tabButtons.size();
		for (int i = 0; i < N; i++) {
			Button button = tabButtons.get(i);
			boolean isSelected = i == position;
			button.setSelected(isSelected);
			if (isSelected) {
				button.setTextColor(selectedTextColor);
				// setCurrentItem fires onPageSelected, which finds position already equal to
				// currentTab and so does not call selectTab again; false makes the pager jump
				// without smooth scrolling.
				viewPager.setCurrentItem(position, false);

				// The focused style applies while the tab row holds focus, the active one otherwise;
				// unselected tabs always get the idle style.
				if (tabFocused) {
					applyTabStyle(button, TabStateInfo.STATE_FOCUSED, i);
				} else
					applyTabStyle(button, TabStateInfo.STATE_ACTIVE, i);
			} else {
				button.setTextColor(normalTextColor);
				applyTabStyle(button, TabStateInfo.STATE_IDLE, i);
			}
		}
		// 让监听器执行
		if (tabListener != null) {
			// An equal index counts as backward: the first selectTab(0) from addTabs, with
			// previousTab also 0, reports onTabMovedBackward(tabFocused, 0), while a move from 1
			// to 3 reports onTabMovedForward(tabFocused, 3).
			if (currentTab > previousTab)
				tabListener.onTabMovedForward(tabFocused, currentTab);
			else
				tabListener.onTabMovedBackward(tabFocused, currentTab);
		}
	}

	/**
	 * 测量方法
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 设置默认Tab状态背景
	 * 
	 * @param resid
	 */
	public void setTabBackground(int resid) {
		// Read only by the first addTabs overload, so it must be set before that call; -1 leaves
		// each button's own background.
		tabBackgroundRes = resid;
	}

	/**
	 * 设置Tab整体布局的背景
	 * 
	 * @param resid
	 */
	public void setContainerBackground(int resid) {
		tabContainer.setBackgroundResource(resid);
	}

	public int getTextSize() {
		return textSize;
	}

	/**
	 * 设置Tab文字大小
	 * 
	 * @param textSize
	 */
	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	/**
	 * 设置没有选中的文字颜色
	 * 
	 * @param textColor
	 */
	public void setNormalTextColor(int textColor) {
		normalTextColor = textColor;
	}

	/**
	 * 设置选中的文字颜色
	 * 
	 * @param textColor
	 */
	public void setSelectedTextColor(int textColor) {
		selectedTextColor = textColor;
	}

	/**
	 * 初始化Tab
	 * 
	 * @param lLayout 新增tab行
	 * @param fragmentList 要展示的内容,与tab页对应
	 */
	public void addTabs(LinearLayout lLayout, List<Fragment> fragmentList) {
		// The fragment list grows first and the adapter is notified after, as ViewPager requires
		// whenever its adapter's content changes.
		fragments.addAll(fragmentList);
		//通知ViewPage内容改变的方法,通知点
		pagerAdapter.notifyDataSetChanged();
		tabContainer.addView(lLayout);
		// The first N children of lLayout, N being fragmentList.size(), must be Buttons in page
		// order; each gets a TabTag with its index i counted from 0 in this call and becomes
		// focusable for D-pad navigation.
		int N = fragmentList.size();
		for (int i = 0; i < N; i++) {
			// 活得第i个tab
			Button button = (Button) lLayout.getChildAt(i);
			tabButtons.add(button);

			// 设置默认背景
			if (tabBackgroundRes != -1) {
				button.setBackgroundResource(tabBackgroundRes);
			}
			button.setTextColor(normalTextColor);
			button.setTag(new TabTag(i));
			button.setFocusable(true);
			button.setOnFocusChangeListener(new BottomTabFocusListener(this));
		}
		// Each call ends by selecting tab 0, so adding tabs resets the selection to the first tab.
		selectTab(0);
	}

	/**
	 * 设置各TAb背景时添加
	 * @param lLayout
	 * @param fragmentList 展示的页面
	 * @param styles 背景资源的list
	 */
	public void addTabs(LinearLayout lLayout, List<Fragment> fragmentList, List<TabStateInfo> styles) {
		fragments.addAll(fragmentList);
		//通知ViewPage内容改变的方法,通知点
		pagerAdapter.notifyDataSetChanged();
		tabContainer.addView(lLayout);
		// This overload takes its backgrounds from styles rather than tabBackgroundRes; the list
		// is kept for applyTabStyle, which indexes it by tab position.
		tabStyles = styles;
		int N = fragmentList.size();
		for (int i = 0; i < N; i++) {
			Button button = (Button) lLayout.getChildAt(i);
			tabButtons.add(button);
			button.setTag(new TabTag(i));
			button.setFocusable(true);
			button.setOnFocusChangeListener(new BottomTabAnimFocusListener(this));
		}
		selectTab(0);
	}

	/**
	 * 设置点击Tab状态时的背景资源
	 * @param v 点击的Tab
	 * @param kind 状态
	 * @param position tab编号
	 */
	void applyTabStyle(View v, int kind, int position) {
		// A background is applied only when a selection listener is set, styles holds an entry for
		// position and kind is one of the three states; otherwise the view keeps what it has, so
		// with three styles position 3 changes nothing.
		TabStateInfo info = null;
		if (tabListener != null && tabStyles != null && position < tabStyles.size() && position >= 0) {
			info = tabStyles.get(position);
		}
		if (null != info) {
			if (TabStateInfo.STATE_IDLE == kind) // 正常
			{
				v.setBackgroundResource(info.idleBackground);
			} else if (TabStateInfo.STATE_FOCUSED == kind) // 压下
			{
				v.setBackgroundResource(info.focusedBackground);
			} else if (TabStateInfo.STATE_ACTIVE == kind) // 悬停
			{
				v.setBackgroundResource(info.activeBackground);
			}
		}
	}

	/**
	 * 获取ViewPager
	 * 
	 * @return
	 */
	public ViewPager getViewPager() {
		return viewPager;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only key-down events are examined, and every event is still passed to super afterwards,
		// so D-pad up keeps moving focus normally.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			int keyCode = event.getKeyCode();
			switch (keyCode) {
				case KeyEvent.KEYCODE_DPAD_UP: {

					// Clearing tabFocused makes the next selectTab give the selected tab the
					// active style rather than the focused one; the listener then hears which tab
					// was current.
					tabFocused = false;
					if (tabListener != null)
						tabListener.onTabKeyDown(currentTab);
					break;
				}
			}
		}

		return super.dispatchKeyEvent(event);
	}

	public void setOnTabSelectedListener(TabSelectionListener listener) {
		tabListener = listener;
	}

	/**
	 * 用于获得当前tab的焦点
	 */
	public void requestCurrentFocus() {
		// Guards against calls before any addTabs, when tabButtons is empty, and against a
		// currentTab beyond the buttons.
		if (currentTab < tabButtons.size()) {
			tabButtons.get(currentTab).requestFocus();
		}
	}
}
