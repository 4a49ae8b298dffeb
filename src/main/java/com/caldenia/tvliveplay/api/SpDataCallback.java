/*
 * Handles the reply of a GET started by SpDataFetcher and turns it into a list of VodItemRes for
 * the fetcher's listener. The JSON layout depends on ChannelConfig.licence: "2" reads data.items
 * with a nested param object, and "3" reads a top-level array and puts URL_HOST in front of image
 * paths. Bad statuses and request failures go to listener.a with two arguments, empty or
 * unparsable replies go to listener.b, and a parsed list goes to listener.a with three.
 */
package com.caldenia.tvliveplay.api;

import com.ab.f.x;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.entities.VodItemRes;
import com.velraNix.log.Logger;
import com.lidroid.xutils.c.c;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.a.d;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SpDataCallback extends d<String> {
	
	/**
	 * The fetcher whose listener receives every outcome.
	 */
	final SpDataFetcher owner;
	
	SpDataCallback(SpDataFetcher owner) {
		this.owner = owner;
	}

	@Override
	public void a(ResponseInfo<String> responseInfo) {
		// Only 200 counts as success; any other status is reported without reading the body.
		if (responseInfo.statusCode != 200) {
			owner.listener.a(SpDataFetcher.SP_DATA_TAG, "statusCode:" + responseInfo.statusCode);
			Logger.getInstance().error(Thread.currentThread().getStackTrace(), "statusCode:" + responseInfo.statusCode);
		}else {
			String result = new String(responseInfo.result);
			if (x.b(result)) {
				owner.listener.b(SpDataFetcher.SP_DATA_TAG, "responseInfo.result is empty");
				Logger.getInstance().error(Thread.currentThread().getStackTrace(), "responseInfo.result is empty");
			}else {
				Logger.getInstance().debug(Thread.currentThread().getStackTrace(), SpDataFetcher.SP_DATA_TAG + "->result:" + result);
				List<VodItemRes> vodItems = new ArrayList<VodItemRes>();
				try {
					VodItemRes vodItem = null;
					// A licence other than "2" or "3" parses nothing, and an empty list still
					// reaches the listener.
					if(ChannelConfig.licence.equals("2")){
						JSONObject jsonObjData = new JSONObject(result);
						String spDataJson = jsonObjData.getString("data");
						String items = new JSONObject(spDataJson).getString("items");
						JSONArray itemArr = new JSONArray(items);
						for (int i = 0; i < itemArr.length(); i++) {
							JSONObject spJson = itemArr.getJSONObject(i);
							vodItem = new VodItemRes();
							vodItem.setTitle(spJson.getString("title"));
							vodItem.setImgUrl(spJson.getString("imgUrl"));
							vodItem.setAction(spJson.getString("action"));
							
							// param is itself a JSON object, and its url, layoutCode and extra are
							// all required.
							JSONObject paramObj = new JSONObject(spJson.getString("param"));
							vodItem.setUrl(paramObj.getString("url"));
							vodItem.setLayoutCode(paramObj.getString("layoutCode"));
							vodItem.setExtra(paramObj.getString("extra"));
							vodItems.add(vodItem);
						}
					}else if (ChannelConfig.licence.equals("3")){
						JSONArray data = new JSONArray(result);
						for (int i = 0; i < data.length(); i++) {
							JSONObject spJson = data.getJSONObject(i);
							vodItem = new VodItemRes();
							vodItem.setTitle(spJson.getString("name"));
							// An imgUrl of "/a.png" becomes URL_HOST + "/a.png".
							vodItem.setImgUrl(SpDataFetcher.URL_HOST + spJson.getString("imgUrl"));
							vodItem.setUrl(spJson.getString("jumpUrl"));
							vodItems.add(vodItem);							
						}
					}
					
					owner.listener.a(SpDataFetcher.SP_DATA_TAG, SpDataFetcher.TAG, vodItems);
				} catch (JSONException e) {
					Logger.getInstance().error(Thread.currentThread().getStackTrace(), SpDataFetcher.SP_DATA_TAG + "===json 转换error:" + e.getMessage());
					owner.listener.b(SpDataFetcher.SP_DATA_TAG, e.getMessage());
				}
			}
		}
	}

	@Override
	public void a(c exception, String msg) {
		// Request failures use the same two-argument listener.a call as non-200 statuses, carrying
		// the library's message.
		owner.listener.a(SpDataFetcher.SP_DATA_TAG, msg);
		Logger.getInstance().error(Thread.currentThread().getStackTrace(), SpDataFetcher.SP_DATA_TAG + "===msg:" + msg);
	}
}
