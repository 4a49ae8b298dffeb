/*
 * Fetches the lists of abnormal channels, programs and channel times from the live server and
 * hands them on together as one TvAbnormalChannelOrPrograms. fetchAbnormal sends the action name
 * to ChannelConfig.liveUrl. onResponse parses the reply's three arrays and passes the filled
 * object to http.a under FIND_ABNORMAL_ACTION, or passes the parse error text to http.b.
 */
package com.caldenia.tvliveplay.api;

import android.content.Context;

import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.entities.TvAbnormalChannelOrPrograms;
import com.velraNix.log.Logger;
import com.lidroid.xutils.http.g;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 异常的频道或节目 */
public class AbnormalChannelRequest extends BaseRequest{
    public static String FIND_ABNORMAL_ACTION = "findAbnormal.action";
    
    public AbnormalChannelRequest(Context context, g httpCallback) {
        super(context, httpCallback);
    }
    
    public void fetchAbnormal() {
        // No request body is built here; only the base URL and the action name are passed.
        sendRequest(ChannelConfig.liveUrl, FIND_ABNORMAL_ACTION);
    }
    
    @Override
    public void onResponse(String result, String requestUrl, String action) {
         
        try {
            TvAbnormalChannelOrPrograms tacp = new TvAbnormalChannelOrPrograms();
            JSONObject jsonObject = new JSONObject(result);
            
            // All three keys must be present, or JSONException skips http.a and the catch reports
            // through http.b. Reading with getString and parsing again accepts the value either as
            // a JSON array or as a string that holds one.
            JSONArray channelArray = new JSONArray(jsonObject.getString("channels"));
            JSONArray programArray = new JSONArray(jsonObject.getString("programs"));
            JSONArray channelTimesArray = new JSONArray(jsonObject.getString("channeltimes"));
            // An empty array skips its setter, so the object keeps whatever default that list has
            // instead of an empty list.
            if(channelArray.length() > 0) {
                List<String> channels = new ArrayList<String>();
                for (int i = 0; i < channelArray.length(); i++) {
                    // Elements are kept as their toString text, so a number 5 becomes "5".
                    channels.add(channelArray.get(i).toString());
                }
                tacp.setChanneList(channels);
            }
            if(programArray.length() > 0) {
                List<String> programs= new ArrayList<String>();
                for (int i = 0; i < programArray.length(); i++) {
                    programs.add(programArray.get(i).toString());
                }
                tacp.setProgramList(programs);
            }
            if(channelTimesArray.length() > 0) {
                List<String> channelTimes= new ArrayList<String>();
                for (int i = 0; i < channelTimesArray.length(); i++) {
                    channelTimes.add(channelTimesArray.get(i).toString());
                }
                tacp.setChanneltimes(channelTimes);
            }
            http.a(FIND_ABNORMAL_ACTION, FIND_ABNORMAL_ACTION, tacp);
        } catch (JSONException e) {
            Logger.getInstance().error(Thread.currentThread().getStackTrace(), requestUrl + "===json 转换error:" + e.getMessage());
            http.b(FIND_ABNORMAL_ACTION, e.getMessage());
        }
         
    }
}
