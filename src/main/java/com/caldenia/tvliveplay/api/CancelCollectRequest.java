/*
 * Sends a request to drop followed channels. cancelCollect packs the channel ids, a type and the
 * province code into a CancelChannelReq, turns it into a parameter string with new k().b and sends
 * it to the live URL under UN_COLLECT_ACTION. The reply text goes to http.a unparsed.
 */
package com.caldenia.tvliveplay.api;

import android.content.Context;

import com.a.a.k;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.entities.CancelChannelReq;
import com.lidroid.xutils.http.g;

/** 取消关注接口 */
public class CancelCollectRequest extends BaseRequest {
    
    public static String UN_COLLECT_ACTION = "unCollect.action";
    
    public CancelCollectRequest(Context context, g httpCallback) {
        super(context, httpCallback);
    }

    /** @param channelIds  取消关注的channelIds */
    public void cancelCollect(String channelIds, String type) {
        CancelChannelReq ccr = new CancelChannelReq();
        ccr.setType(type);
        ccr.setChannelids(channelIds);
        ccr.setOperators(ChannelConfig.provinceCode);
        String params = new k().b(ccr);
        sendRequest(ChannelConfig.liveUrl, params, UN_COLLECT_ACTION);
    }
    @Override
    public void onResponse(String result, String requestUrl, String action) {
        // The raw reply is passed on with the request URL and action, so callers must parse it
        // themselves.
        http.a(requestUrl, action, result);
    }
}
