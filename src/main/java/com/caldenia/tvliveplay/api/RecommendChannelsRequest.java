/*
 * Submits recommended or followed channels and reads back the resulting channel list.
 * submitRecommend turns the request object into a parameter string with new k().b and sends it to
 * ChannelConfig.apiUrl under RC_COLLECT_ACTION. onResponse expects a top-level JSON array, maps
 * each element's clogourl, cname and localId into RecommendAndSaveChannelsRes and passes the list
 * to http.a.
 */
package com.caldenia.tvliveplay.api;

import android.content.Context;

import com.a.a.k;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.entities.RecommendAndSaveChannelsReq;
import com.caldenia.tvliveplay.entities.RecommendAndSaveChannelsRes;
import com.velraNix.log.Logger;
import com.lidroid.xutils.http.g;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*** 推荐频道、保存收藏（提交推荐的频道、收藏的频道）请求的接口 */
public class RecommendChannelsRequest extends BaseRequest {
    public static String RC_COLLECT_ACTION = "rcCollect.action";
    
    public RecommendChannelsRequest(Context context, g httpCallback) {
        super(context, httpCallback);
    }

    public void submitRecommend(RecommendAndSaveChannelsReq req) {

    	String params = new k().b(req);
        // Sent to apiUrl, whereas the follow and collect requests here use liveUrl.
        sendRequest(ChannelConfig.apiUrl, params, RC_COLLECT_ACTION);
    }
    
    @Override
    public void onResponse(String result, String requestUrl, String action) {

        try {
            List<RecommendAndSaveChannelsRes> res = new ArrayList<RecommendAndSaveChannelsRes>();
            // The reply must itself be an array; a reply wrapped in an object throws and goes to
            // http.b.
            JSONArray array = new JSONArray(result); 
            if (array.length() != 0) {
                for (int i = 0; i < array.length(); i++) {
                     // Every element needs all three keys; one missing key fails the whole reply.
                     JSONObject channelJson = new JSONObject(array.getString(i));
                     RecommendAndSaveChannelsRes channelRes = new RecommendAndSaveChannelsRes();
                     channelRes.setClogourl(channelJson.getString("clogourl"));  
                     channelRes.setCname(channelJson.getString("cname"));  
                     channelRes.setLocalId(channelJson.getString("localId"));  
                     res.add(channelRes);
                }
            }
            // An empty array counts as a failure and is reported as "data is error".
            if (res != null && res.size() != 0) {
                http.a(RC_COLLECT_ACTION, RC_COLLECT_ACTION, res);
            }else {
                http.b(RC_COLLECT_ACTION,"data is error");
            }
        } catch (JSONException e) {
            Logger.getInstance().error(Thread.currentThread().getStackTrace(), RC_COLLECT_ACTION + "===json 转换error:" + e.getMessage());
            http.b(RC_COLLECT_ACTION,e.getMessage());
        }
    }
}
