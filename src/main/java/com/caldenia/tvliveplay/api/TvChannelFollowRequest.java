/*
 * Pages through the channel list for a tid. Each requestChannels call advances pageIndex and posts
 * that page. onResponse stores the server's pageCount and passes that page's TvChannel list to
 * http.a with the tid as the tag. pageIndex and pageCount persist on the instance, so a caller
 * keeps calling requestChannels until it returns false.
 */
package com.caldenia.tvliveplay.api;

import android.content.Context;

import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.entities.TvChannel;
import com.caldenia.tvliveplay.entities.TvChannelReq;
import com.velraNix.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TvChannelFollowRequest extends BaseRequest {

	public static String groupFollowAction = "findGroupFollow.action";
	
	/**
	 * pageIndex is increased before each request, so the first request asks for page 1.
	 */
	public int pageIndex = 0;
	public int pageCount = 0;

	private String limit = "300";
	private String tid = "";

	public TvChannelFollowRequest(Context context,com.lidroid.xutils.http.g http) {
		super(context,http);
	}

	/**
	 * Before the first reply pageCount is 0, so no limit applies yet. With pageCount 3, calls one
	 * to three send pages 1 to 3 and the fourth returns false. pageIndex still grows on a refused
	 * call, and a new tiID does not reset either counter.
	 */
	public boolean requestChannels(String tiID) {
		pageIndex++;

		if (pageCount != 0 && pageIndex > pageCount) {
			return false;
		}
		this.tid = tiID;

		TvChannelReq request = new TvChannelReq();
		request.setTid(tiID);
		request.setPage(pageIndex + "");
		request.setLimit(limit);
		request.setOperators(ChannelConfig.provinceCode);
		com.a.a.k gson = new com.a.a.k();
		String json = gson.b(request);
		post(ChannelConfig.liveUrl, json, groupFollowAction, tid);

		return true;
	}


	@Override
	public void onResponse(String jsonString, String action, String tag) {
		try {
			List<TvChannel> channels = new ArrayList<TvChannel>();
			JSONObject result = new JSONObject(jsonString);
			// pageCount is updated before the channels are parsed, so it changes even when the
			// page turns out empty.
			pageCount = result.getInt("pageCount");
			// The channels value is read as a string and parsed again as an array.
			JSONArray jsonItems = new JSONArray(result.getString("channels"));
			if (jsonItems.length() != 0) {
				for (int i = 0; i < jsonItems.length(); i++) {
					JSONObject jsonItem = new JSONObject(jsonItems.getString(i));
					TvChannel item = new TvChannel();
					// localCid becomes the channel id; the four server addresses fill the udp,
					// rtsp, time-shift and resee URLs in that order.
					item.setId(jsonItem.getString("localCid"));
					item.setChannelId(jsonItem.getString("channelId"));
					item.setChannelName(jsonItem.getString("channelName"));
					item.setCid(jsonItem.getString("cid"));
					item.setUdpUrl(jsonItem.getString("groupLiveServer"));
					item.setRtspUrl(jsonItem.getString("groupLiveServer2"));
					item.setTimeShiftUrl(jsonItem.getString("groupMoveServer"));
					item.setReseeUrl(jsonItem.getString("groupBackServer"));
					channels.add(item);

				}
			}
			// channels is created above, so only the empty case applies here. An empty page goes
			// to http.b and is logged instead of passing an empty list on.
			if (channels == null || channels.size() == 0) {
				http.b(groupFollowAction, "Channel is null");
				Logger.getInstance().error(Thread.currentThread().getStackTrace(), action + "==channelPrograms is null");
				return;
			}
			http.a(groupFollowAction, tag, channels);

		} catch (JSONException e) {
			Logger.getInstance().error(Thread.currentThread().getStackTrace(), action + "===json 转换error:" + e.getMessage());
			http.b(groupFollowAction, e.getMessage());
		}
	}

}
