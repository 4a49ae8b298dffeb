/*
 * Requests the schedule of one channel for one play date and converts each element of the decoded
 * JSON array into a TvProgram in one TvChannelProgramList. The list goes to http.a with the action
 * name as its tag, and a JSON error goes to http.b. An empty array leads to no http call at all,
 * so callers get no signal in that case.
 */
package com.caldenia.tvliveplay.api;

import android.content.Context;

import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.entities.TvChannelProgramList;
import com.caldenia.tvliveplay.entities.TvProgram;
import com.caldenia.tvliveplay.entities.TvProgramReq;
import com.velraNix.log.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProgramListRequest extends BaseRequest {

    public static String programListAction = "findPrograms.action";

    public ProgramListRequest(Context context,
                              com.lidroid.xutils.http.g http) {
        super(context, http);
    }

    public void requestPrograms(String channelCid, String playDate) {
        TvProgramReq param = new TvProgramReq();
        // The fixed values ask for page 1 with limit 300, and there is no follow-up request for
        // further pages.
        param.setTid("0");
        param.setCid(channelCid);
        param.setTmid("0");
        param.setPage("1");
        param.setLimit("300");
        param.setOperators(ChannelConfig.provinceCode);
        param.setPlayDate(playDate);

        com.a.a.k gson = new com.a.a.k();
        String json = gson.b(param);
        sendRequest(ChannelConfig.liveUrl, json, programListAction);
    }

    @Override
    public void onResponse(String jsonString, String action, String tag) {
        try {
            // Elements are read as strings and parsed again into objects. A missing key on any
            // element throws, and every program parsed so far is discarded.
            JSONArray jsonItems = new JSONArray(jsonString);
            if (jsonItems.length() != 0) {
                TvChannelProgramList channelPrograms = new TvChannelProgramList();
                for (int i = 0; i < jsonItems.length(); i++) {
                    JSONObject jsonItem = new JSONObject(jsonItems.getString(i));
                    TvProgram program = new TvProgram();
                    program.setChannelId(jsonItem.getString("channelId"));
                    program.setChannelName(jsonItem.getString("channelName"));
                    program.setLocalCid(jsonItem.getString("localCid"));
                    program.setCid(jsonItem.getString("cid"));
                    program.setPlayDtime(jsonItem.getString("playDtime"));
                    program.setPlayId(jsonItem.getString("playId"));
                    // The reply's programId fills the program's id, while cid and localCid are
                    // kept as separate fields.
                    program.setId(jsonItem.getString("programId"));
                    program.setProgramName(jsonItem.getString("programName"));
                    // An empty timeOut is stored as "0", so later numeric use of this field does
                    // not meet an empty string.
                    if (jsonItem.getString("timeOut").equals("")) {
                        program.setTimeOut("0");
                    } else {
                        program.setTimeOut(jsonItem.getString("timeOut"));
                    }
                    channelPrograms.getmList().add(program);
                }

                http.a(programListAction, programListAction, channelPrograms);
            }

        } catch (JSONException e) {
            Logger.getInstance().error(Thread.currentThread().getStackTrace(), action + "===json 转换error:" + e.getMessage());
            http.b(programListAction, e.getMessage());
        }
    }
}
