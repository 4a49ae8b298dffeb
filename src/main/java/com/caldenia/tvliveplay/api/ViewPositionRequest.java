/*
 * Fetches the text and image of one view position. fetchViewPosition turns the
 * ViewPositionContentReq into a parameter string with new k().b and sends it to
 * ChannelConfig.apiUrl. onResponse copies the reply's cCode, cText, cUrl and cValue into a
 * ViewPositionContentRes and passes it to http.a.
 */
package com.caldenia.tvliveplay.api;

import android.content.Context;

import com.a.a.k;
import com.caldenia.tvliveplay.entities.ViewPositionContentReq;
import com.caldenia.tvliveplay.entities.ViewPositionContentRes;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.velraNix.log.Logger;
import com.lidroid.xutils.http.g;

import org.json.JSONException;
import org.json.JSONObject;

/** 各视点的文案和图片接口 */
public class ViewPositionRequest extends BaseRequest {
    
    /**
     * Content codes a caller can put in the request; onResponse does not read them.
     */
    public static final String KEY_KJQD = "kjqd";
    public static final String KEY_SYPMD = "sypmd";
    public static final String KEY_SYNAME = "syname";
    public static final String KEY_SYDXLOGO = "sydxlogo";
    public static final String KEY_SYHSLOGO = "syhslogo";
    public static final String KEY_SYBSTLOGO = "sybstlogo";
    
    public static String GET_PAGE_CONTENT_ACTION = "getPageContent.action";
    
    public ViewPositionRequest(Context context, g httpCallback) {
        super(context, httpCallback);
    }
    
    public void fetchViewPosition(ViewPositionContentReq req) {
        String params = new k().b(req);
        // Sent to apiUrl rather than liveUrl.
        sendRequest(ChannelConfig.apiUrl, params, GET_PAGE_CONTENT_ACTION);
    }
    
    @Override
    public void onResponse(String result, String requestUrl, String action) {
        try {
            // The reply must be one flat object; if any of the four keys is missing it throws and
            // goes to http.b instead.
            JSONObject jsonObject = new JSONObject(result);
            ViewPositionContentRes res = new ViewPositionContentRes();
            res.setcCode(jsonObject.getString("cCode"));
            res.setcText(jsonObject.getString("cText"));
            res.setcUrl(jsonObject.getString("cUrl"));
            res.setcValue(jsonObject.getString("cValue"));
            http.a(GET_PAGE_CONTENT_ACTION, GET_PAGE_CONTENT_ACTION, res);
        } catch (JSONException e) {
            Logger.getInstance().error(Thread.currentThread().getStackTrace(), GET_PAGE_CONTENT_ACTION + "===json 转换error:" + e.getMessage());
            http.b(GET_PAGE_CONTENT_ACTION, e.getMessage());
        }
    }
}
