/*
 * Fetches lookback program listings for the channels of ChannelConfig.provinceCode and turns the
 * JSON reply into one TvChannelProgramList per channel. requestChannelPrograms posts the request
 * to liveUrl. onResponse hands the raw reply to a ChannelProgramTask on a new thread, which calls
 * buildParams. buildParams walks the channel array and fills TvProgram entries from each pList. It
 * then reports the collected lists, or the JSON error message, through http from that background
 * thread, keyed by this class's action.
 */
package com.caldenia.tvliveplay.api;

import android.content.Context;

import com.a.a.k;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.entities.TvChannelProgramList;
import com.caldenia.tvliveplay.entities.TvLiveAllChannelReq;
import com.caldenia.tvliveplay.entities.TvProgram;
import com.velraNix.log.Logger;
import com.lidroid.xutils.http.g;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述   : 获取电视频道回看信息
 */
public class ChannelProgramApi extends BaseRequest {

    public static String action = "findTVPrograms.action";

    public ChannelProgramApi(Context ctx, g handler) {
        super(ctx, handler);
    }

    public void requestChannelPrograms() {
        TvLiveAllChannelReq req = new TvLiveAllChannelReq();
        req.setOperators(ChannelConfig.provinceCode);
        k gson = new k();
        String jsonStr = gson.b(req);
        sendRequest(ChannelConfig.liveUrl, jsonStr, action);
    }

    @Override
    public void onResponse(final String param, String requestUrl, String requestAction) {
        //在后台线程中解析
        new Thread(new ChannelProgramTask(this, param)).start();
    }

    /**
     * Expects a JSON array of channel objects, each carrying pList, channelId, channelName,
     * localCid and cid. Any missing key throws JSONException, which drops every channel parsed so
     * far and reports only the message.
     */
    final void buildParams(String param) {
        try {
            List<TvChannelProgramList> channelProgramLists = new ArrayList<TvChannelProgramList>();
            JSONArray array = new JSONArray(param);
            for (int i = 0; i < array.length(); i++) {
                JSONObject channelJson = new JSONObject(array.getString(i));
                JSONArray jsonArray = channelJson.getJSONArray("pList");
                //如果程序列表为空，跳过这个频道的处理
                if (jsonArray.length() == 0) {
                    // Channels with an empty pList produce no entry, so the result can hold fewer
                    // lists than the reply has channels, or none at all.
                    continue;
                }

                TvChannelProgramList tvChannelProgramList = new TvChannelProgramList();

                //插入电视频道节目回看信息
                String channelId = channelJson.getString("channelId");
                String channelName = channelJson.getString("channelName");
                String localCid = channelJson.getString("localCid");
                String playCid = channelJson.getString("cid");
                tvChannelProgramList.setId(localCid);
                // Starts with the value com.ab.f.j.c gives for the pattern yyyy-MM-dd. It is
                // replaced below by the first program's date when that date is usable.
                tvChannelProgramList.setPlayDate(com.ab.f.j.c("yyyy-MM-dd"));
                for (int j = 0; j < jsonArray.length(); j++) {
                    TvProgram program = new TvProgram();
                    program.setChannelId(channelId);
                    program.setChannelName(channelName);
                    program.setLocalCid(localCid);
                    JSONObject json = new JSONObject(jsonArray.getString(j));
                    program.setPlayDtime(json.getString("playDtime"));
                    //设置回放日期，取第一节目的播放时间日期为播放日期
                    if (j == 0 && !com.ab.f.x.b(program.getPlayDtime()) && program.getPlayDtime().length() >= 10) {
                        tvChannelProgramList.setPlayDate(program.getPlayDtime().substring(0, 10));
                    }
                    program.setPlayId(json.getString("playId"));
                    program.setId(json.getString("programId"));
                    program.setProgramName(json.getString("programName"));
                    // An empty timeOut is stored as "0", so a program's timeOut is never empty;
                    // other values are copied as given.
                    if (json.getString("timeOut").equals("")) {
                        program.setTimeOut("0");
                    } else {
                        program.setTimeOut(json.getString("timeOut"));
                    }
                    // Every program of a channel gets the channel-level cid, not a per-program
                    // value.
                    program.setCid(playCid);
                    tvChannelProgramList.getmList().add(program);
                }

                channelProgramLists.add(tvChannelProgramList);
            }

            http.a(action, action, channelProgramLists);
        } catch (JSONException e) {
            Logger.getInstance().error(Thread.currentThread().getStackTrace(), "===json 转换error:" + e.getMessage());
            http.b(action, e.getMessage());
        }
    }
}
