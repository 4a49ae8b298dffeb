// Stand-in for the app's backend servers, for tests and the app's start under Robolectric; not part
// of the app. Replies are computed from the data files in stubs/server/data and from what the app sent.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * The backend (live/api/auth/epg *.action on port 10371), the analytics collector (port 8007) and the
 * weather / IP lookup hosts (port 80), all on {@link #ADDRESS}. Host names reach it through
 * {@link Loopback#install(String...)} with {@link #HOSTS}.
 */
public class BackendServer {
    /** Every host name the app's code names for these servers. */
    public static final String[] HOSTS = {
            "service-one.example", "service-two.example", "service-three.example",
            "service-four.example", "service-five.example", "service-six.example",
            "collect1.stats-one.example", "collect2.stats-one.example",
            "collect1.stats-two.example", "collect2.stats-two.example",
            "weather.123.duba.net", "int.dpool.sina.com.cn"};
    public static final int PORT = 10371;
    public static final int COLLECTOR_PORT = 8007;
    public static final int WEB_PORT = 80;
    /** The loopback address it binds (system property standin.address), so that parallel runs keep apart. */
    public static final String ADDRESS = System.getProperty("standin.address", "127.0.0.1");
    /** Base of the URLs this server hands out for its own files (icons, images, APK). */
    static final String BASE = "http://service-one.example:" + PORT + "/";
    /** The platform's resources that aapt links the served APK against (Debian's android-framework-res). */
    private static final String FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk";

    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmm");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject channels, recommend, pages, news, olympic, upgrade, boxes, weather;
    private final Set<String> authorised = new LinkedHashSet<>();
    private final Set<String> favourites = new LinkedHashSet<>();
    private final List<String> abnormalChannels = new ArrayList<>();
    private final List<String> abnormalPrograms = new ArrayList<>();
    private final List<String[]> addedProgrammes = new ArrayList<>();
    private final List<JsonObject> behaviours = new ArrayList<>();
    private final List<String> logs = new ArrayList<>();
    private final List<String> analytics = new ArrayList<>();
    private final List<String> actions = new ArrayList<>();
    private final List<HttpServer> servers = new ArrayList<>();
    private volatile boolean downloadBroken;
    private final Set<String> unavailable = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private final java.util.Map<String, String> iconDescs = new java.util.concurrent.ConcurrentHashMap<>();
    private volatile boolean collectorDown;

    private BackendServer(File dataDir) throws IOException {
        channels = load(dataDir, "channels.json");
        recommend = load(dataDir, "recommend.json");
        pages = load(dataDir, "pages.json");
        news = load(dataDir, "news.json");
        olympic = load(dataDir, "olympic.json");
        upgrade = load(dataDir, "upgrade.json");
        boxes = load(dataDir, "boxes.json");
        weather = load(dataDir, "weather.json");
        for (JsonElement mac : boxes.getAsJsonArray("authorised")) {
            authorised.add(mac.getAsString());
        }
        if (System.getProperty("standin.upgrade") != null) {
            upgrade.addProperty("versionCode", System.getProperty("standin.upgrade"));
            upgrade.addProperty("versionName", System.getProperty("standin.upgrade") + ".0");
        }
        if (System.getProperty("standin.abnormal") != null) {
            abnormalChannels.addAll(Arrays.asList(System.getProperty("standin.abnormal").split(",")));
        }
    }

    /**
     * Starts with the data in system property standin.data, default stubs/server/data (from the project's root);
     * system property standin.upgrade=versionCode offers that version (named versionCode.0) instead of upgrade.json's,
     * standin.abnormal=channelId,… lists those channels as under maintenance.
     */
    public static BackendServer start() throws IOException {
        return start(new File(System.getProperty("standin.data", "stubs/server/data")));
    }

    public static BackendServer start(File dataDir) throws IOException {
        BackendServer server = new BackendServer(dataDir);
        for (int port : new int[] {PORT, COLLECTOR_PORT, WEB_PORT}) {
            HttpServer http = HttpServer.create(new InetSocketAddress(ADDRESS, port), 0);
            http.createContext("/", server::handle);
            http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "standin-" + port);
                t.setDaemon(true);
                return t;
            }));
            http.start();
            server.servers.add(http);
        }
        return server;
    }

    public void stop() {
        for (HttpServer http : servers) {
            http.stop(0);
        }
        servers.clear();
    }

    // ---- setters for tests ----

    /** cText of theme_yd and theme_dx: "olympic" or "normal". */
    public synchronized void setTheme(String cText) {
        setPageContent("theme_yd", cText);
        setPageContent("theme_dx", cText);
    }

    /** Sets (or adds) the cText of a page-content code, e.g. jrms "jierao", msgorder, medals. */
    public synchronized void setPageContent(String code, String cText) {
        JsonObject contents = pages.getAsJsonObject("contents");
        if (!contents.has(code)) {
            contents.add(code, entry("", "", "1"));
        }
        contents.getAsJsonObject(code).addProperty("cText", cText);
    }

    public synchronized void setIconVersion(String version) {
        pages.addProperty("iconVersion", version);
    }

    /** These actions answer 404 (a backend outage) until called again with others or none. */
    public void setUnavailable(String... actionNames) {
        unavailable.clear();
        unavailable.addAll(Arrays.asList(actionNames));
    }

    /** cText the icon list gives an icon code, e.g. cmwin "olympic" (the live window shows the medal table). */
    public void setIconDesc(String code, String desc) {
        iconDescs.put(code, desc);
    }

    /** Authorises a box's MAC; an empty MAC (no network interface found) never is. */
    public synchronized void authorise(String mac) {
        if (!normalMac(mac).isEmpty()) {
            authorised.add(normalMac(mac));
        }
    }

    /** The box the start runs: authorised unless system property standin.authorise is false (default true). */
    public void authoriseBox(String mac) {
        if (Boolean.parseBoolean(System.getProperty("standin.authorise", "true"))) {
            authorise(mac);
        }
    }

    public synchronized void refuse(String mac) {
        authorised.remove(normalMac(mac));
    }

    /** While broken, an APK download drops the connection half-way. */
    public void setDownloadBroken(boolean broken) {
        downloadBroken = broken;
    }

    /** Offers an upgrade to this versionCode (boxes with a lower one get it). */
    public synchronized void setUpgrade(int versionCode) {
        upgrade.addProperty("versionCode", String.valueOf(versionCode));
    }

    public synchronized void setAbnormal(String... channelIds) {
        abnormalChannels.clear();
        abnormalChannels.addAll(Arrays.asList(channelIds));
    }

    public synchronized void setAbnormalPrograms(String... programIds) {
        abnormalPrograms.clear();
        abnormalPrograms.addAll(Arrays.asList(programIds));
    }

    /** The channelIds collected, as if the box had collected just these. */
    public synchronized void setFavourites(String... channelIds) {
        favourites.clear();
        favourites.addAll(Arrays.asList(channelIds));
    }

    /** Adds a programme starting at start ("HH:mm") to channel localCid's daily schedule. */
    public synchronized void addProgramme(String localCid, String start, String name) {
        addedProgrammes.add(new String[] {localCid, start, name});
    }

    public synchronized void clearAddedProgrammes() {
        addedProgrammes.clear();
    }

    /** Answer of the IP lookup. */
    public synchronized void setLocation(String province, String city) {
        weather.getAsJsonObject("location").addProperty("province", province);
        weather.getAsJsonObject("location").addProperty("city", city);
    }

    /** While down, the analytics collector answers 503 and keeps nothing. */
    public void setCollectorDown(boolean down) {
        collectorDown = down;
    }

    // ---- what the app sent ----

    /** channelIds collected and not uncollected, in order. */
    public synchronized List<String> getFavourites() {
        return new ArrayList<>(favourites);
    }

    /** Each UserAction object posted to addBehavior.action. */
    public synchronized List<JsonObject> getBehaviours() {
        return new ArrayList<>(behaviours);
    }

    /** Text of each file part posted to uploadLog.action. */
    public synchronized List<String> getLogs() {
        return new ArrayList<>(logs);
    }

    /** Each pipe-separated line posted to the analytics collector. */
    public synchronized List<String> getAnalytics() {
        return new ArrayList<>(analytics);
    }

    /** Names of the *.action requests received, in order. */
    public synchronized List<String> getActions() {
        return new ArrayList<>(actions);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            if (ex.getLocalAddress().getPort() == COLLECTOR_PORT && collectorDown) {
                reply(ex, 503, new byte[0], "text/plain");
            } else if (ex.getLocalAddress().getPort() == COLLECTOR_PORT) {
                collect(new String(body, StandardCharsets.UTF_8));
                reply(ex, 200, "OK".getBytes(StandardCharsets.UTF_8), "text/plain");
            } else if (path.startsWith("/static/weather_info/")) {
                String cityId = path.substring(path.lastIndexOf('/') + 1).replace(".html", "");
                replyText(ex, weatherOf(cityId), "text/html; charset=utf-8");
            } else if (path.startsWith("/iplookup/")) {
                replyText(ex, location(), "application/json; charset=utf-8");
            } else if (path.endsWith(".action")) {
                String action = path.substring(path.lastIndexOf('/') + 1);
                String json = answer(action, ex, body);
                if (json == null) {
                    reply(ex, 404, new byte[0], "text/plain");
                } else {
                    replyText(ex, Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)), "text/plain");
                }
            } else if (path.startsWith("/img/") || path.startsWith("/icon/")) {
                reply(ex, 200, png(path), "image/png");
            } else if (path.startsWith("/download/") && downloadBroken) {
                byte[] apk = apk(path);
                ex.sendResponseHeaders(200, apk.length);
                ex.getResponseBody().write(apk, 0, apk.length / 2);
                ex.close();
            } else if (path.startsWith("/download/")) {
                reply(ex, 200, apk(path), "application/vnd.android.package-archive");
            } else if (path.endsWith(".m3u8")) {
                replyText(ex, "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n", "application/vnd.apple.mpegurl");
            } else {
                reply(ex, 404, new byte[0], "text/plain");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static void replyText(HttpExchange ex, String text, String type) throws IOException {
        reply(ex, 200, text.getBytes(StandardCharsets.UTF_8), type);
    }

    private static void reply(HttpExchange ex, int status, byte[] data, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    /** The decoded JSON reply of one action, null for an unknown action. */
    private synchronized String answer(String action, HttpExchange ex, byte[] body) {
        actions.add(action);
        if (unavailable.contains(action)) {
            return null;
        }
        if (action.equals("uploadLog.action")) {
            logs.add(filePart(body, ex.getRequestHeaders().getFirst("Content-Type")));
            return "{\"result\":\"0\"}";
        }
        JsonElement sent = parse(new String(body, StandardCharsets.UTF_8));
        if (action.equals("addBehavior.action")) {
            if (sent.isJsonArray()) {
                for (JsonElement item : sent.getAsJsonArray()) {
                    System.out.println("   behaviour: " + item);
                    behaviours.add(item.getAsJsonObject());
                }
            }
            return "200";
        }
        JsonObject req = sent.isJsonObject() ? sent.getAsJsonObject() : new JsonObject();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                String key = URLDecoder.decode(kv[0], StandardCharsets.UTF_8);
                if (!req.has(key)) {
                    req.addProperty(key, kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
            }
        }
        switch (action) {
            case "findNewTVType.action":
            case "findGroupTVType.action":
                return gson.toJson(categories(req));
            case "findTVPrograms.action":
                return gson.toJson(todayGuide(req));
            case "findPrograms.action":
                return gson.toJson(programList(req));
            case "lockBackPrograms.action":
                return gson.toJson(lookBack(req));
            case "findNewRecProgram.action":
            case "findGroupRecProgram.action":
                return gson.toJson(recommendations(req));
            case "findFollowChannel.action":
            case "findGroupFollow.action":
                return gson.toJson(follow(req));
            case "collect.action":
                favourites.add(s(req, "channelid"));
                return "{\"result\":\"0\"}";
            case "unCollect.action":
                favourites.removeAll(Arrays.asList(s(req, "channelids").split(",")));
                return "{\"result\":\"0\"}";
            case "rcCollect.action":
                return gson.toJson(collectInfo(req));
            case "findAbnormal.action":
                return gson.toJson(abnormal());
            case "userAuth.action":
                return gson.toJson(auth(req));
            case "softUpgrade.action":
                return gson.toJson(upgradeFor(req));
            case "getPageContentList.action":
                return gson.toJson(pageContents(s(req, "codes")));
            case "getPageContent.action":
                return gson.toJson(pageContent(s(req, "cCode")));
            case "aynewsList.action":
                return gson.toJson(olympicEvents(req));
            case "newsType.action":
                return gson.toJson(news.getAsJsonArray("types"));
            case "newsGroupList.action":
            case "newsList2.action":
                return gson.toJson(newsItems(req));
            default:
                return null;
        }
    }

    private synchronized void collect(String text) {
        for (String line : text.split("\n")) {
            if (!line.trim().isEmpty()) {
                System.out.println("   collector: " + line.trim());
                analytics.add(line.trim());
            }
        }
    }

    // ---- channels and programmes ----

    private boolean servesOperator(JsonObject req) {
        String operator = s(req, "operators");
        return operator.isEmpty() || channels.getAsJsonArray("operators").contains(new JsonPrimitive(operator));
    }

    private JsonObject channelByLocalCid(String localCid) {
        for (JsonElement ch : channels.getAsJsonArray("channels")) {
            if (s(ch.getAsJsonObject(), "localCid").equals(localCid)) {
                return ch.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject channelById(String channelId) {
        for (JsonElement ch : channels.getAsJsonArray("channels")) {
            if (s(ch.getAsJsonObject(), "channelId").equals(channelId)) {
                return ch.getAsJsonObject();
            }
        }
        return null;
    }

    /** A channel as the app reads it: ids, name, CDN tracker prefix and the four IPTV group URLs. */
    private JsonObject channelOut(JsonObject ch) {
        JsonObject out = new JsonObject();
        for (String key : new String[] {"localCid", "channelId", "channelName", "cid"}) {
            out.addProperty(key, s(ch, key));
        }
        String cid = s(ch, "cid");
        out.addProperty("trackerServer", s(channels, "trackerPrefix") + cid + "/index.m3u8?servicetype=");
        String iptv = s(channels, "iptvPrefix") + cid + "/";
        out.addProperty("groupLiveServer", iptv + "live.m3u8?channel=" + cid);
        out.addProperty("groupLiveServer2", iptv + "live2.m3u8?channel=" + cid);
        out.addProperty("groupMoveServer", iptv + "shift.m3u8?channel=" + cid);
        out.addProperty("groupBackServer", iptv + "back.m3u8?channel=" + cid);
        return out;
    }

    private JsonArray categories(JsonObject req) {
        JsonArray out = new JsonArray();
        if (!servesOperator(req)) {
            return out;
        }
        for (JsonElement c : channels.getAsJsonArray("categories")) {
            JsonObject cat = c.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("id", s(cat, "id"));
            item.addProperty("code", s(cat, "code"));
            item.addProperty("name", s(cat, "name"));
            JsonArray list = new JsonArray();
            for (JsonElement localCid : cat.getAsJsonArray("channels")) {
                list.add(channelOut(channelByLocalCid(localCid.getAsString())));
            }
            item.add("channels", list);
            out.add(item);
        }
        return out;
    }

    /** One channel's programmes on a date, from its schedule template; timeOut = minutes to the next one. */
    private List<JsonObject> programmes(JsonObject ch, LocalDate date) {
        List<String[]> slots = new ArrayList<>();
        for (JsonElement slot : channels.getAsJsonObject("schedules").getAsJsonArray(s(ch, "schedule"))) {
            slots.add(new String[] {s(ch, "localCid"), slot.getAsJsonArray().get(0).getAsString(), slot.getAsJsonArray().get(1).getAsString()});
        }
        for (String[] added : addedProgrammes) {
            if (added[0].equals(s(ch, "localCid"))) {
                slots.add(added);
            }
        }
        slots.sort(java.util.Comparator.comparing(slot -> slot[1]));
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < slots.size(); i++) {
            LocalDateTime start = LocalDateTime.of(date, LocalTime.parse(slots.get(i)[1]));
            LocalDateTime end = i + 1 < slots.size()
                    ? LocalDateTime.of(date, LocalTime.parse(slots.get(i + 1)[1]))
                    : date.plusDays(1).atStartOfDay();
            JsonObject p = new JsonObject();
            p.addProperty("channelId", s(ch, "channelId"));
            p.addProperty("channelName", s(ch, "channelName"));
            p.addProperty("localCid", s(ch, "localCid"));
            p.addProperty("cid", s(ch, "cid"));
            p.addProperty("playDtime", start.format(MINUTE));
            p.addProperty("playId", s(ch, "cid") + "_" + start.format(STAMP));
            p.addProperty("programId", s(ch, "channelId") + date.format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%02d", i));
            p.addProperty("programName", slots.get(i)[2]);
            p.addProperty("timeOut", String.valueOf(Duration.between(start, end).toMinutes()));
            out.add(p);
        }
        return out;
    }

    private JsonArray todayGuide(JsonObject req) {
        JsonArray out = new JsonArray();
        if (!servesOperator(req)) {
            return out;
        }
        for (JsonElement c : channels.getAsJsonArray("channels")) {
            JsonObject ch = c.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String key : new String[] {"channelId", "channelName", "localCid", "cid"}) {
                item.addProperty(key, s(ch, key));
            }
            item.add("pList", gson.toJsonTree(programmes(ch, LocalDate.now())));
            out.add(item);
        }
        return out;
    }

    /** findPrograms: cid = channelId, playDate yyyy-MM-dd, page/limit. */
    private List<JsonObject> programList(JsonObject req) {
        JsonObject ch = channelById(s(req, "cid"));
        if (ch == null || !servesOperator(req)) {
            return new ArrayList<>();
        }
        String date = s(req, "playDate");
        return page(programmes(ch, date.isEmpty() ? LocalDate.now() : LocalDate.parse(date)), req);
    }

    /** lockBackPrograms: the past week's programmes of channel cid named pname that have started, oldest first. */
    private JsonObject lookBack(JsonObject req) {
        JsonArray list = new JsonArray();
        JsonObject ch = channelById(s(req, "cid"));
        if (ch != null) {
            String now = LocalDateTime.now().format(MINUTE);
            for (int day = 7; day >= 0; day--) {
                for (JsonObject p : programmes(ch, LocalDate.now().minusDays(day))) {
                    if (s(p, "programName").equals(s(req, "pname")) && s(p, "playDtime").compareTo(now) <= 0) {
                        list.add(p);
                    }
                }
            }
        }
        JsonObject out = new JsonObject();
        out.add("programs", list);
        return out;
    }

    private JsonArray recommendations(JsonObject req) {
        JsonArray out = new JsonArray();
        if (!servesOperator(req)) {
            return out;
        }
        for (JsonElement e : recommend.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (!s(item, "tmid").equals(s(req, "tmid"))) {
                continue;
            }
            JsonObject ch = channelByLocalCid(s(item, "localCid"));
            JsonObject p = programmes(ch, LocalDate.now()).get(item.get("slot").getAsInt());
            JsonObject rec = channelOut(ch);
            for (String key : p.keySet()) {
                rec.add(key, p.get(key));
            }
            rec.addProperty("programName", s(item, "category") + "：" + s(p, "programName"));
            rec.addProperty("logoImgUrl", BASE + "img/logo_" + s(ch, "localCid") + ".png");
            rec.addProperty("hlogoImgUrl", BASE + "img/h_" + s(p, "programId") + ".png");
            rec.addProperty("wlogoImgUrl", BASE + "img/w_" + s(p, "programId") + ".png");
            out.add(rec);
        }
        return out;
    }

    /** tid "99" = the favourites, else the channels of category id tid; paged by page/limit. */
    private JsonObject follow(JsonObject req) {
        List<JsonObject> list = new ArrayList<>();
        if (s(req, "tid").equals("99")) {
            for (String channelId : favourites) {
                JsonObject ch = channelById(channelId);
                if (ch != null) {
                    list.add(channelOut(ch));
                }
            }
        } else {
            for (JsonElement c : channels.getAsJsonArray("categories")) {
                if (s(c.getAsJsonObject(), "id").equals(s(req, "tid"))) {
                    for (JsonElement localCid : c.getAsJsonObject().getAsJsonArray("channels")) {
                        list.add(channelOut(channelByLocalCid(localCid.getAsString())));
                    }
                }
            }
        }
        int limit = number(req, "limit", Math.max(list.size(), 1));
        JsonObject out = new JsonObject();
        out.addProperty("pageCount", (list.size() + limit - 1) / limit);
        out.add("channels", gson.toJsonTree(page(list, req)));
        return out;
    }

    /** rcCollect: collectids = comma-separated channelIds or localCids. */
    private JsonArray collectInfo(JsonObject req) {
        JsonArray out = new JsonArray();
        for (String id : s(req, "collectids").split(",")) {
            JsonObject ch = channelById(id) != null ? channelById(id) : channelByLocalCid(id);
            if (ch != null) {
                JsonObject item = new JsonObject();
                item.addProperty("clogourl", BASE + "img/logo_" + s(ch, "localCid") + ".png");
                item.addProperty("cname", s(ch, "channelName"));
                item.addProperty("localId", s(ch, "localCid"));
                out.add(item);
            }
        }
        return out;
    }

    private JsonObject abnormal() {
        JsonObject out = new JsonObject();
        out.add("channels", gson.toJsonTree(abnormalChannels));
        out.add("programs", gson.toJsonTree(abnormalPrograms));
        out.add("channeltimes", new JsonArray());
        return out;
    }

    // ---- auth and upgrade ----

    private JsonObject auth(JsonObject req) {
        String mac = normalMac(s(req, "mac"));
        JsonObject out = new JsonObject();
        if (!authorised.contains(mac)) {
            out.addProperty("result", "aaa_001");
            out.addProperty("userToken", "");
            out.addProperty("cityCode", "");
            return out;
        }
        out.addProperty("result", "0");
        out.addProperty("userToken", "UT" + mac);
        for (String key : new String[] {"cityCode", "groupId", "epgTime", "authData"}) {
            out.addProperty(key, s(boxes, key));
        }
        return out;
    }

    private JsonObject upgradeFor(JsonObject req) {
        JsonObject out = new JsonObject();
        int offered = number(upgrade, "versionCode", 0);
        if (!s(upgrade, "packageName").equals(s(req, "packageName")) || offered <= number(req, "versionCode", 0)) {
            out.addProperty("resultCode", "0");
            return out;
        }
        out.addProperty("resultCode", "1");
        for (String key : new String[] {"operators", "hard", "equipment"}) {
            out.addProperty(key, s(req, key));
        }
        for (String key : new String[] {"versionCode", "versionName", "isMust", "packageName"}) {
            out.addProperty(key, s(upgrade, key));
        }
        out.addProperty("url", BASE + "download/" + s(upgrade, "packageName") + "-" + offered + ".apk");
        return out;
    }

    // ---- page contents ----

    private static JsonObject entry(String cText, String cUrl, String cValue) {
        JsonObject e = new JsonObject();
        e.addProperty("cText", cText);
        e.addProperty("cUrl", cUrl);
        e.addProperty("cValue", cValue);
        return e;
    }

    /** The entry of a code: from contents, or an icon with its download URL and version; null if unknown. */
    private JsonObject contentOf(String code) {
        if (pages.getAsJsonObject("contents").has(code)) {
            return pages.getAsJsonObject("contents").getAsJsonObject(code);
        }
        String version = s(pages, "iconVersion");
        for (JsonElement icon : pages.getAsJsonArray("icons")) {
            if (icon.getAsString().equals(code)) {
                return entry(iconDescs.getOrDefault(code, ""), BASE + "icon/" + code + "_" + version + ".png", version);
            }
        }
        return null;
    }

    private JsonObject pageContents(String codes) {
        JsonObject out = new JsonObject();
        for (String code : codes.split(",")) {
            if (contentOf(code) != null) {
                out.add(code, contentOf(code));
            }
        }
        return out;
    }

    private JsonObject pageContent(String code) {
        JsonObject out = new JsonObject();
        if (contentOf(code) != null) {
            out.addProperty("cCode", code);
            for (String key : contentOf(code).keySet()) {
                out.add(key, contentOf(code).get(key));
            }
        }
        return out;
    }

    // ---- news and Olympic events ----

    private List<JsonObject> newsItems(JsonObject req) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray items = news.getAsJsonArray("items");
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            if (s(item, "typeId").equals(s(req, "typeId"))
                    && (s(req, "status").isEmpty() || s(item, "status").equals(s(req, "status")))) {
                JsonObject out = new JsonObject();
                out.addProperty("newsName", s(item, "newsName"));
                out.addProperty("playUrl", "http://" + ADDRESS + ":" + PORT + "/vod/news/" + i + ".m3u8");
                list.add(out);
            }
        }
        return page(list, req);
    }

    /** type 1 = events to come (order), 2 = events already started (replay), 3 = medal events; channelCode "" = all. */
    private List<JsonObject> olympicEvents(JsonObject req) {
        String now = LocalDateTime.now().format(SECOND);
        List<JsonObject> list = new ArrayList<>();
        JsonArray events = olympic.getAsJsonArray("events");
        for (int i = 0; i < events.size(); i++) {
            JsonObject ev = events.get(i).getAsJsonObject();
            String start = LocalDate.now().plusDays(ev.get("day").getAsInt()) + " " + s(ev, "time");
            String type = s(req, "type");
            boolean wanted = type.equals("2") ? start.compareTo(now) < 0
                    : type.equals("1") ? start.compareTo(now) >= 0 : !s(ev, "medal").equals("0");
            if (wanted && (s(req, "channelCode").isEmpty() || s(ev, "channelCode").equals(s(req, "channelCode")))) {
                JsonObject out = new JsonObject();
                out.addProperty("title", s(ev, "title"));
                out.addProperty("playUrl", "http://" + ADDRESS + ":" + PORT + "/vod/olympic/" + i + ".m3u8");
                out.addProperty("startTime", start);
                for (String key : new String[] {"isRecommend", "medal", "country", "event"}) {
                    out.addProperty(key, s(ev, key));
                }
                list.add(out);
            }
        }
        list.sort((a, b) -> s(a, "startTime").compareTo(s(b, "startTime")));
        return page(list, req);
    }

    // ---- weather and IP lookup (plain text, not Base64) ----

    private synchronized String weatherOf(String cityId) {
        JsonObject cities = weather.getAsJsonObject("cities");
        if (!cities.has(cityId)) {
            return "weather_callback()";
        }
        JsonObject wrapped = new JsonObject();
        wrapped.add("weatherinfo", cities.get(cityId));
        return "weather_callback(" + gson.toJson(wrapped) + ")";
    }

    private synchronized String location() {
        return gson.toJson(weather.getAsJsonObject("location"));
    }

    // ---- files served ----

    /** A placeholder that shows: one solid colour told by the file's name, lighter than the dark home and darker than its white text. */
    private static byte[] png(String path) throws IOException {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        // Names that differ in one character (logo_31, logo_32) get hues far apart.
        int colour = java.awt.Color.HSBtoRGB((path.substring(path.lastIndexOf('/') + 1).hashCode() * 0x9E3779B9 >>> 16) / 65536f, 0.55f, 0.7f);
        for (int i = 0; i < 8 * 8; i++) {
            image.setRGB(i % 8, i / 8, colour);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * The APK that a download path /download/PACKAGE-VERSIONCODE.apk names (the offered upgrade's, or another
     * app's for a LAN install): the app's manifest, resources and assets packaged by aapt (as the build does, from
     * the project's root) with that package name and versionCode, and upgrade.json's versionName for its package.
     */
    private byte[] apk(String path) throws IOException {
        String name = path.substring("/download/".length(), path.length() - ".apk".length());
        String packageName = name.substring(0, name.lastIndexOf('-')), versionCode = name.substring(name.lastIndexOf('-') + 1);
        String versionName;
        synchronized (this) {
            versionName = packageName.equals(s(upgrade, "packageName")) ? s(upgrade, "versionName") : versionCode + ".0";
        }
        File apk = File.createTempFile("standin-upgrade-", ".apk");
        try {
            Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml",
                    "-S", "src/main/res", "-A", "src/main/assets", "-I", FRAMEWORK_RES,
                    "--rename-manifest-package", packageName, "--version-code", versionCode,
                    "--version-name", versionName, "--replace-version", "-F", apk.getPath())
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.INHERIT).start();
            if (aapt.waitFor() != 0) {
                throw new IllegalStateException("aapt could not package the upgrade's APK");
            }
            return Files.readAllBytes(apk.toPath());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        } finally {
            apk.delete();
        }
    }

    // ---- helpers ----

    private static JsonObject load(File dir, String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    private static JsonElement parse(String text) {
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String s(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int number(JsonObject o, String key, int fallback) {
        try {
            return Integer.parseInt(s(o, key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Upper case without colons or dashes, as the app sends it. */
    private static String normalMac(String mac) {
        return mac.replace(":", "").replace("-", "").toUpperCase(Locale.ROOT);
    }

    /** The page (1-based) of limit items the request asks for; all when it gives no limit. */
    private static <T> List<T> page(List<T> list, JsonObject req) {
        int limit = number(req, "limit", Math.max(list.size(), 1));
        int from = Math.min((Math.max(number(req, "page", 1), 1) - 1) * limit, list.size());
        return new ArrayList<>(list.subList(from, Math.min(from + limit, list.size())));
    }

    /** Text of the multipart part named file1. */
    private static String filePart(byte[] body, String contentType) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).trim();
        for (String part : text.split(Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd > 0 && part.substring(0, headerEnd).contains("name=\"file1\"")) {
                String data = part.substring(headerEnd + 4);
                // The delimiter's CRLF, then the one LogUploader writes after the file.
                data = data.endsWith("\r\n") ? data.substring(0, data.length() - 2) : data;
                data = data.endsWith("\r\n") ? data.substring(0, data.length() - 2) : data;
                return new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }
}
