/*
 * Bottom confirmation popup with two uses, chosen on each show: confirming a favorite add or
 * remove for the current channel, or confirming leaving live playback. The constructor reads the
 * current program's local cid, builds the window and wires the cancel and confirm listeners, which
 * call back into toggleFavorite and listener.hideCurrent. toggleFavorite sets the changed flag,
 * sends a cancel or save request and logs the choice. The local favorites store and
 * ChannelConfig.channelList change later, in a, depending on the action string it receives. show
 * must run before a confirm click, since it sets saveType and refreshes channelSaved, which
 * toggleFavorite reads.
 */
package com.caldenia.tvliveplay.play.brlfViews.popups;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ab.f.x;
import com.ab.f.y;
import com.caldenia.tvliveplay.Resources2;
import com.caldenia.tvliveplay.api.CancelCollectRequest;
import com.caldenia.tvliveplay.api.FollowChannelRequest;
import com.caldenia.tvliveplay.api.SaveCollectRequest;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.base.PlayLogReporter;
import com.caldenia.tvliveplay.base.ScreenUtils;
import com.caldenia.tvliveplay.base.brservice.ServiceRequests;
import com.caldenia.tvliveplay.db.PlayDataStore;
import com.caldenia.tvliveplay.entities.TvChannel;
import com.lidroid.xutils.c.b;
import com.lidroid.xutils.http.g;

import java.util.List;

/**
 * 收藏频道弹出框管理类
 */
@SuppressLint("ValidFragment")
public class FavoritePopup extends PopupBase implements g {

	private TextView messageText = null;
	private Button confirmButton = null;
	private Button cancelButton = null;
	// 频道是否已经保存
	private boolean channelSaved = false;
	// true-收藏 false-退出直播
	boolean saveType = false;
	private String channelId = "";
	private Context context = null;
	// popupwindow
	private PopupWindow popup = null;
	private View contentView = null;
	/**
	 * Package-visible so the click listeners can call hideCurrent on it.
	 */
	PopupManager listener = null;
	// 取消收藏
	private CancelCollectRequest cancelRequest = null;
	// 收藏频道
	private SaveCollectRequest saveRequest = null;

	public FavoritePopup(Context context, PopupManager listener) {
		this.context = context;
		this.listener = listener;
		// The local cid keys the store lookups and the TvChannel records written in a, while the
		// requests in toggleFavorite use getChannelId instead.
		this.channelId = ChannelConfig.currentProgram.getLocalCid();
		this.channelSaved = PlayDataStore.getInstance()
				.isChannelSaved(channelId);

		contentView = LayoutInflater.from(this.context).inflate(
				Resources2.MenuIds.popup_favorite, null);
		messageText = (TextView) contentView
				.findViewById(Resources2.StyleIds.favorite_message);
		confirmButton = (Button) contentView
				.findViewById(Resources2.StyleIds.btn_confirm);
		cancelButton = (Button) contentView.findViewById(Resources2.StyleIds.btn_cancel);

		// Full screen width and a fixed height from a dimension resource; setFocusable(true) lets
		// the window take focus and key input.
		popup = new PopupWindow(contentView, ScreenUtils.getScreenWidth(context), (int) context
				.getResources().getDimension(Resources2.StringIds.popup_height));
		popup.setBackgroundDrawable(this.context.getResources().getDrawable(Resources2.DrawableIds.popup_background));
		popup.setFocusable(true);

		cancelButton.setOnClickListener(new CancelClickListener(this));
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		initRequests();
	}

	private void initRequests() {
		cancelRequest = new CancelCollectRequest(context, this);
		saveRequest = new SaveCollectRequest(context, this);
		// All three calls receive this object; a and the two error methods branch on the action
		// string, and FIND_FOLLOW_CHANNEL_ACTION goes to updateFavoriteList.
		ServiceRequests.requestSaveChannel(context, this);
	}

	/**
	 * 更新提示内容
	 */
	public void refreshMessage() {
		// Re-read from the store on each call so channelSaved reflects adds or removes made since
		// construction; toggleFavorite acts on this value.
		channelSaved = PlayDataStore.getInstance().isChannelSaved(channelId);
		String message;
		if (saveType) {
			if (channelSaved)
				message = "确认取消收藏？";
			else
				message = "确认添加收藏？";
		} else {
			message = "确认退出直播？";
		}
		if (!x.b(message))
			messageText.setText(message);
	}

	@Override
	public void show(Object parent) {
		super.show(parent);
		// The parent's string form picks the mode: "true" in any letter case gives favorite mode,
		// anything else (for example "1") gives exit mode. It must be set before refreshMessage,
		// which reads it.
		saveType = Boolean.parseBoolean(parent.toString());
		System.out.println("isSaveType====" + saveType);
		refreshMessage();
		// context must be an Activity, because the window is anchored at the bottom of its decor
		// view.
		popup.showAtLocation(((Activity) context).getWindow().getDecorView(),
				Gravity.BOTTOM, 0, 0);
	}

	@Override
	public boolean hide() {
		super.hide();
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
		return true;
	}

	// 如果是收藏的频道则取消收藏
	final void toggleFavorite() {
		System.out.println(channelId + "isChannelSave========" + channelSaved);
		// The flag is set before either request's outcome is known.
		ChannelConfig.favoritesChanged = true;
		// The store is not changed here; a updates it when called with the matching action.
		if (channelSaved) {
			cancelRequest.cancelCollect(
					ChannelConfig.currentProgram.getChannelId(), "1");
			if (!x.b(ChannelConfig.currentProgram.getLocalCid())
					&& !x.b(ChannelConfig.currentProgram
							.getChannelName()))
				PlayLogReporter.reportFavorites(0, ChannelConfig.currentProgram
						.getLocalCid(), ChannelConfig.currentProgram
						.getChannelName(), "1", "", "");
		} else {
			saveRequest.buildParams(ChannelConfig.currentProgram
					.getChannelId());
			if (!x.b(ChannelConfig.currentProgram.getLocalCid())
					&& !x.b(ChannelConfig.currentProgram
							.getChannelName()))
				PlayLogReporter.reportFavorites(0, ChannelConfig.currentProgram
						.getLocalCid(), ChannelConfig.currentProgram
						.getChannelName(), "0", "", "");
		}
	}

	@Override
	public void a(String action, String result, Object data) {
		if (action.equals(SaveCollectRequest.COLLECT_ACTION)) {
			TvChannel tvChannel = new TvChannel();
			tvChannel.setId(channelId);
			tvChannel.setChannelName(ChannelConfig.currentProgram
					.getChannelName());
			// The record is keyed by the cid read at construction, but its name comes from the
			// current program at callback time.
			if (!x.b(channelId) && x.g(channelId))
				tvChannel.setSaveId(Integer.parseInt(channelId));
			try {
				PlayDataStore.getInstance().saveChannel(tvChannel);
			} catch (b e) {
				e.printStackTrace();
			}
			y.a(context, "成功收藏该频道");
			// The list is reloaded even when saveChannel threw b, since the catch only prints the
			// trace.
			ChannelConfig.channelList = PlayDataStore.getInstance()
					.getSaveChannelList();
		} else if (action.equals(CancelCollectRequest.UN_COLLECT_ACTION)) {
			TvChannel tvChannel = new TvChannel();
			tvChannel.setId(channelId);
			if (!x.b(channelId))
				if (x.g(channelId))
					tvChannel.setSaveId(Integer.parseInt(channelId));
			// The delete goes by the same id and saveId rules as the save branch above.
			PlayDataStore.getInstance().deleteChannel(tvChannel);
			y.a(context, "成功取消收藏该频道");
			ChannelConfig.channelList = PlayDataStore.getInstance()
					.getSaveChannelList();
		} else if (action.equals(FollowChannelRequest.FIND_FOLLOW_CHANNEL_ACTION)) {
			updateFavoriteList(data);
		}
	}

	@Override
	public void a(String action, String error) {
		// This method and b differ only in the text shown: a network-error message here, a
		// data-error message in b.
		if (action.equals(SaveCollectRequest.COLLECT_ACTION)
				|| action.equals(CancelCollectRequest.UN_COLLECT_ACTION)) {
			y.a(context, "网络异常，请稍后重试！");
		} else if (action
				.equals(FollowChannelRequest.FIND_FOLLOW_CHANNEL_ACTION)) {
			System.out.println("#####网络异常，请求收藏列表失败#####");
		}
	}

	@Override
	public void b(String action, String error) {
		if (action.equals(SaveCollectRequest.COLLECT_ACTION)
				|| action.equals(CancelCollectRequest.UN_COLLECT_ACTION)) {
			y.a(context, "数据异常，请稍后重试!");
		} else if (action
				.equals(FollowChannelRequest.FIND_FOLLOW_CHANNEL_ACTION)) {
			System.out.println("#####请求收藏列表数据异常#####" + error);
		}
	}

	/**
	 * 更新收藏频道列表
	 */
	private void updateFavoriteList(Object data) {
		try {
			// The store write comes first; if it throws b, the assignment below is skipped and
			// channelList keeps its old value.
			PlayDataStore.getInstance().saveChannelList((List) data);
			ChannelConfig.channelList = (List) data;
			System.out.println("####请求到的收藏列表个数："
					+ ChannelConfig.channelList.size());
		} catch (b e) {
			e.printStackTrace();
		}
	}

}
