/*
 * Builds a right-aligned popup of full screen height that holds a ChannelMenuView list of
 * channels, and shows it over the activity window. The constructor reads the current channel from
 * ChannelConfig.currentProgram and asks PlayDataStore whether it is saved, then passes that flag
 * to the list. Keys on the content view go to a PlayKeyListener and item actions go to a
 * ChannelListSelectListener, and both are given this popup.
 */
package com.caldenia.tvliveplay.play.brlfViews.popups;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.caldenia.tvliveplay.R2;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.base.ScreenUtils;
import com.caldenia.tvliveplay.db.PlayDataStore;
import com.caldenia.tvliveplay.play.brlfViews.view.ChannelMenuView;

/**
 * 频道列表菜单窗口
 * 
 */
public class ChannelListPopup extends PopupBase {
	private LinearLayout listLayout = null;
	ChannelMenuView channelList = null;
	private String currentCid = ""; // 当前频道id
	private boolean isFavorite = true; // 当前收藏列表标志
	
	private Context context = null;
	private PopupWindow popup = null;
	private View contentView = null;
	private final int firstMode = 0;
	private final int secondMode = 1;
	
	PopupManager callback = null;

	public ChannelListPopup(Context context, PopupManager callback) {
		this.callback = callback;
		this.context = context;
		contentView = LayoutInflater.from(this.context).inflate(R2.menu.popup_channel_list, null);
		listLayout = (LinearLayout)contentView.findViewById(R2.style.channel_menu);
		
		// currentCid and isFavorite are computed only here, so they reflect the channel that was
		// current when the popup was built.
		currentCid = ChannelConfig.currentProgram.getLocalCid();
		isFavorite = PlayDataStore.getInstance().isChannelSaved(currentCid);
		
		channelList = new ChannelMenuView(this.context, isFavorite);
		
		// The list and the popup window both use the channel_list_popup_width dimension, so they
		// have the same width.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) this.context.getResources().getDimension(
				R2.string.channel_list_popup_width), LinearLayout.LayoutParams.MATCH_PARENT);
		channelList.setLayoutParams(layoutParams);
		listLayout.addView(channelList);
		channelList.setItemFocused(true);
		channelList.setOnItemActionListener(new ChannelListSelectListener(this));
		
		popup = new PopupWindow(contentView,
				(int) this.context.getResources().getDimension(R2.string.channel_list_popup_width),
				ScreenUtils.getScreenHeight(context));
		popup.setBackgroundDrawable(this.context.getResources().getDrawable(
				R2.drawable.popup_common_bg));
		// Making the window focusable, and the content view focusable in touch mode, lets key
		// events reach the PlayKeyListener set below.
		popup.setFocusable(true);
		contentView.setFocusableInTouchMode(true);
		contentView.setOnKeyListener(new PlayKeyListener(this));
	}

	/**
	 * 显示需要弹出窗口的内容
	 */
	@Override
	public void show(Object newMenu) {
		super.show(newMenu);
		popup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.RIGHT, 0, 0);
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
		return true;
	}
}
