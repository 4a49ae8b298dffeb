/*
 * Sends a list of UserAction records to ChannelConfig.epgApiUrl under addBehavior.action and
 * routes the reply. A body of exactly "200" goes to http.a with the URL, action and body; any
 * other body goes to http.b with the URL and body.
 */
package com.caldenia.tvliveplay.api;

import android.content.Context;

import com.a.a.k;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.entities.UserAction;
import com.lidroid.xutils.http.g;

import java.util.List;

/**
 * 描述   : 上报用户行为
 */
public class BehaviorApi extends BaseRequest {

    public static String action = "addBehavior.action";

    public BehaviorApi(Context ctx, g handler) {
        super(ctx, handler);
    }

    /**
     * The whole list goes out in one call to sendRequest, and an empty list is still sent.
     */
    public void requestBehaviors(List<UserAction> userActions) {
        k gson = new k();
        String param = gson.b(userActions);

        sendRequest(ChannelConfig.epgApiUrl, param, action);
    }

    @Override
    public void onResponse(String jsonStr, String requestUrl, String requestAction) {
        if (jsonStr.equals("200")) {
            http.a(requestUrl, requestAction, jsonStr);
        } else {
            http.b(requestUrl, jsonStr);
        }
    }
}
