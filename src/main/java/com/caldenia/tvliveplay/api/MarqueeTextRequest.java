/*
 * Reads marquee texts for one or more comma-separated codes. fetchMarqueeText splits the code into
 * the codes field and sends the IconReq to the live URL. onResponse reads one entry per stored
 * code into a map of ObjMarqueeText and passes it to http.a, or passes a parse error to http.b.
 * The codes field links the two calls, so the reply is read against the codes of the most recent
 * fetch.
 */
package com.caldenia.tvliveplay.api;

import android.content.Context;

import com.a.a.k;
import com.ab.f.x;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.entities.IconReq;
import com.caldenia.tvliveplay.entities.ObjMarqueeText;
import com.velraNix.log.Logger;
import com.lidroid.xutils.http.g;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MarqueeTextRequest extends BaseRequest{
    /**
     * Null until fetchMarqueeText runs; onResponse needs it set.
     */
    private String[] codes;
    public static String PAGE_CONTENT_LIST_ACTION = "getPageContentList.action";

    public MarqueeTextRequest(Context context, g httpCallback) {
        super(context, httpCallback);
    }

    public void fetchMarqueeText(IconReq req) {
        if (req.getCode().contains(",")) {
            // "a,b" gives ["a","b"]; a single code gives a one-element array.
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
            System.out.println("###:跑马灯、返回 "+result);
            JSONObject jsonObject = new JSONObject(result);
            Map<String, ObjMarqueeText> textMap = new HashMap<String, ObjMarqueeText>();
            if(codes.length > 0){
                String[] texts = new String[codes.length];
                for (int i = 0; i < codes.length; i++) {
                    // Absent or null codes leave no map entry, so an empty map can still reach
                    // http.a.
                    if(!jsonObject.isNull(codes[i])){
                        texts[i] = jsonObject.getString(codes[i]);
                        if(!x.b(texts[i])){
                            // Each entry must carry cText, cUrl and cValue; one missing key sends
                            // the whole reply to http.b.
                            JSONObject textJson =  new JSONObject(texts[i]);
                            ObjMarqueeText text = new ObjMarqueeText();
                            text.setcText(textJson.getString("cText"));
                            text.setcUrl(textJson.getString("cUrl"));
                            text.setcValue(textJson.getString("cValue"));
                            textMap.put(codes[i], text);
                        }
                    }
                }
            }
            http.a(PAGE_CONTENT_LIST_ACTION, PAGE_CONTENT_LIST_ACTION, textMap);
        } catch (JSONException e) {
            Logger.getInstance().error(Thread.currentThread().getStackTrace(), PAGE_CONTENT_LIST_ACTION + "===json 转换error:" + e.getMessage());
            http.b(PAGE_CONTENT_LIST_ACTION, e.getMessage());
        }
    }
}
