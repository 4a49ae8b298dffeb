/*
 * Asks the live server which theme to use and stores it through ChannelConfig.setTheme. applyTheme
 * picks one of two content codes and keeps it in currentTheme. onResponse reads the entry for that
 * same code, so the reply is matched against the most recent applyTheme call.
 */
package com.caldenia.tvliveplay.api;

import android.content.Context;

import com.a.a.k;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.entities.IconReq;
import com.velraNix.log.Logger;
import com.lidroid.xutils.http.g;

import org.json.JSONException;
import org.json.JSONObject;

public class ThemeRequest extends BaseRequest{
    public static String PAGE_CONTENT_LIST_ACTION = "getPageContentList.action";
    private String currentTheme = "";

    public ThemeRequest(Context context, g httpCallback) {
        super(context, httpCallback);
    }

    public void applyTheme(boolean firstLoad) {
        IconReq req = new IconReq();
        // firstLoad true asks for "theme_yd", false for "theme_dx".
        if(firstLoad){
            currentTheme = "theme_yd";
        }else {
            currentTheme = "theme_dx";
        }
        req.setCode(currentTheme);
        
        String params = new k().b(req);
        sendRequest(ChannelConfig.liveUrl, params, PAGE_CONTENT_LIST_ACTION);
    }

    @Override
    public void onResponse(String result, String requestUrl, String action) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // If the reply lacks the requested code, nothing is stored and no callback runs.
            if (!jsonObject.isNull(currentTheme)) {
                String theme = jsonObject.getString(currentTheme);
                String themeText = "";
                JSONObject themeJSON = new JSONObject(theme);
                if (!themeJSON.isNull("cText")) {
                    themeText = themeJSON.getString("cText");
                    Logger.getInstance().info(Thread.currentThread().getStackTrace(), "请求主题cText：" + themeText);
                }
                // An empty or "olympic" cText selects theme 0 and "normal" selects 1. Any other
                // text leaves the theme unchanged but still reaches http.a.
                if (themeText.equals("") || themeText.equals("olympic")) {
                    ChannelConfig.setTheme(context, 0);
                } else if (themeText.equals("normal")) {
                    ChannelConfig.setTheme(context, 1);
                }
                // The code that was asked for goes as the second argument, with an empty payload.
                http.a(PAGE_CONTENT_LIST_ACTION,currentTheme,"");
            }
        } catch (JSONException e) {
            Logger.getInstance().error(Thread.currentThread().getStackTrace(), PAGE_CONTENT_LIST_ACTION + "===json 转换error:" + e.getMessage());
            http.b(PAGE_CONTENT_LIST_ACTION, e.getMessage());
        }
    }
}
