/*
 * Pages through the followed channel list. buildParams moves to the next page and posts a
 * TvChannelReq to the live URL for as long as the page count from the last reply allows it.
 * onResponse stores the new pageCount, turns the channels array into TvChannel objects and passes
 * them to http.a, or passes an empty list or a parse error to http.b. The shared pageNo and
 * pageCount let a caller call buildParams again after each reply until it returns false.
 */
package com.caldenia.tvliveplay.api;

import android.content.Context;

import com.a.a.k;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.entities.TvChannel;
import com.caldenia.tvliveplay.entities.TvChannelReq;
import com.velraNix.log.Logger;
import com.lidroid.xutils.http.g;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 关注接口*/
public class FollowChannelRequest extends BaseRequest {
    /**
     * The page last asked for; it starts at 0, so the first buildParams call asks for page 1.
     */
    public int pageNo = 0;  // 页数
    /**
     * 0 means no reply has been seen yet, which lets the first request through.
     */
    public int pageCount = 0;  // 记录的页数
    
    private String pageLimit = "300";  // 每页记录数

    private String tid = "";
    
    public static String FIND_FOLLOW_CHANNEL_ACTION = "findFollowChannel.action";
    
    public FollowChannelRequest(Context context, g httpCallback) {
        super(context, httpCallback);
    }
    
    public boolean buildParams(String tid) {
        // The increment comes before the check and stays even when false is returned. With
        // pageCount 2, the first two calls ask for pages 1 and 2, and the third makes pageNo 3 and
        // returns false.
        pageNo++;
        if (pageCount == 0 || pageNo <= pageCount) {
            this.tid = tid;
            TvChannelReq tcr = new TvChannelReq();
            tcr.setTid(tid);
            tcr.setPage(pageNo + "");
            tcr.setLimit(pageLimit);
            tcr.setOperators(ChannelConfig.provinceCode);
            String params = new k().b(tcr);
            post(ChannelConfig.liveUrl, params, FollowChannelRequest.FIND_FOLLOW_CHANNEL_ACTION, tid);
            return true;
        }
        else {
            return false;
        }
    }
    
    @Override
    public void onResponse(String result, String requestUrl, String action) {
        try {
            List<TvChannel> channels = new ArrayList<TvChannel>();
            JSONObject jsonObject = new JSONObject(result);
            pageCount = jsonObject.getInt("pageCount");
            JSONArray array = new JSONArray(jsonObject.getString("channels")); 
            if (array.length() != 0) {
                for (int i = 0; i < array.length(); i++) {
                     JSONObject channelJson = new JSONObject(array.getString(i));
                     TvChannel channel = new TvChannel();
                     // All five keys are required; one missing key throws and fails the whole
                     // page.
                     channel.setId(channelJson.getString("localCid"));  
                     channel.setChannelId(channelJson.getString("channelId"));  
                     channel.setChannelName(channelJson.getString("channelName"));  
                     channel.setCid(channelJson.getString("cid"));  
                     channel.setTrackerServer(channelJson.getString("trackerServer"));
                     channels.add(channel);
                }
            }
            // An empty page is reported as a failure through http.b, not as an empty list.
            if (channels != null && channels.size() != 0) {
                http.a(FollowChannelRequest.FIND_FOLLOW_CHANNEL_ACTION, action, channels);
            }else {
                http.b(FollowChannelRequest.FIND_FOLLOW_CHANNEL_ACTION,"Channel is null");
                Logger.getInstance().error(Thread.currentThread().getStackTrace(), requestUrl + "==channelPrograms is null");
            }
        } catch (JSONException e) {
            Logger.getInstance().error(Thread.currentThread().getStackTrace(), requestUrl + "===json 转换error:" + e.getMessage());
            http.b(FollowChannelRequest.FIND_FOLLOW_CHANNEL_ACTION,e.getMessage());
        }
    }
}
