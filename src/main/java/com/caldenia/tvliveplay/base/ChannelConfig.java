/*
 * Holds process-wide static configuration and playback state, plus the helpers that read them.
 * applyServerConfig picks one of two server groups by index, rebuilds every base and API URL, and
 * fills licence, deviceModel and softwareVersion from system properties. Channel lookups search
 * allChannels, which must be loaded before restoreLastChannel or the id mappers can return
 * anything. setCurrentChannel and findProgramById find the program airing now from PlayDataStore's
 * stored schedule JSON and fall back to the channel's own fields. Every field is static and shared
 * by all callers.
 */
package com.caldenia.tvliveplay.base;

import android.content.Context;
import android.os.SystemProperties;

import com.ab.f.j;
import com.ab.f.v;
import com.ab.f.x;
import com.caldenia.tvliveplay.db.PlayDataStore;
import com.caldenia.tvliveplay.entities.TvChannel;
import com.caldenia.tvliveplay.entities.TvChannelJson;
import com.caldenia.tvliveplay.entities.TvChannelProgram;
import com.caldenia.tvliveplay.entities.TvProgram;
import com.caldenia.tvliveplay.entities.TvProgramJson;
import com.velraNix.log.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ChannelConfig {
    public static final String ACTION_CHANNEL_CATEGORY = "ACTION_CHANNEL_CATEGORY";
    public static final String ACTION_CHANNEL_PROGRAM = "ACTION_CHANNEL_PROGRAM";
    public static final String APP_KEY_PRIMARY = "YOUR_APP_KEY_PRIMARY";
    public static final String APP_KEY_SECONDARY = "YOUR_APP_KEY_SECONDARY";
    /**
     * Starts at -1. applyServerConfig sets it to 0 or 3, and getLicence falls back to licence "3"
     * for type 2 and "2" for type 1.
     */
    private static int buildType = -1;
    public static int currentChannelIndex = -1;
    public static String deviceToken = "";
    // 3A鉴权返回的城市编码，请求时作为cityCode上送
    public static String refreshToken = "";
    public static boolean liveFlag = false;
    public static boolean favoritesChanged = false;
    public static boolean liveMode = true;
    /**
     * Shared object: setCurrentChannel either replaces it with a found program or overwrites its
     * fields in place. In the second case, any holder of the old reference sees the change.
     */
    public static TvProgram currentProgram = new TvProgram();
    public static List<TvChannel> channelList = new ArrayList();
    /**
     * Searched by findChannelById, restoreLastChannel and the id mappers; nothing in this class
     * fills it.
     */
    public static List<TvChannel> allChannels = new ArrayList();
    public static List<TvProgramJson> programJsonList = new ArrayList();
    /**
     * Read by isNotBlocked; an empty list blocks nothing.
     */
    public static List<String> blockedIds = new ArrayList();
    /**
     * Read by isNotAllowed; an empty list makes every channel count as not allowed.
     */
    public static List<String> allowedIds = new ArrayList();
    public static List<String> filterIds = new ArrayList();
    public static int playerMode = 0;
    public static int volumeBeforeMute = -1;
    public static boolean isDemoMode = false;
    public static boolean isSecure = true;
    public static String MSG_AUTH_INVALID = "机顶盒鉴权不合法，请联系移动客服人员";
    public static boolean isUpgrading = false;
    public static boolean isSoundOn = true;
    public static boolean isBusy = false;
    public static int programValidMinutes = 3;
    public static int behaviourUploadMinutes = 30;
    // 3A鉴权请求间隔（分钟），authData第三项+1
    public static int authInterval = 181;
    public static int heartbeatInterval = 3 * 60;
    public static String heartbeatKey = "xhahearttime";
    public static final String DEFAULT_CHANNEL_ID = "99";
    public static int heartbeatMinutes = 1;
    public static final String VENDOR_BESTV = "BesTV";
    public static final String VENDOR_NSB = "NSB";
    public static final String MODEL_UP2016 = "UP2016";
    public static final String MODEL_HT660 = "HT660";
    public static final String VENDOR_JIESAI = "JIESAI";
    public static final String PROP_LICENCE = "ro.build.licence";
    public static final String SERVER_URL = "http://portal.example";
    public static final String SERVER_HOST = "portal.example";
    public static boolean replayFinished = false;
    public static boolean isConnected = false;
    public static String defaultGuideType = "3";
    public static boolean isStandby = false;
    public static boolean isRecording = false;
    public static boolean descrambleEnabled = false;
    public static boolean isAutoPlay = true;
    public static boolean forceDefaultChannel = false;
    public static boolean isSwitching = false;
    public static boolean isLoading = false;
    private static int serverType = 0;
    /**
     * The default of 14400 seconds is four hours. applyServerConfig sets 14400 for index 0 and
     * 3600, one hour, for indexes 1 to 3.
     */
    public static long timeShiftWindowSeconds = 14400;
    public static final int STATE_ZERO = 0;
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int TYPE_ZERO = 0;
    public static final int TYPE_ONE = 1;
    public static final int FLAG_OFF = 0;
    public static final int FLAG_ON = 1;

    /**
     * Uses the key "theme", the same key setTheme passes to v.a.
     */
    public static int getTheme(Context context) {
        return v.a(context, "theme");
    }

    public static void setTheme(Context context, int themeId) {
        v.a(context, "theme", themeId);
    }

    /**
     * Prefers the program airing now on the channel's local id. If none is found, the existing
     * currentProgram is mutated with the channel's ids, name and four stream URLs, with empty
     * program name and play time. channel must be non-null.
     */
    public static void setCurrentChannel(TvChannel channel) {
        TvProgram program = findProgramById(channel.getId());
        if (program != null) {
            currentProgram = program;
            return;
        }
        currentProgram.setChannelId(channel.getChannelId());
        currentProgram.setChannelName(channel.getChannelName());
        currentProgram.setCid(channel.getCid());
        currentProgram.setLocalCid(channel.getId());
        currentProgram.setProgramName("");
        currentProgram.setPlayDtime("");
        currentProgram.setGroupLiveServer(channel.getUdpUrl());
        currentProgram.setGroupLiveServer2(channel.getRtspUrl());
        currentProgram.setGroupMoveServer(channel.getTimeShiftUrl());
        currentProgram.setGroupBackServer(channel.getReseeUrl());
    }

    /**
     * Parses today's schedule for the local id from PlayDataStore and returns the first program
     * whose window covers the current time. Returns null when there is no schedule or no match.
     * Start is j.a of playDtime with ":00" appended, and end adds timeOut minutes to it.
     */
    public static TvProgram findProgramById(String id) {
        TvProgramJson json = PlayDataStore.getInstance().getTodayProgramJson(id);
        if (json != null) {
            List<TvProgram> programs = ChannelParser.parsePrograms(json);
            for (int i = 0; i < programs.size(); i++) {
                long startTime = j.a(String.valueOf(programs.get(i).getPlayDtime()) + ":00");
                Calendar cal = Calendar.getInstance(Locale.CHINA);
                long curTime = cal.getTimeInMillis();
                long endTime = 0;
                // If timeOut fails the x.b or x.g check, endTime stays 0 and the program can never
                // match, since the current time is above 0.
                if (!x.b(programs.get(i).getTimeOut()) && x.g(programs.get(i).getTimeOut())) {
                    // Example: timeOut "30" adds 30 * 60 * 1000 = 1,800,000 ms, so a program
                    // starting at S matches from S through S + 1,800,000 ms inclusive.
                    endTime = j.a(String.valueOf(programs.get(i).getPlayDtime()) + ":00") + (Integer.parseInt(programs.get(i).getTimeOut()) * 60 * 1000);
                }
                if (curTime <= endTime && curTime >= startTime) {
                    return programs.get(i);
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Returns null for a null or empty allChannels; otherwise id must be non-null, because equals
     * is called on it.
     */
    public static TvChannel findChannelById(String id) {
        if (allChannels == null || allChannels.size() <= 0) {
            return null;
        }
        for (TvChannel channel : allChannels) {
            if (id.equals(channel.getId())) {
                return channel;
            }
        }
        return null;
    }

    public static void saveLastChannel(Context context, String id) {
        // Stored under KEY_LAST_CHANNEL, which restoreLastChannel reads back.
        v.a(context, KEY_LAST_CHANNEL, id);
    }

    /**
     * allChannels must already be loaded. If no channel has the chosen id, currentProgram is left
     * unchanged.
     */
    public static void restoreLastChannel(Context context) {
        String lastId = v.b(context, KEY_LAST_CHANNEL);
        System.out.println("###TEST: 最近一次播放的频道号是：" + lastId + "@@@");
        // Falls back to channel id "31" when the stored value fails the x.b or x.g check, or when
        // a forced default is requested. The force flag is cleared, so it applies once.
        if (x.b(lastId) || !x.g(lastId) || forceDefaultChannel) {
            lastId = "31";
            forceDefaultChannel = false;
        }
        for (TvChannel channel : allChannels) {
            if (channel.getId().equals(lastId)) {
                setCurrentChannel(channel);
                System.out.println("###TEST:匹配到的频道是：" + channel.toString());
                return;
            }
        }
    }

    /**
     * Maps a local id to its channelId through allChannels. Returns "" for a null or empty list,
     * an id failing x.b, or no match.
     */
    public static String getChannelIdById(String id) {
        if (allChannels != null && allChannels.size() != 0 && !x.b(id)) {
            for (TvChannel channel : allChannels) {
                if (channel.getId().equals(id)) {
                    return channel.getChannelId();
                }
            }
            return "";
        }
        return "";
    }

    /**
     * Same mapping as getChannelIdById, but against a list parsed on every call from
     * PlayDataStore's stored all-channel JSON instead of allChannels. Returns "" when that JSON is
     * absent.
     */
    public static String getChannelIdFromServer(String id) {
        TvChannelJson channelJsonRemote = PlayDataStore.getInstance().getAllChannelJson();
        List<TvChannel> allChannelList = null;
        if (channelJsonRemote != null) {
            com.a.a.k gson = new com.a.a.k();
            allChannelList = (List) gson.a(channelJsonRemote.getDataString(), new ChannelListToken().b());
        }
        if (allChannelList != null && allChannelList.size() != 0 && !x.b(id)) {
            for (TvChannel channel : allChannelList) {
                if (channel.getId().equals(id)) {
                    return channel.getChannelId();
                }
            }
            return "";
        }
        return "";
    }

    /**
     * Reverse of getChannelIdById: the first channel whose channelId matches gives its local id,
     * otherwise "".
     */
    public static String getIdByChannelId(String channelId) {
        if (allChannels == null || allChannels.size() == 0 || x.b(channelId)) {
            return "";
        }
        for (TvChannel channel : allChannels) {
            if (channel.getChannelId().equals(channelId)) {
                return channel.getId();
            }
        }
        return "";
    }

    /**
     * Returns program untouched when it is non-null. Otherwise it builds a new one from channel,
     * also setting id, which setCurrentChannel does not do, or returns an empty TvProgram when
     * both are null. The shared currentProgram is never touched.
     */
    public static TvProgram ensureProgram(TvChannel channel, TvProgram program) {
        if (program == null) {
            if (channel != null) {
                program = new TvProgram();
                program.setChannelId(channel.getChannelId());
                program.setChannelName(channel.getChannelName());
                program.setCid(channel.getCid());
                program.setId(channel.getId());
                program.setLocalCid(channel.getId());
                program.setGroupLiveServer(channel.getUdpUrl());
                program.setGroupBackServer(channel.getReseeUrl());
                program.setGroupLiveServer2(channel.getRtspUrl());
                program.setGroupMoveServer(channel.getTimeShiftUrl());
            } else {
                program = new TvProgram();
            }
        }
        return program;
    }

    /**
     * True when blockedIds is empty or lacks channelId; false only on an exact match. channelId
     * must be non-null whenever the list has entries.
     */
    public static boolean isNotBlocked(String channelId) {
        if (blockedIds.size() > 0) {
            for (int i = 0; i < blockedIds.size(); i++) {
                if (channelId.equals(blockedIds.get(i))) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    /**
     * False only when channelId is listed in allowedIds; with an empty list, every channel gets
     * true.
     */
    public static boolean isNotAllowed(String channelId) {
        if (allowedIds.size() > 0) {
            for (int i = 0; i < allowedIds.size(); i++) {
                if (channelId.equals(allowedIds.get(i))) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    public static int getBuildType() {
        return buildType;
    }

    public static void setBuildType(int buildType2) {
        buildType = buildType2;
    }

    /**
     * applyServerConfig fills primaryServer and secondaryServer for the chosen server group.
     */
    public static String primaryServer = "";
    public static String secondaryServer = "";
    private static String appBaseUrl = "";
    private static String authBaseUrl = "";
    private static String epgBaseUrl = "";
    public static String licence = "";
    public static String deviceModel = "";
    public static String vendor = "ZTE";
    public static String softwareVersion = "";
    /**
     * Stays null until applyServerConfig receives an index from 0 to 3.
     */
    public static String provinceCode = null;
    public static String deviceSerial = "";
    public static String ctcDescription = "ctcDesc";
    /**
     * Two comma-separated host:port entries, the same pair applyServerConfig assigns for
     * serverType 0.
     */
    public static String defaultServers = "203.0.113.10:22354,203.0.113.11:22354";
    public static String userAgent = "";
    /**
     * Computed once at class load while the base URLs declared above are still empty. Until
     * applyServerConfig rebuilds them, these five hold only "live/", "api/" or "auth/".
     */
    public static String liveUrl = String.valueOf(epgBaseUrl) + "live/";
    public static String apiUrl = String.valueOf(appBaseUrl) + "api/";
    public static String authUrl = String.valueOf(authBaseUrl) + "auth/";
    public static String epgApiUrl = String.valueOf(epgBaseUrl) + "api/";
    public static String authApiUrl = String.valueOf(authBaseUrl) + "api/";
    public static String KEY_USER_ID = "userid";
    public static String defaultUserId = "123";
    public static String accessToken = "";
    public static String userToken = "";
    public static String appFlavor = "aa";
    public static String brandCode = "hnydzb";
    public static final String KEY_LAST_CHANNEL = "last_channel";
    public static List<TvChannelProgram> channelPrograms = null;
    public static final String VENDOR_ZTE = "ZTE";
    public static final String VENDOR_HUAWEI = "HUAWEI";
    public static final String VENDOR_FIBERHOME = "Fiberhome";
    public static final String VENDOR_SKYWORTH = "Skyworth";
    public static final String VENDOR_HISENSE = "Hisense";
    public static final String VENDOR_INSPUR = "Inspur";
    public static final String MSG_REQUEST_FAILED = "网络请求失败，请重新刷新";
    public static final String MSG_NETWORK_FAILED = "网络连接失败,请检查网络";
    public static final int BUILD_TYPE_ZERO = 0;
    public static final int BUILD_TYPE_ONE = 1;
    public static final int BUILD_TYPE_TWO = 2;
    public static final int BUILD_TYPE_THREE = 3;
    public static final String LICENCE_TWO = "2";
    public static final String LICENCE_THREE = "3";
    public static final String KEY_FRAGMENT_MAIN_TYPE = "FRAGMENT_MAIN_TYPE";
    public static final String SOURCE_WIFI = "wifi";
    public static final String SOURCE_INFRARED = "infrared";
    public static final String KEY_CHANNEL_NAME = "key_channel_name";
    public static final String KEY_GUIDE_TYPE_ID = "guide_type_id";
    public static final String KEY_GUIDE_IN_LIVEPLAY = "guide_in_liveplay";
    public static final String KEY_APP_TYPE_ID = "app_type_id";
    public static final String KEY_PROGRAM_NAME = "key_program_name";
    public static final String VALUE_ZERO = "0";
    public static final String VALUE_MINUS_ONE = "-1";
    public static final String KEY_GUIDE_CHANNEL_ID = "guide_channel_id";
    public static final String KEY_GUIDE_CHANNEL_NAME = "guide_channel_name";
    public static final String KEY_GUIDE_CHANNEL_DATE = "guide_channel_date";
    public static final String KEY_PLAY_TYPE = "playType";
    public static final String KEY_PLAY_ID = "playId";
    public static final String KEY_CONNECT_URL = "connect_url";
    public static final String KEY_PROGRAM_LIST = "program_list";
    public static final String TYPE_ALL_TV = "ALLTV";
    public static final String KEY_IS_SAVED = "issaved";
    public static final String KEY_CHANNEL_ID = "channelid";
    public static final String KEY_CHANNEL_NUM = "channelnum";
    public static final String KEY_CHANNEL_JSON = "CHANNEL_JSON_DATA";
    public static final String KEY_PLAY_TIME = "play_time";
    public static final String KEY_PLAY_TYPE_SNAKE = "play_type";
    public static final String KEY_PLAY_IS_LIVE = "play_islive";
    public static final String KEY_CHANNEL_CATEGORY = "channel_category";
    public static final String KEY_TIMESHIFT_MAX = "key_timeshift_max_value";
    public static final String KEY_SEEK_MAX = "key_seek_max_value";
    public static final String KEY_SEEK_CUR_POSITION = "key_seek_cur_position";

    /**
     * Indexes 0 to 3 pick the province code, time-shift window and server group. Any other index
     * keeps the previous serverType and still rebuilds the URLs for it.
     */
    public static void applyServerConfig(int serverIdx, String deviceModel2) {
        // Indexes 0 and 3 also set the build type and keep deviceModel; indexes 1 and 2 take
        // deviceModel from the argument.
        if (serverIdx == 0) {
            setBuildType(0);
            serverType = 0;
            provinceCode = "hngd.yd";
            timeShiftWindowSeconds = 14400L;
        } else if (serverIdx == 1) {
            serverType = 1;
            provinceCode = "hngd.dxzx";
            deviceModel = deviceModel2;
            timeShiftWindowSeconds = 3600L;
        } else if (serverIdx == 2) {
            serverType = 1;
            provinceCode = "hngd.dxhw";
            deviceModel = deviceModel2;
            timeShiftWindowSeconds = 3600L;
        } else if (serverIdx == 3) {
            setBuildType(3);
            serverType = 0;
            provinceCode = "dxrm.p2p";
            timeShiftWindowSeconds = 3600L;
        }
        // Every URL field is rebuilt from the new bases; without this step they would keep the
        // bare suffixes set at class load.
        if (serverType == 0) {
            appBaseUrl = "http://service-one.example:10371/";
            authBaseUrl = "http://service-two.example:10371/";
            epgBaseUrl = "http://service-three.example:10371/";
            primaryServer = "203.0.113.10:22354";
            secondaryServer = "203.0.113.11:22354";
            liveUrl = String.valueOf(epgBaseUrl) + "live/";
            apiUrl = String.valueOf(appBaseUrl) + "api/";
            authUrl = String.valueOf(authBaseUrl) + "auth/";
            epgApiUrl = String.valueOf(epgBaseUrl) + "api/";
            authApiUrl = String.valueOf(authBaseUrl) + "api/";
        } else if (serverType == 1) {
            appBaseUrl = "http://service-four.example:10371/";
            authBaseUrl = "http://service-five.example:10371/";
            epgBaseUrl = "http://service-six.example:10371/";
            primaryServer = "203.0.113.20:22354";
            secondaryServer = "203.0.113.21:22354";
            liveUrl = String.valueOf(epgBaseUrl) + "live/";
            apiUrl = String.valueOf(appBaseUrl) + "api/";
            authUrl = String.valueOf(authBaseUrl) + "auth/";
            epgApiUrl = String.valueOf(epgBaseUrl) + "api/";
            authApiUrl = String.valueOf(authBaseUrl) + "api/";
        }
        // getLicence runs after the server choice and may replace deviceModel with ro.build.hard.
        // The vendor check below therefore sees that value rather than the argument.
        licence = getLicence();
        // Exact string comparison. One constant reads ro.product.version.software, the listed
        // group reads ro.build.version.incremental, and any other model keeps the previous
        // softwareVersion.
        if (deviceModel.equals(VENDOR_ZTE)) {
            softwareVersion = SystemProperties.get("ro.product.version.software");
        } else if (deviceModel.equals(VENDOR_HUAWEI)) {
        } else {
            if (deviceModel.equals(VENDOR_FIBERHOME) || deviceModel.equals(VENDOR_SKYWORTH) || deviceModel.equals(VENDOR_HISENSE) || deviceModel.equals(VENDOR_INSPUR) || deviceModel.equals("BesTV") || deviceModel.equals(VENDOR_NSB) || deviceModel.equals(MODEL_UP2016) || deviceModel.equals(MODEL_HT660) || deviceModel.equals(VENDOR_JIESAI)) {
                softwareVersion = SystemProperties.get("ro.build.version.incremental");
            }
        }
    }

    /**
     * Returns ro.build.licence when set; otherwise "3" for build type 2, "2" for build type 1, and
     * "" for any other type. As a side effect, a non-empty ro.build.hard overwrites deviceModel.
     * Example: after index 0 sets build type 0 with the property empty, the result is "".
     */
    private static String getLicence() {
        String result = "";
        String hard = SystemProperties.get("ro.build.hard");
        Logger.getInstance().info(Thread.currentThread().getStackTrace(), "盒子预置hard:" + hard);
        Logger.getInstance().info(Thread.currentThread().getStackTrace(), "盒子预置盒子型号:" + SystemProperties.get("ro.build.equipment"));
        if (hard != null && !hard.equals("")) {
            deviceModel = hard;
        }
        String licence2 = SystemProperties.get(PROP_LICENCE);
        Logger.getInstance().info(Thread.currentThread().getStackTrace(), "盒子预置牌照方:" + licence2);
        if (licence2 != null && !licence2.equals("")) {
            result = licence2;
        } else if (getBuildType() == 2) {
            result = "3";
        } else if (getBuildType() == 1) {
            result = "2";
        }
        return result;
    }

    /**
     * Exact, case-sensitive match of deviceModel against three of the VENDOR_ constants;
     * deviceModel may come from ro.build.hard through getLicence.
     */
    public static boolean isSpecialVendor() {
        return deviceModel.equals(VENDOR_ZTE) || deviceModel.equals(VENDOR_FIBERHOME) || deviceModel.equals(VENDOR_SKYWORTH);
    }
}
