/*
 * Turns channel-category and program JSON into entity objects, stores them through PlayDataStore,
 * and keeps ChannelConfig.allChannels as the channel list shared with the rest of the app.
 * Category text arrives Base64-encoded, either from a response or from a bundled cache file. It
 * goes through one of two category parsers, which save every category and let the category coded
 * ALLTV replace the global list. loadChannelList chooses between the stored copy and the cache
 * file. The two recommendation builders then match saved or default channel names against that
 * global list, so they return an empty list while it is empty. The remaining methods parse program
 * arrays, store a built-in recommended set and classify a program as live, playback or upcoming
 * from the clock.
 */
package com.caldenia.tvliveplay.base;

import android.content.Context;
import android.util.Base64;

import com.ab.f.j;
import com.ab.f.l;
import com.ab.f.v;
import com.ab.f.x;
import com.caldenia.tvliveplay.db.PlayDataStore;
import com.caldenia.tvliveplay.entities.RecommendAndSaveChannelsRes;
import com.caldenia.tvliveplay.entities.TvChannel;
import com.caldenia.tvliveplay.entities.TvChannelCategoryAndList;
import com.caldenia.tvliveplay.entities.TvChannelJson;
import com.caldenia.tvliveplay.entities.TvProgram;
import com.caldenia.tvliveplay.entities.TvTJOrSaveProgramJson;
import com.velraNix.log.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 频道数据解析管理类；默认加载，推荐频道
 *
 */
public class ChannelDataManager {

    /**
     * Play-state codes. getCurProgramPlayType returns the bare numbers 0, 1 and 2, which equal the
     * first three of these, so changing a value here does not change what that method returns.
     */
    public static final int PLAY_TYPE_LIVE = 0;// 直播
    public static final int PLAY_TYPE_PLAYBACK = 1;// 回放
    public static final int PLAY_TYPE_UPCOMING = 2;// 预告
    public static final int PLAY_TYPE_RESERVED_3 = 3;
    public static final int PLAY_TYPE_RESERVED_4 = 4;

    /**
     * Created on the first getInstance call and kept from then on; every caller shares this one
     * object and therefore its cacheFileName.
     */
    private static ChannelDataManager instance = null;
    /**
     * Starts as the build-type-0 name. chooseCacheFileName rewrites it at the start of every
     * loadChannelList call, and a build type other than 0, 1 or 2 leaves whatever name was there
     * before.
     */
    private String cacheFileName = "YDallcategoryandlistbase64.txt";

    public static ChannelDataManager getInstance() {
        if (instance == null)
            instance = new ChannelDataManager();
        return instance;
    }

    /**
     * 检测二维表中当前节目的播放状态
     *
     * @param cp
     *            二维表中的节目
     * @return 播放状态。0-直播；1-回看；2-预告
     */
    public int getCurProgramPlayType(TvProgram cp) {
        Logger.getInstance().info(Thread.currentThread().getStackTrace(),
                "getCurProgramPlayType");
        // Current time in milliseconds; getTimeInMillis gives the same instant whatever locale the
        // calendar was built with.
        long curSystemTime = Calendar.getInstance(Locale.CHINA)
                .getTimeInMillis();
        // startTime and endTime both come from j.a on the play time with ":00" appended. The
        // comparisons below treat them as millisecond instants on the same scale as curSystemTime.
        long startTime = j.a(cp.getPlayDtime() + ":00");
        // timeOut is a length in minutes turned into milliseconds: "30" adds 30 * 60 * 1000 =
        // 1,800,000. parsePrograms maps an empty timeOut to "0", which makes endTime equal
        // startTime, and Integer.parseInt throws NumberFormatException for non-numeric text.
        long endTime = j.a(cp.getPlayDtime() + ":00")
                + Integer.parseInt(cp.getTimeOut()) * 60 * 1000;
        // Worked case: a program starts at 18:10 with timeOut 140, so it ends at 20:30. At 20:31
        // now > end, giving 1 (playback); at 19:00 now >= start, giving 0 (live); at 18:00 the
        // result is 2 (upcoming). At exactly 20:30 the first test fails, so the end instant still
        // counts as live.
        return curSystemTime > endTime ? 1
                : (curSystemTime >= startTime ? 0 : 2);
    }

    /**
     * 是今天节目还是明天节目，用于显示；
     *
     * @param programDate
     * @return 今天；明天
     */
    public String getTodayOrTomorrowLabel(String programDate) {
        Logger.getInstance().info(Thread.currentThread().getStackTrace(),
                "getIsTodayOrTomorrowString");
        // Today's date as j.c renders it for the pattern "yyyy-MM-dd". The match below is plain
        // string equality, so both sides must share that exact form.
        String todayDate = j.c("yyyy-MM-dd");
        // Drops the last five characters, the "HH:mm" part, then trims the separating space, so
        // "yyyy-MM-dd HH:mm" becomes "yyyy-MM-dd". Input shorter than five characters makes
        // substring throw.
        programDate = programDate.substring(0, programDate.length() - 5).trim();
        // Any date other than today, past dates included, gets the second label.
        return programDate.equals(todayDate) ? "今天" : "明天";
    }

    /**
     * 解析频道信息接口返回结果Base64字符串，转化为非字符串可显示，并解析
     *
     * @param responseResultBase64
     */
    public void parseAllChannelCategoryResultBase64(String responseResultBase64) {
        // Decodes the whole payload with Base64.DEFAULT. The bytes become text through the
        // platform default charset, because new String is given no charset.
        String result = new String(Base64.decode(responseResultBase64,
                Base64.DEFAULT));
        Logger.getInstance().info(Thread.currentThread().getStackTrace(),
                "parseAllChannelCategoryResultBase64 result is: " + result);
        // The parse saves each category to the database and may replace ChannelConfig.allChannels.
        // The returned list is not used here.
        parseChannelCategoriesBasic(result);
    }

    /**
     * 解析频道信息接口返回整体字符串，每个频道包含 id, channelId, channelName, cid, trackerServer
     *
     * @param allCategoryAndListResult
     */
    public List<TvChannelCategoryAndList> parseChannelCategoriesBasic(
            String allCategoryAndListResult) {

        // Categories are collected in input order. On a JSONException the partial list is dropped
        // and null is returned, but categories handled before the failure have already been saved
        // and may already have replaced the global list.
        List<TvChannelCategoryAndList> channelCategories = new ArrayList<TvChannelCategoryAndList>();
        try {
            JSONArray result = new JSONArray(allCategoryAndListResult);
            for (int i = 0; i < result.length(); i++) {
                JSONObject channelCategoryJson = new JSONObject(
                        result.getString(i));
                TvChannelCategoryAndList cl = new TvChannelCategoryAndList();

                // id, code and name are required. getString throws for a missing key, which ends
                // the whole parse through the catch below.
                cl.setId(channelCategoryJson.getString("id"));
                cl.setCode(channelCategoryJson.getString("code"));
                cl.setName(channelCategoryJson.getString("name"));

                JSONArray channels = channelCategoryJson
                        .getJSONArray("channels");
                // A category with no channels is still added, saved and checked for ALLTV; only
                // its channel list stays empty.
                if (channels.length() != 0) {
                    for (int j = 0; j < channels.length(); j++) {
                        JSONObject channelJson = new JSONObject(
                                channels.getString(j));
                        TvChannel channel = new TvChannel();
                        // The channel's id comes from localCid, not from id. This parser keeps
                        // trackerServer and reads no stream server addresses;
                        // parseChannelCategoriesFull reads those instead.
                        channel.setId(channelJson.getString("localCid"));
                        channel.setChannelId(channelJson.getString("channelId"));
                        channel.setChannelName(channelJson
                                .getString("channelName"));
                        channel.setCid(channelJson.getString("cid"));
                        channel.setTrackerServer(channelJson
                                .getString("trackerServer"));

                        // Channels are appended in array order to the list that the category
                        // returns from getTvChannels.
                        cl.getTvChannels().add(channel);
                    }
                }
                channelCategories.add(cl);
                // Every category is saved, whatever its code; only the ALLTV one also reaches the
                // global list.
                saveCategoryToDb(cl);
                applyAllChannelList(cl);
            }
        } catch (JSONException e) {
            Logger.getInstance().error(Thread.currentThread().getStackTrace(),
                    "===json 转换error:" + e.getMessage());
            // null here, not an empty list, is how callers learn that the parse failed.
            return null;
        }
        return channelCategories;
    }

    /**
     * 解析频道信息接口返回整体字符串，每个频道包含 id, channelId, channelName, cid, groupLiveServer,
     * groupLiveServer2,timeShiftUrl, reseeUrl
     *
     * @param allCategoryAndListResult
     */
    public List<TvChannelCategoryAndList> parseChannelCategoriesFull(
            String allCategoryAndListResult) {
        // Same category handling and failure rules as parseChannelCategoriesBasic; only the
        // per-channel fields differ.
        List<TvChannelCategoryAndList> channelCategories = new ArrayList<TvChannelCategoryAndList>();
        try {
            JSONArray result = new JSONArray(allCategoryAndListResult);
            for (int i = 0; i < result.length(); i++) {
                JSONObject channelCategoryJson = new JSONObject(
                        result.getString(i));

                TvChannelCategoryAndList cl = new TvChannelCategoryAndList();
                cl.setId(channelCategoryJson.getString("id"));
                cl.setCode(channelCategoryJson.getString("code"));
                cl.setName(channelCategoryJson.getString("name"));

                JSONArray channels = channelCategoryJson
                        .getJSONArray("channels");
                if (channels.length() != 0) {
                    for (int j = 0; j < channels.length(); j++) {
                        JSONObject channelJson = new JSONObject(
                                channels.getString(j));
                        TvChannel channel = new TvChannel();
                        channel.setId(channelJson.getString("localCid"));
                        channel.setChannelId(channelJson.getString("channelId"));
                        channel.setChannelName(channelJson
                                .getString("channelName"));
                        channel.setCid(channelJson.getString("cid"));
                        // Keys map to fields as follows: groupLiveServer to udpUrl,
                        // groupLiveServer2 to rtspUrl, groupMoveServer to timeShiftUrl and
                        // groupBackServer to reseeUrl. All four keys must be present, and
                        // trackerServer is not read.
                        channel.setUdpUrl(channelJson
                                .getString("groupLiveServer"));
                        channel.setRtspUrl(channelJson
                                .getString("groupLiveServer2"));
                        channel.setTimeShiftUrl(channelJson
                                .getString("groupMoveServer"));
                        channel.setReseeUrl(channelJson
                                .getString("groupBackServer"));
                        cl.getTvChannels().add(channel);
                    }
                }
                channelCategories.add(cl);

                saveCategoryToDb(cl);
                applyAllChannelList(cl);
            }
        } catch (JSONException e) {
            Logger.getInstance().error(Thread.currentThread().getStackTrace(),
                    "===json 转换error:" + e.getMessage());
            return null;
        }
        return channelCategories;
    }

    /**
     * 若为全部频道分类，则用其频道替换全局频道列表。
     *
     * @param cl
     */
    private void applyAllChannelList(TvChannelCategoryAndList cl) {
        // Exact, case-sensitive match on the category code. If a payload holds several ALLTV
        // categories, each one replaces the list in turn and the last one wins.
        if (cl.getCode().equals("ALLTV")) {
            // Clearing first makes this a replacement, not a merge, so channels from an earlier
            // load do not remain. The list is changed in place, so any code holding the same list
            // object sees the new contents.
            ChannelConfig.allChannels.clear();
            ChannelConfig.allChannels.addAll(cl.getTvChannels());
            Logger.getInstance().info(Thread.currentThread().getStackTrace(),
                    "###将频道数据配到全局频道列表");
        }
    }

    /**
     * Stores one category as a record: its id, name and code, plus the string that gson.b produces
     * from its channel list, kept as the data string.
     */
    private void saveCategoryToDb(TvChannelCategoryAndList cl) {
        Logger.getInstance().info(Thread.currentThread().getStackTrace(),
                "###将频道数据保存到数据库");
        com.a.a.k gson = new com.a.a.k();
        TvChannelJson cj = new TvChannelJson();
        cj.setCategoryId(cl.getId());
        cj.setName(cl.getName());
        cj.setCode(cl.getCode());
        // loadChannelList later decodes this data string back into a TvChannel list, so the stored
        // form and that decode must keep the same shape.
        cj.setDataString(gson.b(cl.getTvChannels()));
        PlayDataStore.getInstance().insertChannelJson(cj);
    }

    /**
     * 数据库中有数据时，从数据库解析全局频道列表；
     * 数据库中无数据时，读取默认缓存文件并解析（解析时存入数据库，供下次使用）。
     */
    @SuppressWarnings("unchecked")
    public void loadChannelList(Context context) {
        // 构建渠道缓存文件名称
        chooseCacheFileName();
        Logger.getInstance().info(Thread.currentThread().getStackTrace(),
                "getDefaultAllCategoryAndList");
        // getAllChannelJson yields a single record, and its data string is read as the complete
        // channel list. A null result sends loading to the bundled cache file instead.
        TvChannelJson categoryJson = PlayDataStore.getInstance()
                .getAllChannelJson();
        if (categoryJson == null) {// no data in
                                    // db
            // 获取缓存文件
            String fileString = l.a(context,
                    cacheFileName, "UTF-8");
            // The text that l.a returns for the chosen file name goes straight to the Base64
            // parser, which saves each category it finds.
            Logger.getInstance().info(Thread.currentThread().getStackTrace(),
                    "base64file content is : " + fileString);
            // 设置数据为全局渠道列表
            parseAllChannelCategoryResultBase64(fileString);
        } else {
            // parse from db
            Logger.getInstance().info(Thread.currentThread().getStackTrace(),
                    "getdata from database");
            com.a.a.k gson = new com.a.a.k();
            // The stored data string is decoded with the list type taken from
            // ChannelListTypeHolder; the cast is unchecked, hence the annotation on the method.
            List<TvChannel> list = (List<TvChannel>) gson.a(categoryJson.getDataString(),
                    new ChannelListTypeHolder(this).b());
            // Replaces the global list wholesale, the same way applyAllChannelList does for a
            // freshly parsed ALLTV category.
            ChannelConfig.allChannels.clear();
            ChannelConfig.allChannels.addAll(list);
        }
    }

    /**
     * Builds the ordered recommended-channel list from the saved list stored under "livetj" and
     * from eight default channel names.
     */
    @SuppressWarnings("unchecked")
    public List<RecommendAndSaveChannelsRes> getRecommendedChannels(
            Context context) {
        // v.b reads the saved list text under the key "livetj". When x.b reports true for that
        // text, channels stays an empty list and every slot falls back to its default name.
        String savedChannelToken = v.b(context,
                "livetj");
        List<RecommendAndSaveChannelsRes> channels = new ArrayList<RecommendAndSaveChannelsRes>();
        if (!x.b(savedChannelToken)) {
            com.a.a.k gson = new com.a.a.k();
            // The null checks in each pass below also cover the case where this decode yields
            // null.
            channels = (List<RecommendAndSaveChannelsRes>) gson.a(savedChannelToken,
                            new RecommendListToken(this).b());
        }

        List<RecommendAndSaveChannelsRes> recmdList = new ArrayList<>();

        // There are eight slots, one per pass, and output order follows slot order. In pass k, the
        // saved entry k is added for every channel whose name matches its cname. Otherwise, a new
        // entry is built for any channel with the slot's default name. One pass can therefore add
        // nothing, one entry or several; a saved entry and a default can both appear if different
        // channels match each. Only channels in ChannelConfig.allChannels can be recommended, so an
        // empty global list gives an empty result.
        for (TvChannel chan : ChannelConfig.allChannels) {
            String cName = chan.getChannelName();

            // Slot 1 takes the saved entry only when the saved list has at least one entry. Worked
            // case: a saved list of three entries fills slots 1 to 3 from their cnames and slots 4
            // to 8 from defaults, while an empty saved list gives defaults only. The saved object
            // itself is added, so two channels with that name add the same object twice.
            if (channels != null && channels.size() >= 1
                    && channels.get(0).getCname().equals(cName)) {
                recmdList.add(channels.get(0));
                continue;
            } else if ("\u9999\u9999\u7f8e\u98df".equals(cName)) {
                // A fallback entry carries only the channel's name and its id as localId; other
                // fields of RecommendAndSaveChannelsRes are left unset.
                RecommendAndSaveChannelsRes res = new RecommendAndSaveChannelsRes();
                res.setCname(chan.getChannelName());
                res.setLocalId(chan.getId());
                recmdList.add(res);
            }
        }
        // Each slot rescans the whole global list, so building the result takes eight passes over
        // allChannels.
        for (TvChannel chan : ChannelConfig.allChannels) {
            String cName = chan.getChannelName();
            if (channels != null && channels.size() >= 2
                    && channels.get(1).getCname().equals(cName)) {
                recmdList.add(channels.get(1));
                continue;
            } else if ("\u53cc\u5347\u82f1\u96c4\u4f1a".equals(cName)) {
                RecommendAndSaveChannelsRes res = new RecommendAndSaveChannelsRes();
                res.setCname(chan.getChannelName());
                res.setLocalId(chan.getId());
                recmdList.add(res);
            }
        }
        for (TvChannel chan : ChannelConfig.allChannels) {
            String cName = chan.getChannelName();
            if (channels != null && channels.size() >= 3
                    && channels.get(2).getCname().equals(cName)) {
                recmdList.add(channels.get(2));
                continue;
            } else if ("\u6e56\u5357\u536b\u89c6".equals(cName)) {
                RecommendAndSaveChannelsRes res = new RecommendAndSaveChannelsRes();
                res.setCname(chan.getChannelName());
                res.setLocalId(chan.getId());
                recmdList.add(res);
            }
        }
        for (TvChannel chan : ChannelConfig.allChannels) {
            String cName = chan.getChannelName();
            if (channels != null && channels.size() >= 4
                    && channels.get(3).getCname().equals(cName)) {
                recmdList.add(channels.get(3));
                continue;
            } else if ("\u6d59\u6c5f\u536b\u89c6".equals(cName)) {
                RecommendAndSaveChannelsRes res = new RecommendAndSaveChannelsRes();
                res.setCname(chan.getChannelName());
                res.setLocalId(chan.getId());
                recmdList.add(res);
            }
        }
        for (TvChannel chan : ChannelConfig.allChannels) {
            String cName = chan.getChannelName();
            if (channels != null && channels.size() >= 5
                    && channels.get(4).getCname().equals(cName)) {
                recmdList.add(channels.get(4));
                continue;
            } else if ("\u4e2d\u592e\u4e09\u5957".equals(cName)) {
                RecommendAndSaveChannelsRes res = new RecommendAndSaveChannelsRes();
                res.setCname(chan.getChannelName());
                res.setLocalId(chan.getId());
                recmdList.add(res);
            }
        }
        for (TvChannel chan : ChannelConfig.allChannels) {
            String cName = chan.getChannelName();
            if (channels != null && channels.size() >= 6
                    && channels.get(5).getCname().equals(cName)) {
                recmdList.add(channels.get(5));
                continue;
            } else if ("\u4e2d\u592e\u56db\u5957".equals(cName)) {
                RecommendAndSaveChannelsRes res = new RecommendAndSaveChannelsRes();
                res.setCname(chan.getChannelName());
                res.setLocalId(chan.getId());
                recmdList.add(res);
            }
        }
        for (TvChannel chan : ChannelConfig.allChannels) {
            String cName = chan.getChannelName();
            if (channels != null && channels.size() >= 7
                    && channels.get(6).getCname().equals(cName)) {
                recmdList.add(channels.get(6));
                continue;
            } else if ("\u4e2d\u592e\u4e00\u5957".equals(cName)) {
                RecommendAndSaveChannelsRes res = new RecommendAndSaveChannelsRes();
                res.setCname(chan.getChannelName());
                res.setLocalId(chan.getId());
                recmdList.add(res);
            }
        }
        for (TvChannel chan : ChannelConfig.allChannels) {
            String cName = chan.getChannelName();
            if (channels != null && channels.size() >= 8
                    && channels.get(7).getCname().equals(cName)) {
                recmdList.add(channels.get(7));
                continue;
            } else if ("\u4e2d\u592e\u65b0\u95fb".equals(cName)) {
                RecommendAndSaveChannelsRes res = new RecommendAndSaveChannelsRes();
                res.setCname(chan.getChannelName());
                res.setLocalId(chan.getId());
                recmdList.add(res);
            }
        }
        return recmdList;
    }

    /**
     * Uses the same eight-slot scheme as getRecommendedChannels, but the saved list comes from the
     * key "olympiclivetj" and is decoded with the type from SavedListToken. Slots 1 to 6 use the
     * same default names, while slots 7 and 8 use different ones.
     */
    @SuppressWarnings("unchecked")
    public List<RecommendAndSaveChannelsRes> getOlympicRecommendedChannels(
            Context context) {
        String savedChannelToken = v.b(
                context, "olympiclivetj");

        List<RecommendAndSaveChannelsRes> channels = new ArrayList<RecommendAndSaveChannelsRes>();
        // As in the main builder, an x.b result of true leaves channels empty, so each slot falls
        // back to its default name.
        if (!x.b(savedChannelToken)) {
            com.a.a.k gson = new com.a.a.k();
            channels = (List<RecommendAndSaveChannelsRes>) gson.a(savedChannelToken,
                    new SavedListToken(this).b());
        }
        List<RecommendAndSaveChannelsRes> recmdList = new ArrayList<>();
        // Output order is slot order first, then order within allChannels. An empty global list
        // returns an empty list whatever was saved.
        for (TvChannel chan : ChannelConfig.allChannels) {
            String cName = chan.getChannelName();
            if (channels != null && channels.size() >= 1
                    && channels.get(0).getCname().equals(cName)) {
                recmdList.add(channels.get(0));
                continue;
            } else if ("\u9999\u9999\u7f8e\u98df".equals(cName)) {
                RecommendAndSaveChannelsRes res = new RecommendAndSaveChannelsRes();
                res.setCname(chan.getChannelName());
                res.setLocalId(chan.getId());
                recmdList.add(res);
            }
        }
        for (TvChannel chan : ChannelConfig.allChannels) {
            String cName = chan.getChannelName();
            if (channels != null && channels.size() >= 2
                    && channels.get(1).getCname().equals(cName)) {
                recmdList.add(channels.get(1));
                continue;
            } else if ("\u53cc\u5347\u82f1\u96c4\u4f1a".equals(cName)) {
                RecommendAndSaveChannelsRes res = new RecommendAndSaveChannelsRes();
                res.setCname(chan.getChannelName());
                res.setLocalId(chan.getId());
                recmdList.add(res);
            }
        }
        for (TvChannel chan : ChannelConfig.allChannels) {
            String cName = chan.getChannelName();
            if (channels != null && channels.size() >= 3
                    && channels.get(2).getCname().equals(cName)) {
                recmdList.add(channels.get(2));
                continue;
            } else if ("\u6e56\u5357\u536b\u89c6".equals(cName)) {
                RecommendAndSaveChannelsRes res = new RecommendAndSaveChannelsRes();
                res.setCname(chan.getChannelName());
                res.setLocalId(chan.getId());
                recmdList.add(res);
            }
        }
        for (TvChannel chan : ChannelConfig.allChannels) {
            String cName = chan.getChannelName();
            if (channels != null && channels.size() >= 4
                    && channels.get(3).getCname().equals(cName)) {
                recmdList.add(channels.get(3));
                continue;
            } else if ("\u6d59\u6c5f\u536b\u89c6".equals(cName)) {
                RecommendAndSaveChannelsRes res = new RecommendAndSaveChannelsRes();
                res.setCname(chan.getChannelName());
                res.setLocalId(chan.getId());
                recmdList.add(res);
            }
        }
        for (TvChannel chan : ChannelConfig.allChannels) {
            String cName = chan.getChannelName();
            if (channels != null && channels.size() >= 5
                    && channels.get(4).getCname().equals(cName)) {
                recmdList.add(channels.get(4));
                continue;
            } else if ("\u4e2d\u592e\u4e09\u5957".equals(cName)) {
                RecommendAndSaveChannelsRes res = new RecommendAndSaveChannelsRes();
                res.setCname(chan.getChannelName());
                res.setLocalId(chan.getId());
                recmdList.add(res);
            }
        }
        for (TvChannel chan : ChannelConfig.allChannels) {
            String cName = chan.getChannelName();
            if (channels != null && channels.size() >= 6
                    && channels.get(5).getCname().equals(cName)) {
                recmdList.add(channels.get(5));
                continue;
            } else if ("\u4e2d\u592e\u56db\u5957".equals(cName)) {
                RecommendAndSaveChannelsRes res = new RecommendAndSaveChannelsRes();
                res.setCname(chan.getChannelName());
                res.setLocalId(chan.getId());
                recmdList.add(res);
            }
        }
        // Slot 7 here falls back to a different default name from slot 7 of
        // getRecommendedChannels, and slot 8 below differs as well.
        for (TvChannel chan : ChannelConfig.allChannels) {
            String cName = chan.getChannelName();
            if (channels != null && channels.size() >= 7
                    && channels.get(6).getCname().equals(cName)) {
                recmdList.add(channels.get(6));
                continue;
            } else if ("\u5c71\u4e1c\u536b\u89c6".equals(cName)) {
                RecommendAndSaveChannelsRes res = new RecommendAndSaveChannelsRes();
                res.setCname(chan.getChannelName());
                res.setLocalId(chan.getId());
                recmdList.add(res);
            }
        }
        for (TvChannel chan : ChannelConfig.allChannels) {
            String cName = chan.getChannelName();
            if (channels != null && channels.size() >= 8
                    && channels.get(7).getCname().equals(cName)) {
                recmdList.add(channels.get(7));
                continue;
            } else if ("\u5b89\u5fbd\u536b\u89c6".equals(cName)) {
                RecommendAndSaveChannelsRes res = new RecommendAndSaveChannelsRes();
                res.setCname(chan.getChannelName());
                res.setLocalId(chan.getId());
                recmdList.add(res);
            }
        }
        return recmdList;
    }

    /**
     * 根据打包类型，选择资源文件
     */
    private void chooseCacheFileName() {
        // Build type 0 and the initial field value name the same file, so type 0 gives that name
        // even on the first call.
        if (ChannelConfig.getBuildType() == 0) {
            cacheFileName = "YDallcategoryandlistbase64.txt";
        } else if (ChannelConfig.getBuildType() == 1) {
            cacheFileName = "DXZXallcategoryandlistbase64.txt";
        } else if (ChannelConfig.getBuildType() == 2) {
            cacheFileName = "DXHWallcategoryandlistbase64.txt";
        }
        // Printed to standard output, not through Logger.
        System.out.println("###Test: 缓存文件名称："+cacheFileName);
    }

    /**
     * Built-in Base64 text used by loadDefaultRecommendPrograms. It must decode to a JSON array
     * whose objects carry every key parsePrograms reads, or that method gets null.
     */
    private String defaultProgramData = "W3siY2hhbm5lbElkIjoiMzg1IiwiY2hhbm5lbE5hbWUiOiLmsJHnlJ/popHpgZMiLCJjaWQiOiIiLCJncm91cEJhY2tTZXJ2ZXIiOiIiLCJncm91cExpdmVTZXJ2ZXIiOiIiLCJncm91cExpdmVTZXJ2ZXIyIjoiIiwiZ3JvdXBNb3ZlU2VydmVyIjoiIiwiaGxvZ29JbWdVcmwiOiJodHRwOi8vZXBnLmRheGlhbmdqaWEuY29tOjEwMzcxL3NvdXJjZS9saXZlLzk5OTk5OS8xOWY0OTc4ZDNlNWZjNzU4ZDUxYzc1YjhkNzM4MTM3YS5qcGciLCJsb2NhbENpZCI6IjMzIiwibG9nb0ltZ1VybCI6Ii9saXZlLzk5OTk5OS8zYTNmOTQ5NTI2ZTU5NmQ5N2I2Y2E4NTQyMzVkODBjZC5qcGciLCJwbGF5RHRpbWUiOiIyMDIwLTAyLTIyIDE4OjEwIiwicGxheUlkIjoiIiwicHJvZ3JhbUlkIjoiODQ5MjQzNzEiLCJwcm9ncmFtTmFtZSI6IuWwj+iOieW4ruW/meWkp+WPguiAgyIsInRpbWVPdXQiOiIxNDAiLCJ0cmFja2VyU2VydmVyIjoiaHR0cDovLzExMS43LjE3NC4xMS9QTFRWLzg4ODg4ODg4LzIyNC8zMjIxMjI2MTQxL2luZGV4Lm0zdTg/aWNwaWQ9ODg4ODg4ODgmc2VydmljZXR5cGU9Iiwid2xvZ29JbWdVcmwiOiJodHRwOi8vZXBnLmRheGlhbmdqaWEuY29tOjEwMzcxL3NvdXJjZS9saXZlLzk5OTk5OS9jNDg0YTg3MmU1OTUyMTMwNGE5ODI2YjMyNGVjNTgyZi5qcGcifSx7ImNoYW5uZWxJZCI6IiIsImNoYW5uZWxOYW1lIjoi5rGf6IuP5Y2r6KeGIiwiY2lkIjoiIiwiaGxvZ29JbWdVcmwiOiJodHRwOi8vZXBnLmRheGlhbmdqaWEuY29tOjEwMzcxL3NvdXJjZS9saXZlLzk5OTk5OS83OGQ2MGMyZmRiMDE4ZWUzYTBmNTk0OWZmMWFiZDEzZC5wbmciLCJsb2NhbENpZCI6IjYzIiwibG9nb0ltZ1VybCI6Imh0dHA6Ly9lcGcuZGF4aWFuZ2ppYS5jb206MTAzNzEvc291cmNlIiwicGxheUR0aW1lIjoiIiwicGxheUlkIjoiIiwicHJvZ3JhbUlkIjoiIiwicHJvZ3JhbU5hbWUiOiIiLCJ0aW1lT3V0IjoiIiwidHJhY2tlclNlcnZlciI6Imh0dHA6Ly8xMTEuNy4xNDQuOS9QTFRWLzg4ODg4ODg4LzIyNC8zMjIxMjI1OTA4L2luZGV4Lm0zdTg/aWNwaWQ9ODg4ODg4ODgmc2VydmljZXR5cGU9Iiwid2xvZ29JbWdVcmwiOiJodHRwOi8vZXBnLmRheGlhbmdqaWEuY29tOjEwMzcxL3NvdXJjZSJ9LHsiY2hhbm5lbElkIjoiIiwiY2hhbm5lbE5hbWUiOiLmtZnmsZ/ljavop4YiLCJjaWQiOiIiLCJobG9nb0ltZ1VybCI6Imh0dHA6Ly9lcGcuZGF4aWFuZ2ppYS5jb206MTAzNzEvc291cmNlL2xpdmUvOTk5OTk5LzljMzVmOTRmZjk1ZTA5MWVkMjJjYTE3NTRkZWJkZjUwLnBuZyIsImxvY2FsQ2lkIjoiNjEiLCJsb2dvSW1nVXJsIjoiaHR0cDovL2VwZy5kYXhpYW5namlhLmNvbToxMDM3MS9zb3VyY2UiLCJwbGF5RHRpbWUiOiIiLCJwbGF5SWQiOiIiLCJwcm9ncmFtSWQiOiIiLCJwcm9ncmFtTmFtZSI6IiIsInRpbWVPdXQiOiIiLCJ0cmFja2VyU2VydmVyIjoiaHR0cDovLzExMS43LjE0NC45L1BMVFYvODg4ODg4ODgvMjI0LzMyMjEyMjU5MDEvaW5kZXgubTN1OD9pY3BpZD04ODg4ODg4OCZzZXJ2aWNldHlwZT0iLCJ3bG9nb0ltZ1VybCI6Imh0dHA6Ly9lcGcuZGF4aWFuZ2ppYS5jb206MTAzNzEvc291cmNlIn0seyJjaGFubmVsSWQiOiIiLCJjaGFubmVsTmFtZSI6IuS4reWkruS6lOWllyIsImNpZCI6IiIsImhsb2dvSW1nVXJsIjoiaHR0cDovL2VwZy5kYXhpYW5namlhLmNvbToxMDM3MS9zb3VyY2UvbGl2ZS85OTk5OTkvYmY4ZGZlMWRhZWYwY2EyZjA4ZDQzZTZlNzlkY2RlN2MucG5nIiwibG9jYWxDaWQiOiI1IiwibG9nb0ltZ1VybCI6Imh0dHA6Ly9lcGcuZGF4aWFuZ2ppYS5jb206MTAzNzEvc291cmNlIiwicGxheUR0aW1lIjoiIiwicGxheUlkIjoiIiwicHJvZ3JhbUlkIjoiIiwicHJvZ3JhbU5hbWUiOiIiLCJ0aW1lT3V0IjoiIiwidHJhY2tlclNlcnZlciI6Imh0dHA6Ly8xMTEuNy4xNDQuOS9QTFRWLzg4ODg4ODg4LzIyNC8zMjIxMjI1OTAzL2luZGV4Lm0zdTg/aWNwaWQ9ODg4ODg4ODgmc2VydmljZXR5cGU9Iiwid2xvZ29JbWdVcmwiOiJodHRwOi8vZXBnLmRheGlhbmdqaWEuY29tOjEwMzcxL3NvdXJjZSJ9LHsiY2hhbm5lbElkIjoiIiwiY2hhbm5lbE5hbWUiOiLmuZbljZfljavop4YiLCJjaWQiOiIiLCJobG9nb0ltZ1VybCI6Imh0dHA6Ly9lcGcuZGF4aWFuZ2ppYS5jb206MTAzNzEvc291cmNlL2xpdmUvOTk5OTk5LzkzZTEzNjI5NTJlZmIzZThkMWI3YWY4OTczMGQ5ZjRiLnBuZyIsImxvY2FsQ2lkIjoiNzQiLCJsb2dvSW1nVXJsIjoiaHR0cDovL2VwZy5kYXhpYW5namlhLmNvbToxMDM3MS9zb3VyY2UiLCJwbGF5RHRpbWUiOiIiLCJwbGF5SWQiOiIiLCJwcm9ncmFtSWQiOiIiLCJwcm9ncmFtTmFtZSI6IiIsInRpbWVPdXQiOiIiLCJ0cmFja2VyU2VydmVyIjoiaHR0cDovLzExMS43LjE0NC45L1BMVFYvODg4ODg4ODgvMjI0LzMyMjEyMjU5MDYvaW5kZXgubTN1OD9pY3BpZD04ODg4ODg4OCZzZXJ2aWNldHlwZT0iLCJ3bG9nb0ltZ1VybCI6Imh0dHA6Ly9lcGcuZGF4aWFuZ2ppYS5jb206MTAzNzEvc291cmNlIn0seyJjaGFubmVsSWQiOiIiLCJjaGFubmVsTmFtZSI6IuWxseS4nOWNq+inhiIsImNpZCI6IiIsImhsb2dvSW1nVXJsIjoiaHR0cDovL2VwZy5kYXhpYW5namlhLmNvbToxMDM3MS9zb3VyY2UvbGl2ZS85OTk5OTkvZmNlYjI1Y2YxZjA1MDQyOTM3MDBkNzFkMzAxZjYxYzAucG5nIiwibG9jYWxDaWQiOiI2NyIsImxvZ29JbWdVcmwiOiJodHRwOi8vZXBnLmRheGlhbmdqaWEuY29tOjEwMzcxL3NvdXJjZSIsInBsYXlEdGltZSI6IiIsInBsYXlJZCI6IiIsInByb2dyYW1JZCI6IiIsInByb2dyYW1OYW1lIjoiIiwidGltZU91dCI6IiIsInRyYWNrZXJTZXJ2ZXIiOiJodHRwOi8vMTExLjcuMTQ0LjkvUExUVi84ODg4ODg4OC8yMjQvMzIyMTIyNTkxNS9pbmRleC5tM3U4P2ljcGlkPTg4ODg4ODg4JnNlcnZpY2V0eXBlPSIsIndsb2dvSW1nVXJsIjoiaHR0cDovL2VwZy5kYXhpYW5namlhLmNvbToxMDM3MS9zb3VyY2UifV0=";

    /**
     * Decodes the built-in program data, parses it, stores the parsed list as a record typed
     * "DB_JSON_RECOMMEND_PROGRAM" and returns the same list.
     */
    public List<TvProgram> loadDefaultRecommendPrograms() {
        Logger.getInstance().info(Thread.currentThread().getStackTrace(),
                "getTJDefaultProgramList");
        // Decoded with Base64.DEFAULT and turned into text with the platform default charset, as
        // in parseAllChannelCategoryResultBase64.
        byte[] data = Base64.decode(defaultProgramData, Base64.DEFAULT);
        String targetTVScheduleString = new String(data);
        // If parsing fails, list is null; that null is still handed to gson.b, stored and
        // returned.
        List<TvProgram> list = parsePrograms(targetTVScheduleString);
        TvTJOrSaveProgramJson tjpj = new TvTJOrSaveProgramJson();
        tjpj.setType("DB_JSON_RECOMMEND_PROGRAM");
        com.a.a.k gson = new com.a.a.k();
        tjpj.setJsonData(gson.b(list));
        PlayDataStore.getInstance().insertTJOrSaveProgram(tjpj);
        return list;
    }

    /**
     * Maps a JSON array of program objects to TvProgram objects in input order. Every key read
     * here is required. One missing key or a non-object element ends the parse, logs the error and
     * returns null rather than the programs read so far.
     */
    public List<TvProgram> parsePrograms(String jsonPrograms) {
        try {
            List<TvProgram> programList = new ArrayList<>();
            JSONArray jarry = new JSONArray(jsonPrograms);
            for (int i = 0; i < jarry.length(); i++) {
                JSONObject obj = jarry.getJSONObject(i);
                TvProgram program = new TvProgram();
                program.setChannelId(obj.getString("channelId"));
                program.setChannelName(obj.getString("channelName"));
                program.setCid(obj.getString("cid"));
                program.setHlogoImgUrl(obj.getString("hlogoImgUrl"));
                program.setLocalCid(obj.getString("localCid"));
                program.setLogoImgUrl(obj.getString("logoImgUrl"));
                program.setPlayDtime(obj.getString("playDtime"));
                program.setPlayId(obj.getString("playId"));
                // programId becomes the program's id, while localCid is kept separately.
                program.setId(obj.getString("programId"));
                String orgiNameWithCategory = obj.getString("programName");
                // Keeps only the text after the last full-width colon: "A：B" gives "B", "A：B：C"
                // gives "C", and a name ending in that colon gives an empty string. An ASCII colon
                // is not matched, so such a name is kept whole.
                if (orgiNameWithCategory.lastIndexOf("：") != -1) {
                    program.setProgramName(orgiNameWithCategory
                            .substring(
                                    orgiNameWithCategory.lastIndexOf("：") + 1,
                                    orgiNameWithCategory.length()));
                } else {
                    program.setProgramName(orgiNameWithCategory);
                }
                // An empty timeOut becomes "0" so that getCurProgramPlayType can parse it; the
                // program then has zero length.
                if (obj.getString("timeOut").equals("")) {
                    program.setTimeOut("0");
                } else {
                    program.setTimeOut(obj.getString("timeOut"));
                }
                // Only this parser keeps trackerServer; parseProgramsWithServers reads the four
                // group server keys instead.
                program.setTrackerServer(obj.getString("trackerServer"));
                program.setWlogoImgUrl(obj.getString("wlogoImgUrl"));
                programList.add(program);
            }
            return programList;
        } catch (JSONException e) {
            Logger.getInstance().error(Thread.currentThread().getStackTrace(),
                    "===json 转换error:" + e.getMessage());
        }
        return null;
    }

    /**
     * Parsed with servers relative 4 kinds of urls are added when parsing
     * 
     * @param jsonPrograms
     * @return
     */
    public List<TvProgram> parseProgramsWithServers(String jsonPrograms) {
        // Same parsing and null-on-failure rules as parsePrograms, including the name trimming and
        // the empty-timeOut rule. This variant skips trackerServer and requires the four group
        // server keys.
        try {
            List<TvProgram> programList = new ArrayList<>();
            JSONArray jarry = new JSONArray(jsonPrograms);
            for (int i = 0; i < jarry.length(); i++) {
                JSONObject obj = jarry.getJSONObject(i);
                TvProgram program = new TvProgram();
                program.setChannelId(obj.getString("channelId"));
                program.setChannelName(obj.getString("channelName"));
                program.setCid(obj.getString("cid"));
                program.setHlogoImgUrl(obj.getString("hlogoImgUrl"));
                program.setLocalCid(obj.getString("localCid"));
                program.setLogoImgUrl(obj.getString("logoImgUrl"));
                program.setPlayDtime(obj.getString("playDtime"));
                program.setPlayId(obj.getString("playId"));
                program.setId(obj.getString("programId"));
                String orgiNameWithCategory = obj.getString("programName");
                if (orgiNameWithCategory.lastIndexOf("：") != -1) {
                    program.setProgramName(orgiNameWithCategory
                            .substring(
                                    orgiNameWithCategory.lastIndexOf("：") + 1,
                                    orgiNameWithCategory.length()));
                } else {
                    program.setProgramName(orgiNameWithCategory);
                }
                if (obj.getString("timeOut").equals("")) {
                    program.setTimeOut("0");
                } else {
                    program.setTimeOut(obj.getString("timeOut"));
                }
                program.setWlogoImgUrl(obj.getString("wlogoImgUrl"));
                // All four server addresses must be present, and any one missing key makes the
                // whole call return null.
                program.setGroupLiveServer(obj.getString("groupLiveServer"));
                program.setGroupLiveServer2(obj.getString("groupLiveServer2"));
                program.setGroupBackServer(obj.getString("groupBackServer"));
                program.setGroupMoveServer(obj.getString("groupMoveServer"));
                programList.add(program);
            }
            return programList;
        } catch (JSONException e) {
            Logger.getInstance().error(Thread.currentThread().getStackTrace(),
                    "===json 转换error:" + e.getMessage());
        }
        return null;
    }
}
