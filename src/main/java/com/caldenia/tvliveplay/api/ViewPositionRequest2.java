/*
 * Fetches page content from ChannelConfig.apiUrl rather than liveUrl. It fills a
 * ViewPositionContentListRes with up to six ViewPositionContentRes entries, one for each key
 * constant. Each key's value is a nested JSON object that holds cText, cUrl and cValue. The result
 * goes to http.a with the action as its tag even when none of the keys were present, and a JSON
 * error goes to http.b.
 */
package com.caldenia.tvliveplay.api;

import android.content.Context;

import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.entities.ViewPositionContentListReq;
import com.caldenia.tvliveplay.entities.ViewPositionContentListRes;
import com.caldenia.tvliveplay.entities.ViewPositionContentRes;
import com.velraNix.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewPositionRequest2 extends BaseRequest {

	public static String pageContentAction = "getPageContentList.action";

	/**
	 * Top-level keys in the reply; each one feeds a single setter on the result.
	 */
	public static final String kjqdKey = "kjqd";
	public static final String sypmdKey = "sypmd";
	public static final String synameKey = "syname";
	public static final String sydxlogoKey = "sydxlogo";
	public static final String syhslogoKey = "syhslogo";
	public static final String sybstlogoKey = "sybstlogo";

	public ViewPositionRequest2(Context context,
                                com.lidroid.xutils.http.g http) {
		super(context, http);
	}

	public void requestPositions(ViewPositionContentListReq request) {
		com.a.a.k gson = new com.a.a.k();
		String json = gson.b(request);
		sendRequest(ChannelConfig.apiUrl, json, pageContentAction);
	}

	@Override
	public void onResponse(String jsonString, String action, String tag) {

		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonString);
			ViewPositionContentListRes result = new ViewPositionContentListRes();
			// Every string starts empty, so an absent or JSON-null key leaves it empty. The
			// matching block below then skips it and leaves that field of the result unset.
			String kjqdJasonStr = "";
			String sypmdJsonStr = "";
			String synameJsonStr = "";
			String sydxlogoJsonStr = "";
			String syhslogoJsonStr = "";
			String sybstlogoJsonStr = "";

			if (!jsonObject.isNull(kjqdKey))
				kjqdJasonStr = jsonObject.getString(kjqdKey);
			if (!jsonObject.isNull(sypmdKey))
				sypmdJsonStr = jsonObject.getString(sypmdKey);
			if (!jsonObject.isNull(synameKey))
				synameJsonStr = jsonObject.getString(synameKey);
			if (!jsonObject.isNull(sydxlogoKey))
				sydxlogoJsonStr = jsonObject.getString(sydxlogoKey);
			if (!jsonObject.isNull(syhslogoKey))
				syhslogoJsonStr = jsonObject.getString(syhslogoKey);
			if (!jsonObject.isNull(sybstlogoKey))
				sybstlogoJsonStr = jsonObject.getString(sybstlogoKey);

			// The six blocks differ only in their source string and setter. cCode receives the
			// whole nested JSON text. A nested object missing cText, cUrl or cValue throws, which
			// abandons the entire result, including blocks already filled.
			if (!com.ab.f.x.b(kjqdJasonStr)) {
				JSONObject tempJsonObject = new JSONObject(kjqdJasonStr);
				ViewPositionContentRes temp = new ViewPositionContentRes();
				temp.setcCode(kjqdJasonStr);
				temp.setcText(tempJsonObject.getString("cText"));
				temp.setcUrl(tempJsonObject.getString("cUrl"));
				temp.setcValue(tempJsonObject.getString("cValue"));
				result.setKjqd(temp);
			}

			if (!com.ab.f.x.b(sypmdJsonStr)) {
				JSONObject tempJsonObject = new JSONObject(sypmdJsonStr);
				ViewPositionContentRes temp = new ViewPositionContentRes();
				temp.setcCode(sypmdJsonStr);
				temp.setcText(tempJsonObject.getString("cText"));
				temp.setcUrl(tempJsonObject.getString("cUrl"));
				temp.setcValue(tempJsonObject.getString("cValue"));
				result.setSypmd(temp);
			}

			if (!com.ab.f.x.b(synameJsonStr)) {
				JSONObject tempJsonObject = new JSONObject(synameJsonStr);
				ViewPositionContentRes temp = new ViewPositionContentRes();
				temp.setcCode(synameJsonStr);
				temp.setcText(tempJsonObject.getString("cText"));
				temp.setcUrl(tempJsonObject.getString("cUrl"));
				temp.setcValue(tempJsonObject.getString("cValue"));
				result.setSyname(temp);
			}

			if (!com.ab.f.x.b(sydxlogoJsonStr)) {
				JSONObject tempJsonObject = new JSONObject(sydxlogoJsonStr);
				ViewPositionContentRes temp = new ViewPositionContentRes();
				temp.setcCode(sydxlogoJsonStr);
				temp.setcText(tempJsonObject.getString("cText"));
				temp.setcUrl(tempJsonObject.getString("cUrl"));
				temp.setcValue(tempJsonObject.getString("cValue"));
				result.setSydxlogo(temp);
			}

			if (!com.ab.f.x.b(syhslogoJsonStr)) {
				JSONObject tempJsonObject = new JSONObject(syhslogoJsonStr);
				ViewPositionContentRes temp = new ViewPositionContentRes();
				temp.setcCode(syhslogoJsonStr);
				temp.setcText(tempJsonObject.getString("cText"));
				temp.setcUrl(tempJsonObject.getString("cUrl"));
				temp.setcValue(tempJsonObject.getString("cValue"));
				result.setSyhslogo(temp);
			}

			if (!com.ab.f.x.b(sybstlogoJsonStr)) {
				JSONObject tempJsonObject = new JSONObject(sybstlogoJsonStr);
				ViewPositionContentRes temp = new ViewPositionContentRes();
				temp.setcCode(sybstlogoJsonStr);
				temp.setcText(tempJsonObject.getString("cText"));
				temp.setcUrl(tempJsonObject.getString("cUrl"));
				temp.setcValue(tempJsonObject.getString("cValue"));
				result.setSybstlogo(temp);
			}

			// Called even when all six fields are unset, so the receiver must handle a result with
			// no content.
			http.a(pageContentAction, pageContentAction, result);

		} catch (JSONException e) {
			Logger.getInstance().error(Thread.currentThread().getStackTrace(), pageContentAction + "===json 转换error:" + e.getMessage());
			http.b(pageContentAction, e.getMessage());
		}
	}
}
