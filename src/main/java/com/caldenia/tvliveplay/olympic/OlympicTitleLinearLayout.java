/*
 * Row of channel tabs for the olympic game pages, held in an OlympicHSV and paired with a
 * container of date columns. setChannels inflates one button tab per channel, centres a short row
 * and focuses the first tab. loadChannel rebuilds the container with one GameContentView per date
 * of the named channel, each given the shared TitleKeyNavigator. findChannelIndex maps a button's
 * text back to its channel index. setScrollView, setContentContainer and setType must run before
 * setChannels and loadChannel use them.
 */
package com.caldenia.tvliveplay.olympic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.caldenia.tvliveplay.Resources2.MenuIds;
import com.caldenia.tvliveplay.Resources2.StyleIds;
import com.caldenia.tvliveplay.entities.ObjOlympicChannel;
import com.caldenia.tvliveplay.entities.ObjOlympicContent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OlympicTitleLinearLayout extends LinearLayout {

	private Context context = null;
	private LayoutInflater inflater = null;
	private List<ObjOlympicChannel> channels = null;
	List<View> tabViews = null;
	int index = 0;
	private OlympicHSV scrollView = null;
	int firstValue = 1;
	int secondValue = 1;
	int thirdValue = 2;
	private int type = 0;
	LinearLayout contentContainer = null;
	/**
	 * Implemented by TitleKeyNavigator and given to every content column.
	 */
	public interface OnTabActionListener {
		int getPosition();
		boolean onKey(KeyEvent key,int index);
	}

	private OnFocusChangeListener tabFocusListener = new TitleFocusListener(this);
	private OnTabActionListener contentListener = new TitleKeyNavigator(this);

	public OlympicTitleLinearLayout(Context context) {
		super(context);
		this.context = context;
	}

	public OlympicTitleLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public OlympicTitleLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs,defStyle);
		this.context = context;
	}
	
	public void setContentContainer(LinearLayout layout){
		this.contentContainer = layout;
	}

	public void setScrollView(OlympicHSV scrollView) {
		this.scrollView = scrollView;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@SuppressWarnings("unchecked")
	public void setChannels(Object channels) {
		if (inflater == null) {
			inflater = LayoutInflater.from(context);
		}
		if (null == tabViews) {
			tabViews = new ArrayList<View>();
		}
		// A non-List argument fails here with ClassCastException; wrong element types fail only
		// once iterated.
		this.channels = (List<ObjOlympicChannel>) channels;

		Iterator<ObjOlympicChannel> iterator = this.channels.iterator();
		while (iterator.hasNext()) {
			ObjOlympicChannel channel = iterator.next();

			// 添加View
			View child = inflater.inflate(MenuIds.item_olympic_title,
					null);

			LinearLayout.LayoutParams linearLp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			linearLp.gravity = Gravity.CENTER;
			child.setLayoutParams(linearLp);
			// Margins set after attaching still apply, because the child holds this same params
			// object.
			linearLp.setMargins(32, 0, 32, 0);

			bindTab(child, channel.getChannelName());
			tabViews.add(child);
			addView(child);
		}
		
		// With fewer than five tabs, the scroll view's single child gets centred FrameLayout
		// params, so three tabs sit in the middle and not at the left; this needs setScrollView to
		// have run first.
		if(tabViews.size() < 5){
			FrameLayout.LayoutParams fLp = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.FILL_PARENT, Gravity.CENTER);
			scrollView.getChildAt(0).setLayoutParams(fLp);
		}
		
		focusTab(0);
	}

	private void focusTab(int position) {
		// Guards against an empty list and an out-of-range position, so with 0 channels nothing is
		// focused.
		if (0 != tabViews.size() && position < tabViews.size()) {
			tabViews.get(position).findViewById(StyleIds.title_button).requestFocus();
			tabViews.get(position).findViewById(StyleIds.title_indicator).setVisibility(View.INVISIBLE);
		}
	}

	private void bindTab(View tab, String name) {

		Button btn = (Button) tab.findViewById(StyleIds.title_button);
		btn.setText(name);
		// The indicator is stored as the button's tag so a listener given only the button can
		// reach it.
		btn.setTag(tab.findViewById(StyleIds.title_indicator));
		btn.setOnFocusChangeListener(tabFocusListener);
		// Each button gets its own key listener, while the focus listener is shared by all.
		btn.setOnKeyListener(new TitleKeyListener(this));
	}

	/**
	 * 根据当前得到的焦点窗口，显示仅此窗口
	 */
	void loadChannel(String channelName) {

		// Old columns are removed first, so only the named channel's columns remain.
		if (contentContainer.getChildCount() > 0) {
			contentContainer.removeAllViews();
		}
		
		Iterator<ObjOlympicChannel> iterator = channels.iterator();
		// If no name matches, this empty channel stays the target; when names repeat, the first
		// match wins.
		ObjOlympicChannel target = new ObjOlympicChannel();
		while (iterator.hasNext()) {
			ObjOlympicChannel channel = iterator.next();
			if (channel.getChannelName().equals(channelName)) {
				target = channel;
				break;
			}
		}

		// 动态添加ListView等组件到布局中
		List<String> dateList = target.getmDateList();
		List<List<ObjOlympicContent>> contentList = target.getmContentList();
		
		// dateList and contentList run in parallel: column j shows dateList[j] with
		// contentList[j], so contentList needs at least as many entries.
		for (int j = 0; j < dateList.size(); j++) {
			String dateStr = dateList.get(j);

			GameContentView gView = new GameContentView(this.context, type);
			gView.setListener(contentListener);
			gView.setPosition(j);
			gView.bindData(dateStr, contentList.get(j));
			
			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			gView.setLayoutParams(llp);
			llp.setMargins(0, 0, 3, 0);
			contentContainer.addView(gView);

		}

	}

	/**
	 * Returns 0 both when nothing matches and when channels is null, which is the same value as
	 * the first tab.
	 */
	protected int findChannelIndex(CharSequence text) {
		if(null != channels){
			for(int i=0;i<channels.size();i++){
				if(channels.get(i).getChannelName().equals(text.toString())){
					return i;
				}
			}
		}
		
		return 0;
	}


}
