/*
 * Fetches icon entries for one or more comma-separated codes and returns them as a map from code
 * to BrIcon. fetchIcons splits the code into the codes field and sends the whole IconReq to the
 * live URL. onResponse then looks up each stored code in the reply, so it depends on fetchIcons
 * having run first and reads the codes of the latest call.
 */
package com.caldenia.tvliveplay.api;

import android.content.Context;

import com.a.a.k;
import com.ab.f.x;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.entities.BrIcon;
import com.caldenia.tvliveplay.entities.IconReq;
import com.velraNix.log.Logger;
import com.lidroid.xutils.http.g;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** 各类型图标接口 */

public class IconRequest extends BaseRequest {
    
    /**
     * Set by fetchIcons and read by onResponse; it stays null until fetchIcons has run.
     */
    private String[] codes;
    public static String PAGE_CONTENT_LIST_ACTION = "getPageContentList.action";
    
    public IconRequest(Context context, g httpCallback) {
        super(context, httpCallback);
    }
    
    public void fetchIcons(IconReq req) {
        if (req.getCode().contains(",")) {
            // For example "logo,bg" gives ["logo","bg"]; a code with no comma becomes a
            // one-element array.
            codes = req.getCode().split(",");
        }else {
            codes = new String[1];
            codes[0] = req.getCode();
        }
        String params = new k().b(req);
        sendRequest(ChannelConfig.liveUrl, params, PAGE_CONTENT_LIST_ACTION);
    }

    @Override
    public void onResponse(String result, String requestUrl, String action) {
        try {
            Logger.getInstance().info(Thread.currentThread().getStackTrace(), "###:请求图标返回数据：" + result);
            JSONObject jsonObject = new JSONObject(result);
            Map<String, BrIcon> iconMap = new HashMap<String, BrIcon>();
            if(codes.length > 0){
                String[] icons = new String[codes.length];
                for (int i = 0; i < codes.length; i++) {
                    // Codes that are missing or null in the reply are skipped, so the map holds
                    // only the codes that came back.
                    if(!jsonObject.isNull(codes[i])){
                        icons[i] = jsonObject.getString(codes[i]);
                        // The entry is parsed only when x.b returns false for its text. It must
                        // then hold cUrl, cValue and cText, or JSONException fails the whole
                        // reply.
                        if(!x.b(icons[i])){
                            JSONObject iconJson =  new JSONObject(icons[i]);
                            BrIcon brIcon = new BrIcon();
                            brIcon.setDownloadUrl(iconJson.getString("cUrl"));
                            brIcon.setVersion(iconJson.getString("cValue"));
                            brIcon.setDesc(iconJson.getString("cText"));
                            brIcon.setCode(codes[i]);
                            iconMap.put(codes[i], brIcon);
                        }
                    }
                }
            }
            http.a(PAGE_CONTENT_LIST_ACTION, PAGE_CONTENT_LIST_ACTION, iconMap);
        } catch (JSONException e) {
            Logger.getInstance().error(Thread.currentThread().getStackTrace(), PAGE_CONTENT_LIST_ACTION + "===json 转换error:" + e.getMessage());
            http.b(PAGE_CONTENT_LIST_ACTION, e.getMessage());
        }
    }
}
