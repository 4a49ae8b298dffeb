/*
 * Follows a single channel. buildParams packs the channel id, the operate value "1" and the
 * province code into a SaveChannelReq, turns it into a parameter string with new k().b and sends
 * it to the live URL under COLLECT_ACTION. The reply text goes to http.a unparsed.
 */
package com.caldenia.tvliveplay.api;

import android.content.Context;

import com.a.a.k;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.entities.SaveChannelReq;
import com.lidroid.xutils.http.g;

/** 保存关注频道请求 */
public class SaveCollectRequest extends BaseRequest {

    public static String COLLECT_ACTION = "collect.action";
    
    public SaveCollectRequest(Context context, g httpCallback) {
        super(context, httpCallback);
    }
    
    public void buildParams(String channelId) {
        SaveChannelReq scr = new SaveChannelReq();
        scr.setOperate("1");
        scr.setChannelid(channelId);
        scr.setOperators(ChannelConfig.provinceCode);
        String requestParameters = new k().b(scr);
        sendRequest(ChannelConfig.liveUrl, requestParameters, COLLECT_ACTION);
    }
    
    @Override
    public void onResponse(String result, String requestUrl, String action) {
        // No parsing is done; the caller gets the raw text with the request URL and action.
        http.a(requestUrl, action, result);
    }
}
