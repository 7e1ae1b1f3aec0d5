package backend;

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
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's backend, which can't be had, and also for the SMS gateway (codes are
 * printed here) and WeChat's OAuth host (sns/oauth2/access_token, sns/userinfo). It serves every
 * path of api.ApiService on 127.0.0.1, keeps its state in memory, seeded from stubs/backend/seed.json,
 * and always answers HTTP 200 with {code,msg,data} ("200" ok, "401" no user, "500" refused,
 * "521" WeChat not bound). Uploads and placeholder images are served back under /files/.
 * Run: java backend.BackendServer [port]; tests: BackendServer.start(0).
 */
public final class BackendServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private static final SecureRandom RND = new SecureRandom();

    interface Route { Object handle(Req r) throws Exception; }

    /** A refusal: answered as {code,msg} with HTTP 200. */
    static final class Fail extends RuntimeException {
        final String code;
        Fail(String code, String msg) { super(msg); this.code = code; }
    }

    /** A reply sent as it is, without the envelope (the WeChat host). */
    static final class Raw { final Object body; Raw(Object body) { this.body = body; } }

    /** One request: query, form, JSON and multipart text fields merged into p. */
    static final class Req {
        com.sun.net.httpserver.Headers headers;
        final Map<String, String> p = new HashMap<>();
        String fileName;
        byte[] file;
        String s(String k) { String v = p.get(k); return v == null ? null : v.trim(); }
        String need(String k, String msg) { String v = s(k); if (empty(v)) throw fail(msg); return v; }
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, Route> routes = new HashMap<>();
    private final AtomicLong seq = new AtomicLong(9000);
    private volatile long lastServed;
    /** "sortType sortOrder" of each goods list request, oldest first, so that a test sees what one tap asks for. */
    public final List<String> goodsSorts = new CopyOnWriteArrayList<>();
    private final String base;

    private final List<JsonObject> users, goods, classes, banners, notices, influencers, referees,
            questions, hotAccounts, accounts;
    private final List<JsonObject> collects = new ArrayList<>(), complaints = new ArrayList<>(),
            feedbacks = new ArrayList<>(), credits = new ArrayList<>();
    private final JsonObject config;
    private final JsonArray strategy;
    private final Map<String, String> tokens = new HashMap<>(), wxTokens = new HashMap<>();
    private final Map<String, String[]> sms = new HashMap<>();
    private final Map<String, JsonObject> authStates = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        JsonObject seed = (JsonObject) absolute(JsonParser.parseString(readSeed()));
        users = list(seed, "users"); goods = list(seed, "goods"); classes = list(seed, "classes");
        banners = list(seed, "banners"); notices = list(seed, "notices"); influencers = list(seed, "influencers");
        referees = list(seed, "referees"); questions = list(seed, "questions");
        hotAccounts = list(seed, "hotAccounts"); accounts = list(seed, "accounts");
        config = seed.getAsJsonObject("config");
        strategy = seed.getAsJsonArray("strategy");
        for (JsonObject u : users) {
            u.addProperty("createTime", LocalDateTime.now().minusDays(u.has("daysAgo") ? u.remove("daysAgo").getAsLong() : 0).format(TIME));
            completeUser(u);
        }
        for (JsonObject a : accounts) completeAccount(a);
        for (JsonObject g : goods) completeGoods(g);
        routes();
        http.createContext("/", this::serve);
        http.setExecutor(pool);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start: " + e.getMessage(), e);
        }
    }

    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return base; }
    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** The live SMS code of a phone, or null (what the SMS would have said). */
    /** When the last request came in (ms), so that a test can wait for the app's requests to settle. */
    public long lastServed() { return lastServed; }
    public synchronized String smsCode(String phone) { String[] c = sms.get(phone); return c == null ? null : c[0]; }

    /** Publishes a config entry, as the operators do from the admin side (e.g. a new app version); returns the previous one. */
    public synchronized JsonElement putConfig(String key, JsonElement value) { JsonElement old = config.get(key); config.add(key, value); return old; }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on " + s.baseUrl());
    }

    // ---------------------------------------------------------------- routes

    private void on(String path, Route r) { routes.put(path, r); }

    private void routes() {
        // sign-in, WeChat binding, user
        on("app/sms/send", r -> {
            String phone = plain(r.s("phone"), PHONE);
            if (phone == null || !PHONE.matcher(phone).matches()) throw fail("请输入正确的手机号");
            String code = String.format("%06d", RND.nextInt(1_000_000));
            sms.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + 5 * 60_000)});
            System.out.println("[sms] " + phone + " 验证码 " + code + "，5分钟内有效");
            return null;
        });
        on("app/login/wx", r -> {
            String phone = plain(r.s("phone"), PHONE), code = plain(r.s("code"), Pattern.compile("\\d{6}"));
            String openId = openId(r.s("openId"));
            if (phone == null || !PHONE.matcher(phone).matches()) throw fail("请输入正确的手机号");
            String[] sent = sms.get(phone);
            if (sent == null || !sent[0].equals(code) || Long.parseLong(sent[1]) < System.currentTimeMillis()) throw fail("验证码错误");
            sms.remove(phone);
            JsonObject u = find(users, "phone", phone);
            if (u == null) users.add(u = newUser(phone, r.s("name"), r.s("avatar"), r.s("refereeId")));
            if (!empty(openId)) {
                for (JsonObject o : users) if (openId.equals(str(o, "openId"))) o.remove("openId");
                u.addProperty("openId", openId);
            }
            return login(u);
        });
        on("app/login/wx/code", r -> {
            JsonObject u = find(users, "openId", openId(r.need("openId", "缺少openId")));
            if (u == null) throw new Fail("521", "该微信尚未绑定手机号");
            return login(u);
        });
        on("app/login/wx/valid", r -> {
            JsonObject u = find(users, "openId", openId(r.s("openId")));
            if (u == null) throw new Fail("1", "该微信尚未绑定手机号");
            return login(u);
        });
        Route info = r -> userView(me(r), null);
        on("app/user/info", info);
        on("app/user/detail", info);
        on("app/user/update", r -> {
            JsonObject u = me(r);
            String name = r.s("name"), avatar = r.s("avatar");
            if (name != null && (name.isEmpty() || name.length() > 20)) throw fail("请输入4-20字数的昵称");
            if (name != null) { u.addProperty("name", name); u.addProperty("nickName", name); }
            if (!empty(avatar)) u.addProperty("avatar", avatar);
            u.addProperty("updateTime", now());
            return null;
        });
        on("app/user/cancel", r -> {
            String id = str(me(r), "userId");
            users.removeIf(u -> id.equals(str(u, "userId")));
            tokens.values().removeIf(id::equals);
            accounts.removeIf(a -> id.equals(str(a, "userId")));
            collects.removeIf(c -> id.equals(str(c, "userId")));
            return null;
        });
        on("app/common/upload", r -> {
            if (r.file == null) throw fail("请选择要上传的文件");
            String orig = r.fileName == null ? "file" : r.fileName;
            int dot = orig.lastIndexOf('.');
            String name = "up" + seq.incrementAndGet() + (dot >= 0 ? orig.substring(dot).toLowerCase() : ".jpg");
            files.put(name, r.file);
            return obj("url", base + "files/" + name, "fileName", "/files/" + name, "newFileName", name, "originalFilename", orig);
        });
        on("app/user/recommend/count", r -> {
            JsonObject u = me(r);
            return obj("allCount", referred(u, "1").size(), "yesterdayCount", referred(u, "2").size());
        });
        on("app/user/recommend/list", r -> page(referred(me(r), r.s("type")).stream().map(u -> obj("userId", str(u, "userId"),
                "nickname", str(u, "name"), "avatar", str(u, "avatar"), "joinTime", str(u, "createTime"))).collect(Collectors.toList()), r));
        on("app/account/list", r -> { String id = str(me(r), "userId"); return newestFirst(filter(accounts, a -> id.equals(str(a, "userId")))); });
        on("app/account/hot", r -> hotAccounts);
        on("app/influencer/mine", r -> {
            JsonObject u = me(r);
            return filter(influencers, i -> accounts.stream().anyMatch(a -> owns(u, a, str(i, "id")))).stream()
                    .map(this::influencerView).collect(Collectors.toList());
        });
        on("app/live/detail", r -> {
            JsonObject i = find(influencers, "id", r.s("influencerId"));
            if (i == null || empty(str(i, "liveUrl"))) throw fail("暂无直播回放");
            return obj("liveUrl", str(i, "liveUrl"), "password", str(i, "password"));
        });
        on("app/collect/list", r -> {
            JsonObject u = me(r);
            return page(newestFirst(filter(collects, c -> str(u, "userId").equals(str(c, "userId")))).stream().map(c -> {
                JsonObject v = goodsView(find(goods, "id", str(c, "commoditId")), u);
                v.addProperty("commoditId", str(c, "commoditId"));
                v.addProperty("userId", str(u, "userId"));
                v.addProperty("createTime", str(c, "createTime"));
                v.addProperty("influencerId", Integer.valueOf(str(v, "influencerId")));
                v.addProperty("status", Integer.valueOf(str(v, "status")));
                return v;
            }).collect(Collectors.toList()), r);
        });
        Route noticeList = r -> newestFirst(notices);
        on("app/notice/list", noticeList);
        on("app/credit/list", r -> { String id = str(me(r), "userId"); return newestFirst(filter(credits, c -> id.equals(str(c, "userId")))); });
        on("app/feedback/add", r -> {
            JsonObject u = user(r);
            feedbacks.add(obj("id", next(), "userId", u == null ? null : str(u, "userId"),
                    "content", r.need("content", "请输入您要反馈的内容"), "mobile", r.s("mobile"), "createTime", now()));
            return null;
        });
        on("app/complaint/add", r -> {
            JsonObject u = user(r);
            if (u == null) u = find(users, "userId", r.s("complaintId"));
            if (u == null) throw new Fail("401", "请先登录");
            String url = r.need("suedHomeUrl", "请输入被投诉人的主页链接");
            JsonObject c = obj("id", next(), "complaintId", str(u, "userId"), "userName", str(u, "name"), "suedHomeUrl", url,
                    "content", r.need("content", "请输入问题描述"), "complaintVideo", r.s("complaintVideo"),
                    "pic", r.s("pic"), "pic2", r.s("pic2"), "pic3", r.s("pic3"), "result", r.s("result"),
                    "status", "0", "createTime", now());
            c.addProperty("delFlag", 0);
            JsonObject sued = accounts.stream().filter(a -> sameUrl(url, str(a, "homeUrl"))).findFirst().orElse(null);
            if (sued != null) {
                c.addProperty("suedNickname", str(sued, "nickname"));
                c.addProperty("suedNid", str(sued, "douyinNid"));
                c.addProperty("suedUid", str(sued, "uid"));
                c.addProperty("suedUserId", str(sued, "userId"));
            }
            complaints.add(c);
            return null;
        });
        on("app/complaint/list", r -> {
            String me = str(me(r), "userId"), key = "2".equals(r.s("type")) ? "suedUserId" : "complaintId";
            return page(newestFirst(filter(complaints, c -> me.equals(str(c, key)))), r);
        });
        on("app/complaint/info", r -> {
            JsonObject c = find(complaints, "id", r.s("id"));
            if (c == null) throw fail("投诉不存在");
            return c;
        });

        // goods and home
        on("app/goods/list", r -> {
            JsonObject u = user(r);
            String status = r.s("status"), cls = r.s("classId"), inf = r.s("influencerId"), title = r.s("title");
            List<JsonObject> l = filter(goods, g -> (empty(status) || "-1".equals(status) || "2".equals(status) || status.equals(str(g, "status")))
                    && (empty(cls) || cls.equals(str(g, "classId"))) && (empty(inf) || inf.equals(str(g, "influencerId")))
                    && (empty(title) || str(g, "title").toLowerCase().contains(title.toLowerCase())));
            String sort = r.s("sortType") == null ? "1" : r.s("sortType");
            Comparator<JsonObject> by = "5".equals(sort) ? Comparator.comparing(g -> str(g, "createTime"))
                    : Comparator.comparingDouble(g -> "2".equals(sort) ? num(g, "commission") : "3".equals(sort) ? num(g, "sales")
                    : "4".equals(sort) ? num(g, "price") : num(g, "istop") * 1e6 + num(g, "sort"));
            goodsSorts.add(sort + " " + r.s("sortOrder"));
            l.sort("asc".equalsIgnoreCase(r.s("sortOrder")) ? by : by.reversed());
            return page(l.stream().map(g -> goodsView(g, u)).collect(Collectors.toList()), r);
        });
        on("app/goods/detail", r -> {
            JsonObject g = find(goods, "id", r.s("id")), u = user(r);
            if (g == null) throw fail("商品不存在");
            JsonObject v = goodsView(g, u);
            v.addProperty("isCollect", u != null && collected(u, str(g, "id")) ? "1" : "0");
            return v;
        });
        on("app/collect/add", r -> {
            JsonObject u = me(r);
            String id = r.need("commoditId", "缺少商品id");
            if (find(goods, "id", id) == null) throw fail("商品不存在");
            if (!collected(u, id)) collects.add(obj("id", next(), "userId", str(u, "userId"), "commoditId", id, "createTime", now()));
            return null;
        });
        on("app/collect/cancel", r -> {
            JsonObject u = me(r);
            String id = r.need("commoditId", "缺少商品id");
            collects.removeIf(c -> id.equals(str(c, "commoditId")) && str(u, "userId").equals(str(c, "userId")));
            return null;
        });
        on("app/goods/class/list", r -> classes.stream().sorted(Comparator.comparingDouble(c -> num(c, "sort"))).map(c -> {
            JsonObject v = c.deepCopy();
            v.addProperty("commoditNums", String.valueOf(filter(goods, g -> str(c, "id").equals(str(g, "classId"))).size()));
            return v;
        }).collect(Collectors.toList()));
        on("app/banner/list", r -> filter(banners, b -> (empty(r.s("position")) || r.s("position").equals(str(b, "position")))
                && (empty(r.s("status")) || r.s("status").equals(str(b, "status")))).stream()
                .sorted(Comparator.comparingDouble(b -> num(b, "sort"))).collect(Collectors.toList()));
        on("app/config/strategy", r -> obj("strategy", strategy));
        on("app/config/sys", r -> config);
        Route influencerList = r -> influencers.stream().sorted(Comparator.comparingDouble(i -> num(i, "sort")))
                .map(this::influencerView).collect(Collectors.toList());
        on("app/influencer/list", influencerList);

        // Douyin account authorisation
        on("app/referee/list", r -> referees);
        on("app/account/info", r -> {
            if (empty(r.s("id"))) return null;
            JsonObject a = find(accounts, "id", r.s("id"));
            if (a == null) throw fail("认证信息不存在");
            return a;
        });
        on("app/douyin/auth/url", r -> authState(me(r), null));
        on("app/douyin/promote", r -> {
            if (find(goods, "id", r.s("goodsId")) == null) throw fail("商品不存在");
            return authState(user(r), r.s("goodsId"));
        });
        on("app/douyin/auth/status", r -> {
            JsonObject st = authStates.get(r.s("state"));
            String code = st == null ? "6" : str(st, "status");
            if ("1".equals(code) && st.get("expires").getAsLong() < System.currentTimeMillis()) st.addProperty("status", code = "3");
            String msg = Map.of("1", "等待授权", "2", "授权成功", "3", "授权已过期，请重新获取", "6", "授权信息不存在").getOrDefault(code, "授权失败");
            return GSON.toJson(obj("code", code, "msg", msg));
        });
        Route authorize = r -> {
            JsonObject st = authStates.get(r.s("state"));
            if (st == null || !"1".equals(str(st, "status"))) throw fail("授权链接无效或已使用");
            st.addProperty("status", "2");
            if (st.has("userId") && !st.has("goodsId")) {
                String uid = String.valueOf(58_100_000_000L + seq.incrementAndGet()), nid = "dy" + uid.substring(6);
                JsonObject a = obj("id", next(), "userId", str(st, "userId"), "nickname", "抖音用户" + nid.substring(2), "douyinNid", nid,
                        "uid", uid, "douyinUid", uid, "homeUrl", "https://v.douyin.com/" + nid + "/", "status", "3",
                        "avatar", base + "files/acc-" + nid + ".png", "createTime", now());
                a.addProperty("totalFans", 100 + RND.nextInt(5000));
                accounts.add(completeAccount(a));
            }
            return null;
        };
        on("douyin/authorize", authorize);
        on("app/account/checkUid", r -> {
            checkUid(r.need("uid", "请输入抖音UID"), user(r), null);
            return null;
        });
        on("app/account/submit", r -> {
            JsonObject u = me(r);
            String uid = r.need("douyinUid", "请输入抖音UID");
            JsonObject a = find(accounts, "id", r.s("id"));
            if (a == null) a = find(accounts, "id", r.s("relationId"));
            if (a == null) a = find(filter(accounts, o -> str(u, "userId").equals(str(o, "userId"))), "uid", uid);
            if (a != null && !str(u, "userId").equals(str(a, "userId"))) throw fail("无权修改该账号");
            checkUid(uid, u, a);
            if (a == null) accounts.add(a = obj("id", next(), "createTime", now(), "avatar", base + "files/acc-" + uid + ".png"));
            for (Map.Entry<String, String> e : r.p.entrySet())
                if (!Arrays.asList("id", "relationId", "token", "status", "content").contains(e.getKey())) a.addProperty(e.getKey(), e.getValue());
            a.addProperty("userId", str(u, "userId"));
            a.addProperty("uid", uid);
            if (empty(str(a, "nickname"))) a.addProperty("nickname", empty(r.s("douyinNid")) ? "抖音用户" : r.s("douyinNid"));
            a.addProperty("status", "1");
            a.remove("content");
            a.addProperty("updateTime", now());
            completeAccount(a);
            return null;
        });
        on("app/exam/questions", r -> questions);

        // WeChat's OAuth host: a code names a WeChat user, so the same code gives the same openid
        on("sns/oauth2/access_token", r -> {
            String code = r.s("code");
            if (empty(code) || !"authorization_code".equals(r.s("grant_type"))) return new Raw(obj("errcode", "40029", "errmsg", "invalid code"));
            String openId = "o" + UUID.nameUUIDFromBytes(("wx:" + code).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").substring(0, 27);
            String token = UUID.randomUUID().toString().replace("-", "");
            wxTokens.put(token, openId);
            // Every value here, expires_in included, is sent as a JSON string because obj
            // stringifies non-JSON values, whereas WeChat sends expires_in and errcode as numbers.
            // The tokens issued never expire while this server runs.
            return new Raw(obj("access_token", token, "expires_in", "7200", "refresh_token", UUID.randomUUID().toString().replace("-", ""),
                    "openid", openId, "scope", "snsapi_userinfo", "unionid", "u" + openId.substring(1)));
        });
        on("sns/userinfo", r -> {
            String openId = r.s("openid");
            if (openId == null || !openId.equals(wxTokens.get(r.s("access_token")))) return new Raw(obj("errcode", "40001", "errmsg", "invalid credential"));
            // sex is the string "0" here, while WeChat gives it as a number.
            JsonObject o = obj("openid", openId, "nickname", "微信用户" + openId.substring(openId.length() - 4), "sex", "0",
                    "province", "广东", "city", "深圳", "country", "CN", "headimgurl", base + "files/wx-" + openId + ".png", "unionid", "u" + openId.substring(1));
            o.add("privilege", new JsonArray());
            return new Raw(o);
        });

        // hooks for tests and manual runs (what an operator or Douyin would do)
        on("mock/account/review", r -> {
            JsonObject a = find(accounts, "id", r.s("id"));
            if (a == null) throw fail("认证信息不存在");
            a.addProperty("status", r.need("status", "缺少status"));
            if (empty(r.s("content"))) a.remove("content"); else a.addProperty("content", r.s("content"));
            return a;
        });
    }

    // ---------------------------------------------------------------- domain helpers

    private JsonObject user(Req r) {
        String auth = r.headers.getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) auth = auth.substring(7);
        for (String t : new String[]{auth, r.headers.getFirst("token"), r.s("token"), r.s("userId")})
            if (!empty(t) && tokens.containsKey(t.trim())) return find(users, "userId", tokens.get(t.trim()));
        return empty(r.s("userId")) ? null : find(users, "userId", r.s("userId"));
    }

    private JsonObject me(Req r) {
        JsonObject u = user(r);
        if (u == null) throw new Fail("401", "登录信息已过期,请重新登录");
        return u;
    }

    private JsonObject newUser(String phone, String name, String avatar, String refereeId) {
        JsonObject u = obj("userId", next(), "phone", phone, "name", empty(name) ? "用户" + phone.substring(7) : name,
                "avatar", avatar, "refereeId", refereeId, "createTime", now());
        return completeUser(u);
    }

    private JsonObject completeUser(JsonObject u) {
        u.addProperty("id", str(u, "userId"));
        u.addProperty("idShow", str(u, "userId"));
        if (empty(str(u, "nickName"))) u.addProperty("nickName", str(u, "name"));
        if (empty(str(u, "avatar"))) u.addProperty("avatar", base + "files/avatar-" + str(u, "userId") + ".png");
        for (String[] d : new String[][]{{"credit", "100"}, {"copyFlag", "1"}, {"status", "0"}, {"delFlag", "0"}, {"refereeId", ""}})
            if (!u.has(d[0]) || u.get(d[0]).isJsonNull()) u.addProperty(d[0], d[1]);
        credits.add(obj("id", next(), "userId", str(u, "userId"), "credit", str(u, "credit"), "status", "0", "createTime", str(u, "createTime")));
        return u;
    }

    private JsonObject completeAccount(JsonObject a) {
        JsonObject i = find(influencers, "id", str(a, "influencerId")), ref = find(referees, "id", str(a, "refereeId"));
        if (i != null) a.addProperty("influencerName", str(i, "name"));
        if (ref != null) a.addProperty("refereeName", str(ref, "name"));
        if (!a.has("totalFans")) a.addProperty("totalFans", 0);
        a.addProperty("totalFansNum", a.get("totalFans").getAsString());
        if (!a.has("createTime")) a.addProperty("createTime", now());
        return a;
    }

    private void completeGoods(JsonObject g) {
        JsonObject i = find(influencers, "id", str(g, "influencerId")), c = find(classes, "id", str(g, "classId"));
        g.addProperty("influencerName", i == null ? "" : str(i, "name"));
        g.addProperty("classNames", c == null ? "" : str(c, "className"));
        g.addProperty("classIdStr", str(g, "classId"));
        g.addProperty("statusStr", "1".equals(str(g, "status")) ? "即将下架" : "推广中");
        g.addProperty("deadlineStr", str(g, "deadline").substring(0, 10));
        g.addProperty("liveDateStr", str(g, "liveDate").substring(0, 10));
        g.addProperty("url", str(g, "link"));
        String id = str(g, "id");
        JsonArray pics = new JsonArray(), details = new JsonArray();
        pics.add(str(g, "pic"));
        for (int k = 2; k <= 3; k++) pics.add(base + "files/goods-" + id + "-" + k + ".png");
        for (int k = 1; k <= 3; k++) details.add(base + "files/detail-" + id + "-" + k + ".png");
        g.add("picsJson", pics);
        g.add("storeDetailsJson", details);
        g.addProperty("pics", join(pics));
        g.addProperty("storeDetails", join(details));
        if (!g.has("storeImg")) g.addProperty("storeImg", base + "files/store-" + id + ".png");
        g.addProperty("serviceGuarantee", "7天无理由退货,假一赔十,极速退款");
        g.addProperty("shipmentPlace", "广东 广州");
        g.addProperty("shipmentTime", "48小时内发货");
    }

    /** A goods item as the user sees it: ownInfluencer, copyFlag and why copying is refused. */
    private JsonObject goodsView(JsonObject g, JsonObject u) {
        JsonObject v = g.deepCopy();
        v.addProperty("ownInfluencer", u != null && accounts.stream().anyMatch(a -> owns(u, a, str(g, "influencerId"))) ? "1" : "0");
        boolean copy = u != null && "1".equals(str(u, "copyFlag")) && !"0".equals(str(g, "copyFlag"));
        v.addProperty("copyFlag", copy ? "1" : "0");
        if (!copy) v.addProperty("rejectCopyCause", u == null ? "请先登录" : "0".equals(str(g, "copyFlag"))
                ? "该商品暂不支持复制链接" : "您的账号暂无复制链接权限");
        return v;
    }

    private JsonObject influencerView(JsonObject i) {
        JsonObject v = obj("id", str(i, "id"), "name", str(i, "name"), "sort", str(i, "sort"));
        v.addProperty("commoditCount", filter(goods, g -> str(i, "id").equals(str(g, "influencerId"))).size());
        return v;
    }

    private boolean owns(JsonObject u, JsonObject a, String influencerId) {
        return str(u, "userId").equals(str(a, "userId")) && "0".equals(str(a, "status")) && influencerId != null && influencerId.equals(str(a, "influencerId"));
    }

    private boolean collected(JsonObject u, String goodsId) {
        return collects.stream().anyMatch(c -> goodsId.equals(str(c, "commoditId")) && str(u, "userId").equals(str(c, "userId")));
    }

    /** Users whose referee is u; type "2" only those who joined yesterday. */
    private List<JsonObject> referred(JsonObject u, String type) {
        String yesterday = LocalDate.now().minusDays(1).toString();
        return newestFirst(filter(users, o -> str(u, "userId").equals(str(o, "refereeId"))
                && (!"2".equals(type) || str(o, "createTime").startsWith(yesterday))));
    }

    /** A UID belongs to one account: refused if another user holds it (anonymous: if it is already submitted). */
    private void checkUid(String uid, JsonObject u, JsonObject self) {
        for (JsonObject a : accounts)
            if (a != self && uid.equals(str(a, "uid")) && (self != null || (u == null ? !"3".equals(str(a, "status"))
                    : !str(u, "userId").equals(str(a, "userId")))))
                throw fail("该抖音UID已被绑定");
    }

    private JsonObject authState(JsonObject u, String goodsId) {
        String state = UUID.randomUUID().toString().replace("-", "");
        JsonObject st = obj("status", "1", "userId", u == null ? null : str(u, "userId"), "goodsId", goodsId);
        st.addProperty("expires", System.currentTimeMillis() + 10 * 60_000);
        authStates.put(state, st);
        return obj("url", base + "douyin/authorize?state=" + state, "state", state, "code", "1", "msg", "请使用抖音扫码授权");
    }

    private JsonObject login(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(u, "userId"));
        return userView(u, token);
    }

    private static JsonObject userView(JsonObject u, String token) {
        JsonObject v = u.deepCopy();
        v.remove("openId");
        if (token != null) v.addProperty("token", token);
        return v;
    }

    /** A field that the app may have Base64-encoded (ui.EncodeUtil): plain if it already looks right. */
    private static String plain(String v, Pattern looksRight) {
        if (v == null || looksRight.matcher(v).matches()) return v;
        String d = decode(v);
        return d != null && looksRight.matcher(d).matches() ? d : v;
    }

    private String openId(String v) {
        if (empty(v) || find(users, "openId", v) != null || wxTokens.containsValue(v)) return v;
        String d = decode(v);
        return d != null && d.chars().allMatch(ch -> ch > 32 && ch < 127) ? d : v;
    }

    private static String decode(String v) {
        try { return new String(Base64.getDecoder().decode(v), StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return null; }
    }

    private static boolean sameUrl(String a, String b) {
        return b != null && a.trim().replaceAll("/+$", "").equalsIgnoreCase(b.trim().replaceAll("/+$", ""));
    }

    // ---------------------------------------------------------------- generic JSON helpers

    private static Fail fail(String msg) { return new Fail("500", msg); }
    private static boolean empty(String s) { return s == null || s.trim().isEmpty(); }
    private String next() { return String.valueOf(seq.incrementAndGet()); }
    private static String now() { return LocalDateTime.now().format(TIME); }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double num(JsonObject o, String k) {
        try { return Double.parseDouble(str(o, k)); } catch (RuntimeException e) { return 0; }
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            if (kv[i + 1] != null) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : new JsonPrimitive(kv[i + 1].toString()));
        return o;
    }

    private static JsonObject find(List<JsonObject> l, String k, String v) {
        if (v == null) return null;
        return l.stream().filter(o -> v.equals(str(o, k))).findFirst().orElse(null);
    }

    private static List<JsonObject> filter(List<JsonObject> l, Predicate<JsonObject> p) {
        return l.stream().filter(p).collect(Collectors.toList());
    }

    private static List<JsonObject> newestFirst(List<JsonObject> l) {
        List<JsonObject> c = new ArrayList<>(l);
        c.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, "createTime"))).thenComparingDouble(o -> num(o, "id")).reversed());
        return c;
    }

    private static String join(JsonArray a) {
        List<String> s = new ArrayList<>();
        a.forEach(e -> s.add(e.getAsString()));
        return String.join(",", s);
    }

    /** One 1-based page, as com.garvinex.bean.BaseListBean. */
    private static JsonObject page(List<JsonObject> all, Req r) {
        int size = Math.max(1, (int) intOr(r.s("pageSize"), 10)), num = Math.max(1, (int) intOr(r.s("pageNum"), 1));
        JsonArray content = new JsonArray();
        all.stream().skip((long) (num - 1) * size).limit(size).forEach(content::add);
        JsonObject p = obj("pageNum", num, "totalPages", (all.size() + size - 1) / size, "size", size, "content", content);
        p.addProperty("totalCount", all.size());
        return p;
    }

    private static long intOr(String s, long d) {
        try { return Long.parseLong(s); } catch (RuntimeException e) { return d; }
    }

    private static List<JsonObject> list(JsonObject seed, String key) {
        List<JsonObject> l = new ArrayList<>();
        if (seed.has(key)) seed.getAsJsonArray(key).forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    /** Seed strings starting with /files/ become absolute URLs of this server. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(en -> en.setValue(absolute(en.getValue())));
        else if (e.isJsonArray()) { JsonArray a = e.getAsJsonArray(); for (int i = 0; i < a.size(); i++) a.set(i, absolute(a.get(i))); }
        else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/files/"))
            return new JsonPrimitive(base + e.getAsString().substring(1));
        return e;
    }

    private static String readSeed() throws IOException {
        String prop = System.getProperty("backend.seed");
        if (prop != null) return Files.readString(Paths.get(prop));
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        List<Path> tries = new ArrayList<>(List.of(Paths.get("stubs/backend/seed.json")));
        try {
            for (Path p = Paths.get(BackendServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()); p != null; p = p.getParent())
                tries.add(p.resolve("stubs/backend/seed.json"));
        } catch (Exception ignored) { }
        for (Path p : tries) if (Files.isRegularFile(p)) return Files.readString(p);
        throw new IOException("seed.json not found (set -Dbackend.seed=stubs/backend/seed.json)");
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        lastServed = System.currentTimeMillis();
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            if (path.startsWith("files/")) { serveFile(ex, path.substring(6)); return; }
            Req r = parse(ex);
            Route route = routes.get(path);
            Object out;
            String code = "200";
            if (route == null) out = envelope(code = "404", "接口不存在: " + path, null);
            else try {
                Object data;
                synchronized (this) { data = route.handle(r); }
                out = data instanceof Raw ? ((Raw) data).body : envelope("200", "操作成功", data);
            } catch (Fail f) {
                out = envelope(code = f.code, f.getMessage(), null);
            }
            System.out.println("[backend] " + ex.getRequestMethod() + " /" + path + " -> " + code);
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(envelope("500", "服务器错误: " + e, null)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject envelope(String code, String msg, Object data) {
        JsonObject o = obj("code", code, "msg", msg);
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.headers = ex.getRequestHeaders();
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(r.headers.getFirst("Content-Type")).toLowerCase();
        if (body.length == 0) return r;
        if (type.startsWith("application/x-www-form-urlencoded")) form(new String(body, StandardCharsets.UTF_8), r.p);
        else if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(r.headers.getFirst("Content-Type"));
            if (m.find()) multipart(body, m.group(1), r);
        } else {
            JsonElement j = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (j.isJsonObject()) for (Map.Entry<String, JsonElement> e : j.getAsJsonObject().entrySet())
                if (e.getValue().isJsonPrimitive()) r.p.put(e.getKey(), e.getValue().getAsString());
        }
        return r;
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), gap = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2, next = indexOf(body, delim, start), head = indexOf(body, gap, start);
            if (next < 0 || head < 0 || head > next) break;
            String hdr = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            String name = attr(hdr, "name"), fileName = attr(hdr, "filename");
            if (fileName != null) {
                r.fileName = fileName;
                r.file = content;
            } else if (name != null) r.p.put(name, new String(content, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attr(String hdr, String key) {
        Matcher m = Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(hdr);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Uploaded files; otherwise generated placeholders: a flat-colour PNG per image name, a tiny APK-shaped zip. */
    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] data;
        synchronized (this) { data = files.get(name); }
        String lower = name.toLowerCase(), type = lower.endsWith(".png") ? "image/png" : lower.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream";
        if (data == null && (lower.endsWith(".png") || lower.endsWith(".jpg"))) { data = placeholder(name); type = "image/png"; }
        if (data == null && lower.endsWith(".apk")) { data = apk(); type = "application/vnd.android.package-archive"; }
        if (data == null) { send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); return; }
        send(ex, 200, type, data);
    }

    private static byte[] placeholder(String name) throws IOException {
        BufferedImage img = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x808080 | (name.hashCode() & 0x7f7f7f);
        for (int y = 0; y < 160; y++) for (int x = 0; x < 160; x++) img.setRGB(x, y, (x / 20 + y / 20) % 2 == 0 ? rgb : rgb - 0x101010);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write("<manifest package=\"sol.client.com\"/>".getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }
}
