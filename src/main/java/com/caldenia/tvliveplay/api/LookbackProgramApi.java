/*
 * Requests the lookback programs of one channel and turns the reply into a TvLookBackProgramRes.
 * requestLookbackPrograms puts the channel's localCid into the request's cid field and the date
 * into pname. It then adds ChannelConfig.provinceCode and posts to liveUrl. onResponse parses the
 * programs array on the calling thread. It reports the result through http.a, or any exception's
 * message through http.b.
 */
package com.caldenia.tvliveplay.api;

import android.content.Context;

import com.a.a.k;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.entities.TvLookBackProgramRes;
import com.caldenia.tvliveplay.entities.TvLookbackProgramReq;
import com.caldenia.tvliveplay.entities.TvProgram;
import com.velraNix.log.Logger;
import com.lidroid.xutils.http.g;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 某个频道的回看节目
 */
public class LookbackProgramApi extends BaseRequest {
    public static String action = "lockBackPrograms.action";

    public LookbackProgramApi(Context ctx, g handler) {
        super(ctx, handler);
    }

    /**
     * date is copied into pname unchanged; this method does no formatting or checking of it.
     */
    public void requestLookbackPrograms(String localCid, String date) {
        TvLookbackProgramReq lookbackProgramReq = new TvLookbackProgramReq();
        lookbackProgramReq.setCid(localCid);
        lookbackProgramReq.setPname(date);
        lookbackProgramReq.setOperators(ChannelConfig.provinceCode);
        k gson = new k();
        String jsonStr = gson.b(lookbackProgramReq);
        sendRequest(ChannelConfig.liveUrl, jsonStr, action);
    }

    @Override
    public void onResponse(String result,String requestUrl, String requestAction) {
        TvLookBackProgramRes lookBackProgramRes = new TvLookBackProgramRes();
        try {
            JSONObject jsonResult = new JSONObject(result);
            // getString returns the text of the programs value, which is then parsed again as an
            // array.
            JSONArray jsonArray = new JSONArray(jsonResult.getString("programs"));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                TvProgram program = new TvProgram();
                program.setChannelId(json.getString("channelId"));
                program.setChannelName(json.getString("channelName"));
                program.setCid(json.getString("cid"));
                program.setLocalCid(json.getString("localCid"));
                program.setPlayDtime(json.getString("playDtime"));
                program.setPlayId(json.getString("playId"));
                program.setId(json.getString("programId"));
                program.setProgramName(json.getString("programName"));
                // An empty timeOut becomes "0", as in the per-channel listing. A missing key
                // throws, and since every exception is caught, every program parsed so far is
                // discarded.
                if (json.getString("timeOut").equals("")) {
                    program.setTimeOut("0");
                } else {
                    program.setTimeOut(json.getString("timeOut"));
                }
                lookBackProgramRes.getPrograms().add(program);
            }
            http.a(action,requestAction, lookBackProgramRes);
        } catch (Exception e) {
            Logger.getInstance().error(Thread.currentThread().getStackTrace(),requestUrl+"===json 转换error:" + e.getMessage());
            http.b(action, e.getMessage());
        }
    }
}
