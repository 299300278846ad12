// Stand-in for the app's API server: POST /interface?action=NAME with form parameters, answers computed from seed.json and in-memory state.
package server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.List;
import java.util.function.Predicate;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class ApiServer {
    static final int SIZE = 6, OK = 1, FAIL = -1, NO_LOGIN = 10001;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RND = new SecureRandom();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final Comparator<JsonObject> NEWEST = Comparator.comparing((JsonObject n) -> s(n, "pub_time")).reversed();

    static String base;
    static JsonObject seed, config;
    static Map<Integer, JsonObject> news, cats, topics, streets;
    static final Map<String, JsonObject> lives = new LinkedHashMap<>();
    static final Map<String, Integer> hot = new LinkedHashMap<>();
    static final Map<Integer, User> users = new HashMap<>();
    static final Map<String, User> sessions = new HashMap<>(), wechat = new HashMap<>();
    static final Map<String, String> sms = new HashMap<>();
    static final Set<String> wxStates = new HashSet<>(), guestLikes = new LinkedHashSet<>();
    static final Map<String, byte[]> pngs = new HashMap<>();
    static int nextUser = 10001, nextRec = 1, nextMsg = 1, nextLive = 9101;

    static final class User {
        final int id;
        String mobile = "", nickname, wx;
        JsonObject cert;
        final Set<Integer> zan = new HashSet<>(), follow = new HashSet<>();
        final Set<String> likes = new LinkedHashSet<>(), read = new HashSet<>();
        final List<Rec> coll = new ArrayList<>(), hist = new ArrayList<>();
        final List<JsonObject> msgs = new ArrayList<>();

        User(int id, String nickname) { this.id = id; this.nickname = nickname; }
    }

    record Rec(int id, int news, String time) {}

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 1) {
            System.err.println("usage: ApiServer PORT");
            System.exit(2);
        }
        System.setProperty("java.awt.headless", "true");
        int port = Integer.parseInt(args[0]);
        base = "http://127.0.0.1:" + port;
        load();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", ApiServer::serve);
        server.start();
        log("API stand-in listening on " + base + " (POST /interface?action=NAME)");
    }

    static void load() throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("/seed.json")) {
            String text = new String(in.readAllBytes(), UTF_8).replace("{i}", base + "/img/").replace("{base}", base);
            seed = JsonParser.parseString(text).getAsJsonObject();
        }
        config = seed.getAsJsonObject("config");
        news = byId("news");
        cats = byId("categories");
        topics = byId("topics");
        streets = byId("streets");
        for (JsonElement e : seed.getAsJsonArray("lives")) {
            JsonObject l = e.getAsJsonObject();
            if (l.has("minutes_ago")) l.addProperty("create_time", LocalDateTime.now().minusMinutes(i(l, "minutes_ago")).format(TIME));
            lives.put(s(l, "live_id"), l);
        }
        for (JsonElement e : seed.getAsJsonArray("hot_words")) hot.put(e.getAsJsonArray().get(0).getAsString(), e.getAsJsonArray().get(1).getAsInt());
    }

    static Map<Integer, JsonObject> byId(String key) {
        Map<Integer, JsonObject> m = new LinkedHashMap<>();
        for (JsonElement e : seed.getAsJsonArray(key)) m.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        return m;
    }

    // ---- HTTP ----

    static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        JsonObject live;
        synchronized (ApiServer.class) { live = path.matches("/live/\\d+\\.flv") ? lives.get(path.substring(6, path.length() - 4)) : null; }
        if (live != null && i(live, "status") == 1) {
            new Thread(() -> stream(ex, live)).start();
            return;
        }
        try {
            if (path.equals("/interface")) {
                Map<String, String> p = form(new String(ex.getRequestBody().readAllBytes(), UTF_8));
                Map<String, String> q = form(ex.getRequestURI().getRawQuery());
                q.forEach(p::putIfAbsent);
                String action = q.getOrDefault("action", "");
                JsonObject r;
                try {
                    check("POST".equals(ex.getRequestMethod()), "请使用 POST 请求");
                    synchronized (ApiServer.class) { r = api(action, p); }
                } catch (Fail f) {
                    r = res(f.code, f.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    r = res(FAIL, "服务器内部错误");
                }
                log(action + " " + p + " -> " + r.get("code") + " " + r.get("msg"));
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(r).getBytes(UTF_8));
            } else if (path.matches("/img/[\\w.-]+\\.png")) {
                send(ex, 200, "image/png", png(path));
            } else if (seed.getAsJsonArray("versions").asList().stream().anyMatch(v -> s(v.getAsJsonObject(), "url").equals(base + path))) {
                send(ex, 200, "application/vnd.android.package-archive", apk(path));
            } else {
                String html = page(path);
                if (html == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(UTF_8));
                else send(ex, 200, "text/html; charset=utf-8", html.getBytes(UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    /** A live's stream while it is on air: an FLV header, then an empty audio tag each second; it ends when the live stops. */
    static void stream(HttpExchange ex, JsonObject live) {
        try (OutputStream out = ex.getResponseBody()) {
            ex.getResponseHeaders().set("Content-Type", "video/x-flv");
            ex.sendResponseHeaders(200, 0);
            out.write(new byte[]{'F', 'L', 'V', 1, 4, 0, 0, 0, 9, 0, 0, 0, 0});
            for (int t = 0; ; t += 1000) {
                synchronized (ApiServer.class) { if (i(live, "status") != 1) break; }
                out.write(new byte[]{8, 0, 0, 0, (byte) (t >> 16), (byte) (t >> 8), (byte) t, (byte) (t >> 24), 0, 0, 0, 0, 0, 0, 11});
                out.flush();
                Thread.sleep(1000);
            }
        } catch (IOException | InterruptedException e) {
            // the player went away
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s != null && !s.isEmpty()) for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return m;
    }

    static void log(String s) { System.out.println("[" + LocalDateTime.now().format(TIME) + "] " + s); }

    static JsonObject api(String a, Map<String, String> p) {
        return switch (a) {
            case "versionUpdate" -> version(p);
            case "newsCollection" -> collect(p);
            case "newsZan" -> zan(p);
            case "newsCategoryFollow" -> follow(p);
            case "commonConfig" -> data(commonConfig());
            case "sendSmsCode" -> sendSms(p);
            case "shareParams" -> share(p);
            case "loginBySms" -> loginBySms(p);
            case "userUpdateMobile" -> updateMobile(p);
            case "loginByWeChat" -> loginByWeChat(p);
            case "getAppWeChatLoginParams" -> wxParams();
            case "weChatUserBingMobile" -> bindWeChat(p);
            case "faxianHotCategory" -> data(hotCategories());
            case "faxianHome" -> data(sections("find"));
            case "faxianNewsList" -> page(p, items(inCat(i(cat(p, "news_type"), "id"))));
            case "gongnengArea" -> area(p);
            case "recommend" -> recommend(p);
            case "streetNewsList" -> streetNews(p);
            case "meituList" -> data(meitu(latest(n -> i(n, "show_type") == 20), optUser(p)));
            case "meituDetail" -> meituDetail(p);
            case "newsDetail" -> detail(p);
            case "newsListByMonth" -> byMonth(p);
            case "parkMedia" -> parkMedia(p);
            case "hotSearch" -> data(hotWords());
            case "typeSearch" -> search(p);
            case "shengHuoIndexV2" -> data(sections("shenghuo"));
            case "zhengwuIndexV2" -> data(sections("zhengwu"));
            case "suChengMa" -> cityCode(user(p));
            case "ztList" -> data(seed.getAsJsonArray("topics").deepCopy());
            case "ztNewsList" -> topicNews(p);
            case "zhengCe" -> data(policy());
            case "zhengCeNewsList" -> data(policyNews(p));
            case "zhengwuNewsList" -> govNews(p);
            case "collectionHistoryList" -> records(p, user(p).coll, "collection_id");
            case "userBrowseRecordList" -> records(p, user(p).hist, "record_id");
            case "interestRecommed" -> data(interests(optUser(p)));
            case "saveInterestRecommed" -> saveInterests(p);
            case "userCenter" -> data(userCenter(user(p)));
            case "userCertification" -> certify(p);
            case "userMessageList" -> messages(p);
            case "batchDeleteUserNewsRecord" -> removeRecords(p, "record_id", false);
            case "batchCancelUserNewsCollection" -> removeRecords(p, "collection_id", true);
            case "liveList" -> liveList(p);
            case "liveInfo" -> liveInfo(p);
            case "createStream" -> createStream(p);
            case "stopLive" -> stopLive(p);
            default -> throw new Fail(FAIL, "未知接口：" + a);
        };
    }

    // ---- helpers ----

    static int i(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonArray arr(JsonObject o, String k) { return o.has(k) ? o.getAsJsonArray(k) : new JsonArray(); }

    static JsonObject res(int code, String msg) { return obj("code", code, "msg", msg); }

    static JsonObject data(JsonElement d) { return obj("code", OK, "msg", "成功", "data", d); }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], GSON.toJsonTree(kv[k + 1]));
        return o;
    }

    static void check(boolean ok, String msg) { if (!ok) throw new Fail(FAIL, msg); }

    static <T> T need(T v, String msg) { check(v != null, msg); return v; }

    static String str(Map<String, String> p, String k, String what) {
        String v = p.getOrDefault(k, "").trim();
        check(!v.isEmpty(), "请填写" + what);
        return v;
    }

    static int num(Map<String, String> p, String k, Integer def) {
        String v = p.get(k);
        if (v == null || v.isBlank()) {
            check(def != null, "缺少参数 " + k);
            return def;
        }
        check(v.trim().matches("-?\\d{1,9}"), "参数 " + k + " 不正确");
        return Integer.parseInt(v.trim());
    }

    static boolean flag(Map<String, String> p) {
        int t = num(p, "type", null);
        check(t == 0 || t == 1, "参数 type 不正确");
        return t == 1;
    }

    static String mobile(Map<String, String> p, String k) {
        String m = str(p, k, "手机号");
        check(m.matches("1\\d{10}"), "手机号格式不正确");
        return m;
    }

    static JsonObject newsArg(Map<String, String> p, String k) { return need(news.get(num(p, k, null)), "内容不存在或已下线"); }

    static JsonObject cat(Map<String, String> p, String k) { return need(cats.get(num(p, k, null)), "栏目不存在"); }

    static User user(Map<String, String> p) {
        String sid = p.get("sessionid");
        if (sid == null || sid.isEmpty()) throw new Fail(NO_LOGIN, "请先登录");
        User u = sessions.get(sid);
        if (u == null) throw new Fail(NO_LOGIN, "登录已失效，请重新登录");
        return u;
    }

    static User optUser(Map<String, String> p) { return sessions.get(p.getOrDefault("sessionid", "")); }

    static String now() { return LocalDateTime.now().format(TIME); }

    static long secondsSince(String time) { return Math.max(0, Duration.between(LocalDateTime.parse(time, TIME), LocalDateTime.now()).getSeconds()); }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RND.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    static void bump(JsonObject n, String k, int d) { n.addProperty(k, Math.max(0, i(n, k) + d)); }

    static String mask(String s, int head, int tail) {
        return s.length() <= head + tail ? s : s.substring(0, head) + "*".repeat(s.length() - head - tail) + s.substring(s.length() - tail);
    }

    static List<JsonObject> latest(Predicate<JsonObject> f) { return news.values().stream().filter(f).sorted(NEWEST).toList(); }

    static boolean under(int type, int root) {
        for (int t = type; t != 0; ) {
            if (t == root) return true;
            JsonObject c = cats.get(t);
            if (c == null) return false;
            t = i(c, "pid");
        }
        return false;
    }

    static List<JsonObject> inCat(int root) { return latest(n -> under(i(n, "news_type"), root)); }

    /** A news row as the app's NewsListData reads it; zt_id only on topic cards, which open the topic. */
    static JsonObject item(JsonObject n) {
        JsonObject o = n.deepCopy();
        for (String k : List.of("content", "street", "sc", "banner", "top", "size_rate")) o.remove(k);
        if (i(n, "show_type") != 5) o.remove("zt_id");
        o.addProperty("img_nums", arr(n, "news_imgs").size());
        JsonObject c = cats.get(i(n, "news_type"));
        if (c != null) {
            o.addProperty("news_type_name", s(c, "name"));
            o.addProperty("src_head", s(c, "img"));
        }
        if (i(n, "file_type") == 1) o.addProperty("video_url", s(n, "content"));
        return o;
    }

    static List<JsonObject> items(List<JsonObject> list) { return list.stream().map(ApiServer::item).toList(); }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    static JsonObject page(Map<String, String> p, List<JsonObject> rows) {
        int page = num(p, "page", 1);
        check(page >= 1, "参数 page 不正确");
        JsonObject r = res(OK, "成功");
        r.add("list", array(rows.subList(Math.min(rows.size(), (page - 1) * SIZE), Math.min(rows.size(), page * SIZE))));
        r.addProperty("currentPage", page);
        r.addProperty("pageCount", Math.max(1, (rows.size() + SIZE - 1) / SIZE));
        return r;
    }

    // ---- common ----

    static int[] ver(String v) { return Arrays.stream(v.split("\\.")).mapToInt(Integer::parseInt).toArray(); }

    static int compare(String a, String b) {
        int[] x = ver(a), y = ver(b);
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int d = Integer.compare(k < x.length ? x[k] : 0, k < y.length ? y[k] : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    static JsonObject version(Map<String, String> p) {
        List<JsonObject> vs = new ArrayList<>();
        seed.getAsJsonArray("versions").forEach(e -> vs.add(e.getAsJsonObject()));
        vs.sort((a, b) -> compare(s(b, "version"), s(a, "version")));
        JsonObject newest = vs.get(0);
        String mine = p.getOrDefault("version", "").trim();
        check(mine.isEmpty() || mine.matches("\\d+(\\.\\d+)*"), "参数 version 不正确");
        boolean behind = mine.isEmpty() || compare(mine, s(newest, "version")) < 0;
        boolean force = vs.stream().anyMatch(v -> i(v, "is_force") == 1 && (mine.isEmpty() || compare(mine, s(v, "version")) < 0));
        return data(obj("content", behind ? s(newest, "content") : "已经是最新版本了", "is_force", force ? 1 : 0,
                "newest_version", s(newest, "version"), "time", s(newest, "time"),
                "update_info", behind ? s(newest, "update_info") : "", "url", behind ? s(newest, "url") : ""));
    }

    static JsonObject commonConfig() {
        return obj("guid_info", config.get("guid"), "privacy_policy_url", base + "/page/privacy", "user_terms", base + "/page/terms");
    }

    static Rec find(List<Rec> list, Predicate<Rec> f) { return list.stream().filter(f).findFirst().orElse(null); }

    static JsonObject collect(Map<String, String> p) {
        User u = user(p);
        JsonObject n = newsArg(p, "id");
        int id = i(n, "id");
        boolean on = flag(p);
        Rec r = find(u.coll, x -> x.news() == id);
        if (on && r == null) {
            u.coll.add(0, new Rec(nextRec++, id, now()));
            bump(n, "collection_nums", 1);
        } else if (!on && r != null) {
            u.coll.remove(r);
            bump(n, "collection_nums", -1);
        }
        return res(OK, on ? "收藏成功" : "已取消收藏");
    }

    static JsonObject zan(Map<String, String> p) {
        User u = user(p);
        JsonObject n = newsArg(p, "id");
        boolean on = flag(p);
        if (on ? u.zan.add(i(n, "id")) : u.zan.remove(i(n, "id"))) bump(n, "zan_nums", on ? 1 : -1);
        return res(OK, on ? "点赞成功" : "已取消点赞");
    }

    static JsonObject follow(Map<String, String> p) {
        User u = user(p);
        int c = i(cat(p, "news_category"), "id");
        boolean on = flag(p);
        if (on) u.follow.add(c);
        else u.follow.remove(c);
        return res(OK, on ? "关注成功" : "已取消关注");
    }

    static JsonObject share(Map<String, String> p) {
        user(p);
        JsonObject n = newsArg(p, "news_id");
        check(num(p, "type", null) == 1, "参数 type 不正确");
        boolean picture = i(n, "show_type") == 20;
        String text = s(n, "summary").isEmpty() ? s(n, "title") : s(n, "summary");
        return data(obj("app_id", obj("we_app_id", s(config, "wx_appid"), "qq_app_id", s(config, "qq_app_id"), "weibo_app_id", s(config, "weibo_app_id")),
                "share_data", obj("type", picture ? 2 : 1, "title", s(n, "title"), "text", text,
                        "url", base + "/news/" + i(n, "id"), "img", s(n, "head_img"))));
    }

    // ---- login ----

    static User byMobile(String m) { return users.values().stream().filter(u -> m.equals(u.mobile)).findFirst().orElse(null); }

    static User newUser(String nickname) {
        User u = new User(nextUser++, nickname);
        u.likes.addAll(guestLikes);
        users.put(u.id, u);
        message(u, 2, "注册成功，欢迎使用！");
        return u;
    }

    static void message(User u, int type, String content) {
        JsonArray t = seed.getAsJsonObject("message_types").getAsJsonArray(String.valueOf(type));
        u.msgs.add(obj("content", content, "created_at", now(), "id", "m" + nextMsg++, "is_read", "0",
                "user_id", String.valueOf(u.id), "type_img", t.get(1).getAsString(), "type_name", t.get(0).getAsString()));
    }

    static JsonObject userData(User u, String sid) {
        return obj("id", String.valueOf(u.id), "nickname", u.nickname, "mobile", u.mobile, "sessionid", sid);
    }

    static JsonObject login(User u) {
        String sid = hex(16);
        sessions.put(sid, u);
        return data(userData(u, sid));
    }

    static JsonObject sendSms(Map<String, String> p) {
        int type = num(p, "type", null);
        String m = mobile(p, "mobile");
        check(type >= 1 && type <= 3, "参数 type 不正确");
        if (type == 3) freeForChange(user(p), m);
        String code = String.format("%04d", RND.nextInt(10000));
        sms.put(type + ":" + m, code);
        log("SMS gateway: to " + m + " (type " + type + ") code " + code);
        return res(OK, "验证码已发送");
    }

    static void checkSms(int type, String m, Map<String, String> p) {
        String code = str(p, "code", "验证码");
        check(code.equals(sms.get(type + ":" + m)), "验证码错误");
        sms.remove(type + ":" + m);
    }

    static void freeForChange(User u, String m) {
        User o = byMobile(m);
        check(o != u, "新手机号与当前手机号相同");
        check(o == null, "该手机号已绑定其他账号");
    }

    static JsonObject loginBySms(Map<String, String> p) {
        String m = mobile(p, "mobile");
        checkSms(1, m, p);
        User u = byMobile(m);
        if (u == null) {
            u = newUser("用户" + m.substring(7));
            u.mobile = m;
        }
        return login(u);
    }

    static JsonObject updateMobile(Map<String, String> p) {
        User u = user(p);
        String m = mobile(p, "mobile");
        freeForChange(u, m);
        checkSms(3, m, p);
        u.mobile = m;
        message(u, 2, "您的账号已改绑手机号 " + mask(m, 3, 4));
        return data(userData(u, p.get("sessionid")));
    }

    static JsonObject wxParams() {
        String state = hex(8);
        wxStates.add(state);
        return data(obj("appid", s(config, "wx_appid"), "scope", s(config, "wx_scope"), "state", state));
    }

    static JsonObject loginByWeChat(Map<String, String> p) {
        String code = str(p, "code", "微信授权码");
        check(wxStates.remove(p.getOrDefault("state", "")), "微信登录状态无效，请重试");
        User u = wechat.get(code);
        if (u == null) {
            u = newUser("微信用户" + nextUser);
            u.wx = code;
            wechat.put(code, u);
        }
        if (!u.mobile.isEmpty()) return login(u);
        return obj("code", 10006, "msg", "请先绑定手机号", "data", obj("id", String.valueOf(u.id)));
    }

    static JsonObject bindWeChat(Map<String, String> p) {
        User u = users.get(num(p, "uid", null));
        check(u != null && u.wx != null, "用户不存在");
        check(u.mobile.isEmpty(), "该账号已绑定手机号");
        String m = mobile(p, "mobile");
        User o = byMobile(m);
        check(o == null || o.wx == null, "该手机号已绑定其他微信账号");
        checkSms(2, m, p);
        if (o != null) {
            o.wx = u.wx;
            wechat.put(u.wx, o);
            users.remove(u.id);
            u = o;
        } else u.mobile = m;
        message(u, 2, "微信账号已绑定手机号 " + mask(m, 3, 4));
        return login(u);
    }

    // ---- main ----

    static JsonObject findItem(JsonObject c) {
        return obj("bg_img", s(c, "img"), "id", i(c, "id"), "gov_type", i(c, "gov"), "title", s(c, "name"), "subtitle", s(c, "sub"));
    }

    static JsonArray sectionItems(JsonObject sec, boolean all) {
        JsonArray a = new JsonArray();
        if (sec.has("streets")) streets.values().forEach(st -> a.add(findItem(st)));
        else for (JsonElement e : arr(sec, "items"))
            if (all || !sec.has("max") || a.size() < i(sec, "max")) a.add(findItem(cats.get(e.getAsInt())));
        return a;
    }

    static JsonObject sections(String key) {
        JsonObject pg = seed.getAsJsonObject(key), out = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonElement e : pg.getAsJsonArray("sections")) {
            JsonObject sec = e.getAsJsonObject();
            list.add(obj("name", s(sec, "name"), "show_type", i(sec, "show_type"), "err_msg", s(sec, "err_msg"), "items", sectionItems(sec, false)));
        }
        pg.entrySet().forEach(en -> { if (!en.getKey().equals("sections")) out.add(en.getKey(), en.getValue()); });
        out.add("list", list);
        return out;
    }

    static JsonArray hotCategories() {
        for (JsonElement e : seed.getAsJsonObject("find").getAsJsonArray("sections"))
            if (i(e.getAsJsonObject(), "show_type") == 1) return sectionItems(e.getAsJsonObject(), true);
        return new JsonArray();
    }

    static JsonObject area(Map<String, String> p) {
        JsonObject c = cat(p, "news_type");
        int id = i(c, "id");
        User u = optUser(p);
        JsonObject r = page(p, items(inCat(id)));
        r.add("topTj", array(items(inCat(id).stream().filter(n -> i(n, "top") == 1).toList())));
        r.add("area_info", obj("area", s(c, "name"), "background", s(c, "img"), "news_type", id, "whether_follow", u != null && u.follow.contains(id)));
        return r;
    }

    static JsonObject govNews(Map<String, String> p) {
        JsonObject c = cat(p, "news_type");
        JsonObject r = page(p, items(inCat(i(c, "id"))));
        r.add("gov_data", obj("background", s(c, "img"), "department", c.has("dept") ? s(c, "dept") : s(c, "name"), "name", s(c, "sub"), "title", s(c, "name")));
        return r;
    }

    static boolean liked(Set<String> likes, JsonObject n) { return likes.stream().anyMatch(l -> under(i(n, "news_type"), Integer.parseInt(l))); }

    static JsonObject recommend(Map<String, String> p) {
        User u = optUser(p);
        Set<String> likes = u != null ? u.likes : guestLikes;
        List<JsonObject> rows = new ArrayList<>(latest(n -> true));
        rows.sort(Comparator.comparing((JsonObject n) -> !liked(likes, n)));
        JsonObject r = page(p, items(rows));
        r.add("yqfb_list", array(items(latest(n -> i(n, "banner") == 1))));
        return r;
    }

    static JsonObject streetNews(Map<String, String> p) {
        int sid = num(p, "street", 0);
        JsonObject st = need(sid == 0 ? streets.values().iterator().next() : streets.get(sid), "街道不存在");
        JsonArray scs = seed.getAsJsonArray("street_categories");
        int cid = num(p, "category", i(scs.get(0).getAsJsonObject(), "category"));
        check(scs.asList().stream().anyMatch(e -> i(e.getAsJsonObject(), "category") == cid), "分类不存在");
        int id = i(st, "id");
        JsonObject r = page(p, items(latest(n -> i(n, "street") == id && i(n, "sc") == cid)));
        r.add("category_list", scs.deepCopy());
        JsonArray sl = new JsonArray();
        streets.values().forEach(x -> sl.add(obj("id", i(x, "id"), "name", s(x, "name"), "select", i(x, "id") == id)));
        r.add("street_list", sl);
        return r;
    }

    static JsonArray meitu(List<JsonObject> list, User u) {
        JsonArray a = new JsonArray();
        for (JsonObject n : list) {
            JsonObject o = item(n);
            o.addProperty("is_zan", u != null && u.zan.contains(i(n, "id")));
            a.add(o);
        }
        return a;
    }

    static JsonObject meituDetail(Map<String, String> p) {
        JsonObject n = newsArg(p, "news_id");
        check(i(n, "show_type") == 20, "图片不存在");
        User u = optUser(p);
        bump(n, "view_nums", 1);
        JsonObject d = new JsonObject();
        for (String k : List.of("head_img", "id", "news_src", "pub_time", "share_nums", "tags", "title", "zan_nums", "size_rate"))
            if (n.has(k)) d.add(k, n.get(k));
        d.addProperty("is_zan", u != null && u.zan.contains(i(n, "id")));
        Set<String> tags = new HashSet<>();
        arr(n, "tags").forEach(t -> tags.add(t.getAsString()));
        List<JsonObject> others = new ArrayList<>(latest(m -> i(m, "show_type") == 20 && m != n));
        others.sort(Comparator.comparing((JsonObject m) -> -arr(m, "tags").asList().stream().filter(t -> tags.contains(t.getAsString())).count()));
        JsonObject r = data(d);
        r.add("recommend_imgs", meitu(others.subList(0, Math.min(6, others.size())), u));
        return r;
    }

    static JsonObject detail(Map<String, String> p) {
        JsonObject n = newsArg(p, "id");
        int id = i(n, "id");
        User u = optUser(p);
        bump(n, "view_nums", 1);
        if (u != null) {
            Rec old = find(u.hist, x -> x.news() == id);
            if (old != null) u.hist.remove(old);
            u.hist.add(0, new Rec(nextRec++, id, now()));
        }
        JsonObject d = item(n);
        d.addProperty("content", s(n, "content"));
        d.addProperty("zt_id", i(n, "zt_id"));
        JsonObject t = topics.get(i(n, "zt_id"));
        if (t != null) d.add("zt_info", obj("id", i(t, "id"), "title", s(t, "title")));
        d.addProperty("whether_zan", u != null && u.zan.contains(id));
        d.addProperty("whether_collection", u != null && find(u.coll, x -> x.news() == id) != null);
        d.addProperty("whether_follow", u != null && u.follow.contains(i(n, "news_type")));
        d.addProperty("bottom_title", s(config, "bottom_title"));
        d.add("broadcast", obj("announcer", s(config, "announcer"), "speed", "50", "state", i(n, "file_type") == 0 && !s(n, "content").isEmpty(), "clientId", "", "clientSecret", ""));
        List<JsonObject> rec = new ArrayList<>(latest(m -> m != n && i(m, "show_type") != 5 && i(m, "show_type") != 20));
        rec.sort(Comparator.comparing((JsonObject m) -> i(m, "news_type") != i(n, "news_type")));
        JsonObject r = data(d);
        r.add("recommend_list", array(items(rec.subList(0, Math.min(4, rec.size())))));
        return r;
    }

    static JsonObject byMonth(Map<String, String> p) {
        Map<String, Set<String>> months = new LinkedHashMap<>();
        for (JsonObject n : latest(n -> true)) {
            String t = s(n, "pub_time");
            months.computeIfAbsent(t.substring(0, 4), k -> new LinkedHashSet<>()).add(String.valueOf(Integer.parseInt(t.substring(5, 7))));
        }
        boolean hasY = !p.getOrDefault("year", "").isBlank(), hasM = !p.getOrDefault("month", "").isBlank();
        check(hasY == hasM, "请同时选择年份和月份");
        String y = hasY ? String.valueOf(num(p, "year", null)) : months.keySet().iterator().next();
        int m = hasM ? num(p, "month", null) : Integer.parseInt(months.get(y).iterator().next());
        check(m >= 1 && m <= 12, "参数 month 不正确");
        String prefix = y + "-" + String.format("%02d", m);
        JsonObject r = page(p, items(latest(n -> s(n, "pub_time").startsWith(prefix))));
        JsonArray ml = new JsonArray();
        months.forEach((year, ms) -> ml.add(obj("year", year, "month", ms)));
        r.add("monthList", ml);
        r.addProperty("selectedYear", y);
        r.addProperty("selectedMonth", String.valueOf(m));
        return r;
    }

    static JsonObject parkMedia(Map<String, String> p) {
        int type = num(p, "type", null);
        check(type == 1 || type == 2, "参数 type 不正确");
        int ft = type == 1 ? 2 : 1;
        return page(p, items(latest(n -> i(n, "file_type") == ft)));
    }

    static JsonArray hotWords() {
        List<String> words = new ArrayList<>(hot.keySet());
        JsonArray a = new JsonArray();
        hot.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).limit(10)
                .forEach(e -> a.add(obj("id", words.indexOf(e.getKey()) + 1, "keywords", e.getKey())));
        return a;
    }

    static boolean ofType(JsonObject n, int t) {
        int ft = i(n, "file_type"), st = i(n, "show_type");
        return switch (t) {
            case 1 -> ft == 0 && st != 20;
            case 2 -> ft == 1;
            case 3 -> ft == 2 || st == 20;
            default -> true;
        };
    }

    static JsonObject search(Map<String, String> p) {
        JsonArray types = seed.getAsJsonArray("search_types");
        int t = num(p, "type", types.get(0).getAsJsonArray().get(0).getAsInt());
        check(types.asList().stream().anyMatch(e -> e.getAsJsonArray().get(0).getAsInt() == t), "参数 type 不正确");
        JsonArray top = new JsonArray();
        types.forEach(e -> top.add(obj("is_select", e.getAsJsonArray().get(0).getAsInt() == t ? 1 : 0,
                "type", e.getAsJsonArray().get(0).getAsInt(), "type_name", e.getAsJsonArray().get(1).getAsString())));
        List<JsonObject> rows = List.of();
        String kw = p.get("keyword");
        if (kw != null) {
            check(!kw.isBlank(), "请输入搜索关键词");
            String[] terms = kw.trim().toLowerCase().split("\\s+");
            JsonArray kws = new JsonArray();
            for (String term : terms) kws.add(term);
            rows = items(latest(n -> ofType(n, t) && Arrays.stream(terms).allMatch(
                    (s(n, "title") + " " + s(n, "summary") + " " + arr(n, "tags")).toLowerCase()::contains)));
            rows.forEach(o -> o.add("keywords", kws));
            if (t == 0 && num(p, "page", 1) == 1) hot.merge(kw.trim(), 1, Integer::sum);
        }
        JsonObject r = page(p, rows);
        r.add("top_search_types", top);
        return r;
    }

    static JsonObject cityCode(User u) {
        if (u.cert == null) return res(10100, "请先完成实名认证");
        if (!s(u.cert, "phone").equals(u.mobile)) return res(10101, "尚未申请城市码：实名手机号须与账号绑定手机号一致");
        String code = String.format("SC%08d%s", u.id, s(u.cert, "identity_no").substring(s(u.cert, "identity_no").length() - 4));
        String message = GSON.toJson(obj("name", mask(s(u.cert, "realname"), 1, 0), "identity_no", mask(s(u.cert, "identity_no"), 4, 4),
                "mobile", mask(u.mobile, 3, 4), "code", code, "time", now()));
        return data(obj("url", base + "/scm", "params", obj("appKey", s(config, "app_key"), "message", message)));
    }

    static JsonObject topicNews(Map<String, String> p) {
        JsonObject t = need(topics.get(num(p, "zt_id", null)), "专题不存在");
        int id = i(t, "id");
        JsonObject r = page(p, items(latest(n -> i(n, "zt_id") == id && i(n, "show_type") != 5)));
        r.add("ztInfo", obj("bg_img", s(t, "bg_img"), "head_img", s(t, "head_img"), "id", id, "summary", s(t, "summary"), "title", s(t, "title")));
        return r;
    }

    static List<JsonObject> children(int id) { return cats.values().stream().filter(c -> i(c, "pid") == id).toList(); }

    static JsonArray policy() {
        JsonArray a = new JsonArray();
        for (JsonObject g : children(100)) {
            JsonArray ch = new JsonArray();
            children(i(g, "id")).forEach(c -> ch.add(obj("title", s(c, "name"), "id", i(c, "id"), "bg_img", s(c, "img"))));
            a.add(obj("title", s(g, "name"), "bg_img", s(g, "img"), "id", i(g, "id"), "children", ch));
        }
        return a;
    }

    static JsonArray policyNews(Map<String, String> p) {
        JsonObject c = cat(p, "news_type");
        List<JsonObject> groups = children(i(c, "id"));
        JsonArray a = new JsonArray();
        for (JsonObject g : groups.isEmpty() ? List.of(c) : groups) {
            List<JsonObject> rows = items(inCat(i(g, "id")));
            if (!rows.isEmpty()) a.add(obj("title", s(g, "name"), "id", i(g, "id"), "news_list", array(rows)));
        }
        return a;
    }

    // ---- user ----

    static JsonObject records(Map<String, String> p, List<Rec> list, String key) {
        List<JsonObject> rows = new ArrayList<>();
        for (Rec r : list) {
            JsonObject o = item(news.get(r.news()));
            o.addProperty(key, r.id());
            o.addProperty("record_time", r.time());
            rows.add(o);
        }
        return page(p, rows);
    }

    static JsonObject removeRecords(Map<String, String> p, String key, boolean collections) {
        User u = user(p);
        List<Rec> list = collections ? u.coll : u.hist;
        List<Rec> gone = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(str(p, key, key)).getAsJsonArray()) {
                int id = e.getAsInt();
                gone.add(need(find(list, x -> x.id() == id), "记录不存在"));
            }
        } catch (IllegalStateException | UnsupportedOperationException | NumberFormatException | JsonParseException e) {
            throw new Fail(FAIL, "参数 " + key + " 不正确");
        }
        check(!gone.isEmpty(), "请选择要删除的记录");
        list.removeAll(gone);
        if (collections) gone.forEach(r -> bump(news.get(r.news()), "collection_nums", -1));
        return res(OK, "删除成功");
    }

    static JsonArray interests(User u) {
        Set<String> likes = u != null ? u.likes : guestLikes;
        JsonArray a = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("interests")) {
            JsonObject g = e.getAsJsonObject();
            JsonArray sub = new JsonArray();
            for (JsonElement c : arr(g, "sub"))
                sub.add(obj("category_id", c.getAsString(), "category_name", s(cats.get(c.getAsInt()), "name"), "whether_follow", likes.contains(c.getAsString())));
            a.add(obj("category_id", s(g, "category_id"), "category_name", s(g, "category_name"), "sub_category", sub));
        }
        return a;
    }

    static JsonObject saveInterests(Map<String, String> p) {
        User u = optUser(p);
        Set<String> valid = new HashSet<>(), chosen = new LinkedHashSet<>();
        seed.getAsJsonArray("interests").forEach(g -> arr(g.getAsJsonObject(), "sub").forEach(c -> valid.add(c.getAsString())));
        try {
            JsonParser.parseString(str(p, "category_ids", "兴趣")).getAsJsonArray().forEach(e -> chosen.add(e.getAsString()));
        } catch (IllegalStateException | UnsupportedOperationException | JsonParseException e) {
            throw new Fail(FAIL, "参数 category_ids 不正确");
        }
        check(!chosen.isEmpty(), "请选择内容");
        check(valid.containsAll(chosen), "兴趣分类不存在");
        Set<String> likes = u != null ? u.likes : guestLikes;
        likes.clear();
        likes.addAll(chosen);
        return res(OK, "保存成功");
    }

    static JsonObject userCenter(User u) {
        return obj("city", "", "country", "", "headimg", s(config, "head_img"), "id", u.id, "mobile", u.mobile,
                "nickname", u.nickname, "privilege", u.cert != null ? "实名用户" : "", "province", "", "sex", "");
    }

    static JsonObject certify(Map<String, String> p) {
        User u = user(p);
        String name = str(p, "realname", "姓名"), phone = mobile(p, "phone"), idNo = str(p, "identity_no", "身份证号");
        check(idNo.matches("(\\d{14}|\\d{17})(\\d|x|X)"), "身份证号格式不正确");
        u.cert = obj("realname", name, "phone", phone, "identity_no", idNo.toUpperCase());
        message(u, 2, "实名认证成功：" + mask(name, 1, 0));
        return res(OK, "认证成功");
    }

    static JsonObject messages(Map<String, String> p) {
        User u = user(p);
        List<JsonObject> rows = new ArrayList<>();
        for (int k = u.msgs.size() - 1; k >= 0; k--) rows.add(u.msgs.get(k).deepCopy());
        JsonObject types = seed.getAsJsonObject("message_types");
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject b = e.getAsJsonObject();
            JsonArray t = types.getAsJsonArray(s(b, "type"));
            rows.add(obj("content", s(b, "content"), "created_at", s(b, "created_at"), "id", s(b, "id"), "is_read", u.read.contains(s(b, "id")) ? "1" : "0",
                    "user_id", String.valueOf(u.id), "type_img", t.get(1).getAsString(), "type_name", t.get(0).getAsString()));
        }
        rows.sort(Comparator.comparing((JsonObject m) -> s(m, "created_at")).reversed());
        JsonObject r = page(p, rows);
        for (JsonElement e : r.getAsJsonArray("list")) {
            String id = s(e.getAsJsonObject(), "id");
            u.read.add(id);
            u.msgs.stream().filter(m -> s(m, "id").equals(id)).forEach(m -> m.addProperty("is_read", "1"));
        }
        return r;
    }

    // ---- live ----

    static String statusName(JsonObject l) { return i(l, "status") == 1 ? "直播中" : arr(l, "huifang_list").isEmpty() ? "已结束" : "回放"; }

    static long liveTime(JsonObject l) { return i(l, "status") == 1 ? secondsSince(s(l, "create_time")) : i(l, "live_time"); }

    static JsonObject liveList(Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<>();
        lives.values().stream().sorted(Comparator.comparing((JsonObject l) -> i(l, "status") != 1)
                .thenComparing(Comparator.comparing((JsonObject l) -> s(l, "create_time")).reversed())).forEach(l -> rows.add(obj(
                "anchor_img", s(l, "anchor_img"), "cover_img", s(l, "cover_img"), "cover_img_size", l.get("cover_img_size").getAsFloat(),
                "huifang_status", arr(l, "huifang_list").isEmpty() ? "0" : "1", "live_icon", s(config, i(l, "status") == 1 ? "live_icon_on" : "live_icon_off"),
                "live_id", s(l, "live_id"), "live_title", s(l, "live_title"), "nickname", s(l, "nickname"),
                "status", String.valueOf(i(l, "status")), "status_name", statusName(l), "uid", s(l, "uid"))));
        return page(p, rows);
    }

    static JsonObject live(Map<String, String> p) { return need(lives.get(str(p, "live_id", "直播编号")), "直播不存在"); }

    static JsonObject liveInfo(Map<String, String> p) {
        JsonObject l = live(p);
        User u = optUser(p);
        boolean on = i(l, "status") == 1, owner = u != null && s(l, "uid").equals(String.valueOf(u.id));
        if (on && !owner) bump(l, "online", 1);
        return data(obj("anchor_img", s(l, "anchor_img"), "create_time", s(l, "create_time"), "huifang_list", arr(l, "huifang_list"),
                "huifang_status", arr(l, "huifang_list").isEmpty() ? 0 : 1, "latest_msg", "", "live_time", liveTime(l),
                "live_title", s(l, "live_title"), "nickname", s(l, "nickname"), "online_total", i(l, "online"),
                "play_url", on ? s(config, "play_base") + s(l, "live_id") + ".flv" : "", "push_url", owner && on ? s(config, "push_base") + s(l, "live_id") : "",
                "status", i(l, "status"), "status_name", statusName(l)));
    }

    static void stop(JsonObject l) {
        l.addProperty("live_time", liveTime(l));
        l.addProperty("status", 0);
    }

    static JsonObject createStream(Map<String, String> p) {
        User u = user(p);
        String title = str(p, "title", "标题");
        lives.values().stream().filter(l -> i(l, "status") == 1 && s(l, "uid").equals(String.valueOf(u.id))).forEach(ApiServer::stop);
        String id = String.valueOf(nextLive++);
        lives.put(id, obj("live_id", id, "uid", String.valueOf(u.id), "live_title", title, "nickname", u.nickname,
                "anchor_img", s(config, "head_img"), "cover_img", s(config, "live_cover"), "cover_img_size", 1.0,
                "status", 1, "create_time", now(), "online", 0, "huifang_list", new JsonArray()));
        return data(obj("licenceURL", "", "licenseKey", "", "live_id", id, "live_title", title, "push_url", s(config, "push_base") + id, "uid", u.id));
    }

    static JsonObject stopLive(Map<String, String> p) {
        User u = user(p);
        JsonObject l = live(p);
        check(s(l, "uid").equals(String.valueOf(u.id)), "只能结束自己的直播");
        check(i(l, "status") == 1, "直播已经结束");
        stop(l);
        return res(OK, "直播已结束");
    }

    // ---- pages and pictures ----

    static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body>" + body + "</body></html>";
    }

    static String page(String path) {
        switch (path) {
            case "/page/terms": return html("用户协议", s(config, "terms"));
            case "/page/privacy": return html("隐私政策", s(config, "privacy"));
            case "/scm": return html("城市码", "<h3>城市码</h3><pre id=\"c\"></pre><script>window.setParam=function(s){var p=JSON.parse(s),m=JSON.parse(p.message);"
                    + "document.getElementById('c').textContent=m.code+'\\n'+m.name+' '+m.mobile+'\\n'+m.time;};</script>");
        }
        if (!path.matches("/news/\\d{1,9}")) return null;
        JsonObject n = news.get(Integer.parseInt(path.substring(6)));
        if (n == null) return null;
        StringBuilder b = new StringBuilder("<h3>" + esc(s(n, "title")) + "</h3><p>" + esc(s(n, "news_src") + " " + s(n, "pub_time")) + "</p>");
        if (i(n, "file_type") == 1) b.append("<video controls src=\"").append(s(n, "content")).append("\"></video>");
        else b.append(s(n, "content"));
        if (i(n, "file_type") == 2) arr(n, "news_imgs").forEach(e -> b.append("<img src=\"").append(e.getAsString()).append("\"/>"));
        if (i(n, "show_type") == 20) b.append("<img src=\"").append(s(n, "head_img")).append("\"/>");
        return html(s(n, "title"), b.toString());
    }

    /** The package behind a version's download address: a zip that names its version. */
    static byte[] apk(String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("version.txt"));
            zip.write(path.replaceAll("\\D*([\\d.]+)\\.apk", "$1").getBytes(UTF_8));
        }
        return out.toByteArray();
    }

    static byte[] png(String path) throws IOException {
        byte[] b = pngs.get(path);
        if (b != null) return b;
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        int h = path.hashCode();
        g.setColor(Color.getHSBColor((h & 0xff) / 255f, 0.35f, 0.9f));
        g.fillRect(0, 0, 160, 120);
        g.setColor(Color.getHSBColor(((h >> 8) & 0xff) / 255f, 0.5f, 0.65f));
        g.fillOval(40, 20, 80, 80);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        pngs.put(path, b = out.toByteArray());
        return b;
    }
}
