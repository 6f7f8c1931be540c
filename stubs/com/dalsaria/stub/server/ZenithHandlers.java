/*
 * STAND-IN: the Zenith game service (service.example, its barrage and statistics hosts) for StubServer (see its header).
 * Every answer is computed from StubServer.data() (format: zenith-data.json beside this file) and the request: who is logged in
 * by token, visitor and WeChat (scanned authid) login, invite codes, the game's clock, whether an answer is right, counts,
 * ranks, winners and cash withdrawn from the balance. Bodies are encoded as the app decodes them (ResponseDecryptor: DES/CBC/
 * PKCS5 + Base64 with the key in the code; red packet replies in RedpacketInteractor's key/value envelope); request values
 * come DES-encrypted by SignatureInterceptor and are decrypted here.
 *
 * Data (one JSON object; every key optional; the sample is zenith-data.json beside this file):
 *   users[]      the accounts as the app's ZenithUser reads them (userId, token, nickname, logo, account "12.50", card,
 *                invitecode, inviteUsed, userType 1 user / 2 visitor, hp ...), plus accountToken (for login type "code");
 *                the server adds tokens, visitors (with their deviceid), balances, cashlog[] as the app acts.
 *   visitor      the template of a new visitor; wechat {userId: who scans the login QR, scanAfter: ms after the QR is issued
 *                when that scan happens by itself (else the phone's GET /user/login/?authid=..&uid=.. does it), qrUrl}
 *   teamOn, teams [[userIds]], smsCode (what /public/sendmsg/ "sends"), cashMin, cash {contact_qr, is_contract, description, icon}
 *   game {startsIn ms after start() | gameStartTime, videoDelay (video start - game start), countDown, gameReward, lastReward,
 *        lastWinNum, videoUrl, videoUrlBackup, duration, timeline [{qid, type 0 question/1 answer/2 win/3 winners,
 *        timeRequestStart, timestart, timeend}] and questions [{qid, question, options [texts], answer "A".."C", timestart,
 *        timeend}], all times in ms from the video start}
 *   barrage {onlineNum, nextTime, list [{nickname, speak}]}, comments [{type, title, list}], ranking {"0"|"1"|"2": [{userId or
 *   nickname+logo, account}]}, explain {introVideo, rule, question, about}, newbie {num, text1, text2, list}, boot {videourl,
 *   duration}, baseconfig {home_bg, exit_bg, boot_bg}, redpacket {cipherKey, roomNo, roomkey (both 8 bytes: DES keys), startsIn |
 *   startTime, award, questions [{qid, ...}], members [{id, nickname, logo, scores [per question, in the questions' order]}]};
 *   the members lists come ranked by score, a member's score counting the questions up to the asked qid
 */
package com.dalsaria.stub.server;

import com.dalsaria.stub.server.StubServer.Request;
import com.dalsaria.stub.server.StubServer.Response;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class ZenithHandlers {
    static final String HOST = "service.example";
    /** ResponseDecryptor's and SignatureInterceptor's key. */
    static final String KEY = "changeme";
    static final int LOGOUT = 6214;

    private static long serverStart;
    /** authid -> userId, once the QR has been scanned. */
    private static final Map<String, Long> scans = new HashMap<>();
    private static final Map<String, Long> qrIssued = new HashMap<>();
    /** Tokens the server issued and then dropped (logged out, or the user logged in again elsewhere). */
    private static final Set<String> droppedTokens = new HashSet<>();
    /** userId -> qid -> option letter. */
    private static final Map<Long, Map<Integer, String>> answers = new HashMap<>();
    /** userId -> qid -> right; the judged answers. */
    private static final Map<Long, Map<Integer, Boolean>> judged = new HashMap<>();
    private static final Map<Long, Boolean> cardUsed = new HashMap<>();
    /** Users seen before the first question opened: the others only watch. */
    private static final Set<Long> joined = new HashSet<>();
    private static final Map<String, String> smsSent = new HashMap<>();
    private static final Map<Long, Long> redpacketScores = new HashMap<>();
    /** Users whose match award has been paid: asking for the result again pays nothing more. */
    private static final Set<Long> redpacketPaid = new HashSet<>();
    private static boolean winPaid;

    private ZenithHandlers() {
    }

    static void install() {
        serverStart = System.currentTimeMillis();
        scans.clear();
        qrIssued.clear();
        droppedTokens.clear();
        answers.clear();
        judged.clear();
        cardUsed.clear();
        joined.clear();
        smsSent.clear();
        redpacketScores.clear();
        redpacketPaid.clear();
        winPaid = false;
        for (String host : new String[]{HOST, "barrage-api.example"})
            reg(host, "/v1/barrage/", r -> ok(barrage(r)));
        for (String host : new String[]{"stats.example", "statsapi.example"})
            reg(host, "/public/statistics/", r -> ok(new JsonObject()));
        reg("/v1/login/", ZenithHandlers::login);
        reg("/wxapi/login/", ZenithHandlers::loginQr);
        reg("/user/login/", ZenithHandlers::scan);
        reg("/v1/userinfo/", r -> withUser(r, u -> userReply(u)));
        reg("/user/logout", r -> withUser(r, u -> {
            droppedTokens.add(u.remove("token").getAsString());
            return ok(new JsonObject());
        }));
        reg("/user/sync", r -> withUser(r, u -> sync(deviceVisitor(r), u)));
        reg("/v1/code/", r -> withUser(r, u -> useInviteCode(u, param(r, "invitecode"))));
        reg("/user/visitinfo/", r -> withUser(r, u -> {
            JsonObject body = new JsonObject(), visitor = deviceVisitor(r);
            body.addProperty("account", visitor == null ? BigDecimal.ZERO : money(visitor));
            return ok(body);
        }));
        reg("/v1/teamon/", r -> {
            JsonObject body = new JsonObject();
            body.addProperty("teamOn", intOf(data(), "teamOn", 0));
            return ok(body);
        });
        reg("/v1/gameinfo", r -> ok(withGame(new JsonObject())));
        reg("/v1/gameline/", ZenithHandlers::gameLine);
        reg("/v1/question/", ZenithHandlers::question);
        reg("/v1/doanswer/", r -> withUser(r, u -> doAnswer(r, u)));
        reg("/v1/answer/", ZenithHandlers::answer);
        reg("/v1/win/", r -> withUser(r, ZenithHandlers::win));
        reg("/v1/winner/", ZenithHandlers::winner);
        reg("/v1/barragetab/", r -> {
            JsonObject body = withGame(new JsonObject());
            body.add("tab", array(data(), "comments"));
            return ok(body);
        });
        reg("/v1/team/", ZenithHandlers::team);
        reg("/v1/rank", ZenithHandlers::rank);
        reg("/public/sendmsg/", ZenithHandlers::sendMsg);
        reg("/v1/cash/", r -> withUser(r, u -> cash(r, u)));
        reg("/v1/cashlog/", r -> withUser(r, ZenithHandlers::cashLog));
        reg("/v1/config", r -> ok(copy(object(data(), "explain"))));
        reg("/questionku/trylist/", r -> ok(copy(object(data(), "newbie"))));
        reg("/v1/boot/", r -> ok(copy(object(data(), "boot"))));
        reg("/v1/baseconfig/", r -> {
            JsonObject body = new JsonObject();
            body.add("config", copy(object(data(), "baseconfig")));
            return ok(body);
        });
        reg("/v2/room/", r -> withUser(r, ZenithHandlers::room));
        reg("/v2/member/", r -> withUser(r, u -> members(r, u)));
        reg("/v2/result/", r -> withUser(r, u -> redpacketResult(r, u)));
    }

    private interface UserHandler {
        Response handle(JsonObject user) throws Exception;
    }

    private static void reg(String path, StubServer.Handler handler) {
        reg(HOST, path, handler);
    }

    /** The handlers share this class's state: one request at a time. */
    private static void reg(String host, String path, StubServer.Handler handler) {
        StubServer.register(host, path, r -> {
            synchronized (ZenithHandlers.class) {
                return handler.handle(r);
            }
        });
    }

    // ---- encoding ----

    static byte[] des(int mode, String key, byte[] iv, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    static String encrypt(String key, byte[] iv, String text) throws Exception {
        return Base64.getEncoder().encodeToString(des(Cipher.ENCRYPT_MODE, key, iv, text.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * A request value as the app meant it: SignatureInterceptor's DES undone, or the value as sent when it isn't encrypted.
     * Request.params keep the values as sent, so that tests see what went over the wire; tests read them with this.
     */
    public static String param(Request r, String name) {
        String raw = r.param(name);
        if (raw == null || raw.isEmpty())
            return raw;
        try {
            return new String(des(Cipher.DECRYPT_MODE, KEY, KEY.getBytes(StandardCharsets.UTF_8), Base64.getDecoder().decode(raw)),
                    StandardCharsets.UTF_8);
        } catch (Exception notEncrypted) {
            return raw;
        }
    }

    static Response reply(JsonObject body, int code, String msg) throws Exception {
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        body.addProperty("nowTime", System.currentTimeMillis());
        return Response.text(encrypt(KEY, KEY.getBytes(StandardCharsets.UTF_8), body.toString()));
    }

    static Response ok(JsonObject body) throws Exception {
        return reply(body, 0, "success");
    }

    static Response fail(int code, String msg) throws Exception {
        return reply(new JsonObject(), code, msg);
    }

    // ---- data ----

    static JsonObject data() {
        return StubServer.data();
    }

    static JsonObject object(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static JsonArray array(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            o.add(name, e);
        }
        return e.getAsJsonArray();
    }

    static long longOf(JsonObject o, String name, long def) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? def : e.getAsLong();
    }

    static int intOf(JsonObject o, String name, int def) {
        return (int) longOf(o, name, def);
    }

    static String stringOf(JsonObject o, String name, String def) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    static JsonArray users() {
        return array(data(), "users");
    }

    static JsonObject userById(long id) {
        for (JsonElement e : users())
            if (longOf(e.getAsJsonObject(), "userId", -1) == id)
                return e.getAsJsonObject();
        return null;
    }

    static JsonObject userBy(String field, String value) {
        if (value == null || value.isEmpty())
            return null;
        for (JsonElement e : users())
            if (value.equals(stringOf(e.getAsJsonObject(), field, null)))
                return e.getAsJsonObject();
        return null;
    }

    static JsonObject currentUser(Request r) {
        return userBy("token", param(r, "token"));
    }

    /**
     * The handler runs for a known token only; a token the server dropped gets Endpoints.ResponseCode.LOGOUT, no token
     * (or one it never issued) a plain failure.
     */
    static Response withUser(Request r, UserHandler handler) throws Exception {
        JsonObject user = currentUser(r);
        if (user != null)
            return handler.handle(user);
        return droppedTokens.contains(param(r, "token")) ? fail(LOGOUT, "请重新登录") : fail(1, "请先登录");
    }

    static BigDecimal money(JsonObject user) {
        return new BigDecimal(stringOf(user, "account", "0")).setScale(2, RoundingMode.DOWN);
    }

    static Response userReply(JsonObject user) throws Exception {
        JsonObject body = new JsonObject();
        body.add("userInfo", copy(user));
        body.add("userGameStatus", userGameStatus(user));
        return ok(body);
    }

    // ---- login ----

    static String newToken(long id) {
        return "token-" + id + "-" + Long.toHexString(System.nanoTime());
    }

    static long nextUserId() {
        long max = 0;
        for (JsonElement e : users())
            max = Math.max(max, longOf(e.getAsJsonObject(), "userId", 0));
        return max + 1;
    }

    /** Visitor (visit=1), account code (code = a user's account token), or WeChat (authid once scanned). */
    static Response login(Request r) throws Exception {
        JsonObject user;
        if ("1".equals(param(r, "visit"))) {
            long id = nextUserId();
            user = copy(object(data(), "visitor"));
            user.addProperty("userId", id);
            user.addProperty("userType", 2);
            user.addProperty("deviceid", param(r, "deviceid"));
            user.addProperty("invitecode", Long.toString(id * 7919, 36).toUpperCase());
            if (!user.has("nickname"))
                user.addProperty("nickname", "游客" + id);
            users().add(user);
        } else if (param(r, "code") != null) {
            user = userBy("accountToken", param(r, "code"));
            if (user == null)
                return fail(1, "登录码无效");
        } else {
            String authid = param(r, "authid");
            Long id = scannedBy(authid);
            if (id == null || (user = userById(id)) == null)
                return fail(1, "等待扫码");
            scans.remove(authid);
        }
        if (user.has("token"))
            droppedTokens.add(user.get("token").getAsString());
        user.addProperty("token", newToken(longOf(user, "userId", 0)));
        return userReply(user);
    }

    /** The scanning user of authid: set by the phone's /user/login/, or by wechat.scanAfter in the data. */
    static Long scannedBy(String authid) {
        if (authid == null)
            return null;
        Long id = scans.get(authid);
        JsonObject wechat = object(data(), "wechat");
        Long issued = qrIssued.get(authid);
        if (id == null && wechat.has("scanAfter") && issued != null
                && System.currentTimeMillis() - issued >= longOf(wechat, "scanAfter", 0))
            id = longOf(wechat, "userId", -1);
        return id;
    }

    static Response loginQr(Request r) throws Exception {
        String authid = param(r, "authid");
        if (authid == null || authid.isEmpty())
            return fail(1, "authid missing");
        qrIssued.put(authid, System.currentTimeMillis());
        JsonObject qr = new JsonObject();
        qr.addProperty("qrUrl", stringOf(object(data(), "wechat"), "qrUrl", "http://" + HOST + "/wxapi/qrcode/?authid=" + authid));
        qr.addProperty("netQrStatus", 1);
        JsonObject body = new JsonObject();
        body.add("qr", qr);
        return ok(body);
    }

    /** The phone's request after scanning the login QR: binds authid to the WeChat user (uid, or wechat.userId). */
    static Response scan(Request r) throws Exception {
        String authid = param(r, "authid");
        String uid = param(r, "uid");
        long id = uid != null ? Long.parseLong(uid) : longOf(object(data(), "wechat"), "userId", -1);
        if (authid == null || userById(id) == null)
            return Response.json("{\"code\":1,\"msg\":\"scan failed\"}");
        scans.put(authid, id);
        return Response.json("{\"code\":0,\"msg\":\"success\"}");
    }

    /** The latest visitor made on the request's device (deviceid), or null. */
    static JsonObject deviceVisitor(Request r) {
        JsonObject visitor = null;
        for (JsonElement e : users()) {
            JsonObject user = e.getAsJsonObject();
            if (intOf(user, "userType", 1) == 2 && stringOf(user, "deviceid", "").equals(param(r, "deviceid")))
                visitor = user;
        }
        return visitor;
    }

    /** The device's visitor's data goes over to the logged-in user: balance and cards added, the visitor left empty. */
    static Response sync(JsonObject visitor, JsonObject target) throws Exception {
        if (visitor == null || intOf(target, "userType", 1) == 2)
            return fail(1, "没有可同步的数据");
        target.addProperty("account", money(target).add(money(visitor)).toPlainString());
        target.addProperty("card", intOf(target, "card", 0) + intOf(visitor, "card", 0));
        visitor.addProperty("account", "0.00");
        visitor.addProperty("card", 0);
        return ok(new JsonObject());
    }

    /** A friend's invite code gives both one revive card, once per user, never one's own. */
    static Response useInviteCode(JsonObject user, String code) throws Exception {
        JsonObject friend = userBy("invitecode", code);
        if (friend == null)
            return fail(1, "邀请码不存在");
        if (friend == user)
            return fail(1, "不能使用自己的邀请码");
        if (user.has("inviteUsed") && user.get("inviteUsed").getAsBoolean())
            return fail(1, "已经使用过邀请码");
        user.addProperty("inviteUsed", true);
        user.addProperty("card", intOf(user, "card", 0) + 1);
        friend.addProperty("card", intOf(friend, "card", 0) + 1);
        return userReply(user);
    }

    // ---- the game ----

    static JsonObject game() {
        return object(data(), "game");
    }

    static long gameStart() {
        JsonObject g = game();
        return g.has("startsIn") ? serverStart + longOf(g, "startsIn", 0) : longOf(g, "gameStartTime", serverStart);
    }

    static long videoStart() {
        return gameStart() + longOf(game(), "videoDelay", 0);
    }

    /** 0 before the start, 1 while the video runs, 2 after. */
    static int gameStatus() {
        long now = System.currentTimeMillis();
        return now < gameStart() ? 0 : now < videoStart() + longOf(game(), "duration", 0) ? 1 : 2;
    }

    static JsonObject gameInfo() {
        JsonObject g = game();
        JsonObject info = new JsonObject();
        info.addProperty("gameStatus", gameStatus());
        info.addProperty("gameStartTime", gameStart());
        info.addProperty("videoStartTime", videoStart());
        info.addProperty("countDownTime", gameStart() - longOf(g, "countDown", 600000));
        for (String name : new String[]{"gameReward", "gameDate", "lastReward", "lastWinNum"})
            if (g.has(name))
                info.add(name, g.get(name));
        return info;
    }

    static JsonObject withGame(JsonObject body) {
        body.add("gameInfo", gameInfo());
        return body;
    }

    static JsonArray questions() {
        return array(game(), "questions");
    }

    static JsonObject questionById(int qid) {
        for (JsonElement e : questions())
            if (intOf(e.getAsJsonObject(), "qid", -1) == qid)
                return e.getAsJsonObject();
        return null;
    }

    static String rightOption(JsonObject q) {
        return stringOf(q, "answer", "");
    }

    /** Whether q's answer window has closed. */
    static boolean closed(JsonObject q) {
        return System.currentTimeMillis() >= videoStart() + longOf(q, "timeend", 0);
    }

    /** Judges the user's answer to q once: right, or wrong and saved by a revive card, or wrong and out. */
    static Boolean judge(JsonObject user, JsonObject q) {
        long id = longOf(user, "userId", 0);
        int qid = intOf(q, "qid", 0);
        Map<Integer, Boolean> mine = judged.computeIfAbsent(id, k -> new HashMap<>());
        if (mine.containsKey(qid))
            return mine.get(qid);
        if (!alive(user, qid))
            return null;
        String option = answers.getOrDefault(id, new HashMap<>()).get(qid);
        boolean right = rightOption(q).equals(option);
        mine.put(qid, right);
        if (!right && intOf(user, "card", 0) > 0 && !cardUsed.containsKey(id)) {
            cardUsed.put(id, true);
            user.addProperty("card", intOf(user, "card", 0) - 1);
            mine.put(-qid, true);
        }
        return right;
    }

    /** Still in the game at question qid: joined before the first question and not out at another one. */
    static boolean alive(JsonObject user, int qid) {
        long id = longOf(user, "userId", 0);
        Map<Integer, Boolean> mine = judged.getOrDefault(id, new HashMap<>());
        if (!joined.contains(id))
            return false;
        for (Map.Entry<Integer, Boolean> e : mine.entrySet())
            if (e.getKey() > 0 && e.getKey() != qid && !e.getValue() && !mine.containsKey(-e.getKey()))
                return false;
        return true;
    }

    static boolean beforeFirstQuestion() {
        long first = Long.MAX_VALUE;
        for (JsonElement e : questions())
            first = Math.min(first, longOf(e.getAsJsonObject(), "timestart", 0));
        return questions().size() == 0 || System.currentTimeMillis() < videoStart() + first;
    }

    /** ZenithUserStatus: 0 not logged in, 1 can answer, 2 out, 3 watching (came late). */
    static JsonObject userGameStatus(JsonObject user) {
        JsonObject status = new JsonObject();
        int code;
        if (user == null) {
            code = 0;
        } else {
            long id = longOf(user, "userId", 0);
            if (beforeFirstQuestion())
                joined.add(id);
            for (JsonElement e : questions())
                if (closed(e.getAsJsonObject()))
                    judge(user, e.getAsJsonObject());
            code = !joined.contains(id) ? 3 : outAt(user) < Integer.MAX_VALUE ? 2 : 1;
            if (code == 2) {
                int beat = 0;
                for (JsonElement e : users())
                    if (joined.contains(longOf(e.getAsJsonObject(), "userId", 0)) && outAt(e.getAsJsonObject()) < outAt(user))
                        beat++;
                status.addProperty("beat", beat);
            }
        }
        status.addProperty("userStatus", code);
        status.addProperty("desc", new String[]{"未登录", "答题中", "已淘汰", "观战中"}[code]);
        return status;
    }

    /** The question (by its order in the game) at which the user went out, MAX_VALUE while he is in. */
    static int outAt(JsonObject user) {
        Map<Integer, Boolean> mine = judged.getOrDefault(longOf(user, "userId", 0), new HashMap<>());
        JsonArray questions = questions();
        for (int i = 0; i < questions.size(); i++) {
            int qid = intOf(questions.get(i).getAsJsonObject(), "qid", 0);
            if (Boolean.FALSE.equals(mine.get(qid)) && !mine.containsKey(-qid))
                return i;
        }
        return Integer.MAX_VALUE;
    }

    static Response gameLine(Request r) throws Exception {
        JsonObject g = game();
        JsonObject body = withGame(new JsonObject());
        for (String name : new String[]{"videoUrl", "videoUrlBackup", "duration"})
            if (g.has(name))
                body.add(name, g.get(name));
        body.add("timeline", array(g, "timeline"));
        body.add("userGameStatus", userGameStatus(currentUser(r)));
        return ok(body);
    }

    static JsonObject questionBody(JsonObject q, boolean withCounts) {
        JsonObject out = new JsonObject();
        out.addProperty("qid", intOf(q, "qid", 0));
        out.addProperty("question", stringOf(q, "question", ""));
        out.addProperty("timeStart", longOf(q, "timestart", 0));
        out.addProperty("timeEnd", longOf(q, "timeend", 0));
        out.addProperty("cycle", (longOf(q, "timeend", 0) - longOf(q, "timestart", 0)) / 1000);
        JsonArray options = new JsonArray();
        JsonArray given = array(q, "options");
        for (int i = 0; i < given.size(); i++) {
            JsonObject option = new JsonObject();
            option.addProperty("desc", given.get(i).getAsString());
            if (withCounts) {
                String letter = String.valueOf((char) ('A' + i));
                int num = 0;
                for (Map<Integer, String> a : answers.values())
                    if (letter.equals(a.get(out.get("qid").getAsInt())))
                        num++;
                option.addProperty("num", num);
            }
            options.add(option);
        }
        out.add("option", options);
        return out;
    }

    static Response question(Request r) throws Exception {
        JsonObject q = questionById(Integer.parseInt(param(r, "qid")));
        if (q == null)
            return fail(1, "题目不存在");
        JsonObject body = withGame(new JsonObject());
        body.add("question", questionBody(q, false));
        body.add("userGameStatus", userGameStatus(currentUser(r)));
        return ok(body);
    }

    /** Takes one answer per question, while its window is open, from a user still in the game. */
    static Response doAnswer(Request r, JsonObject user) throws Exception {
        int qid = Integer.parseInt(param(r, "qid"));
        JsonObject q = questionById(qid);
        long now = System.currentTimeMillis();
        long id = longOf(user, "userId", 0);
        if (q == null)
            return fail(1, "题目不存在");
        if (now < videoStart() + longOf(q, "timestart", 0) || closed(q))
            return fail(2, "不在答题时间");
        if (intOf(userGameStatus(user), "userStatus", 0) != 1)
            return fail(3, "不能答题");
        answers.computeIfAbsent(id, k -> new HashMap<>()).putIfAbsent(qid, param(r, "option"));
        JsonObject body = withGame(new JsonObject());
        body.add("userGameStatus", userGameStatus(user));
        return ok(body);
    }

    static Response answer(Request r) throws Exception {
        int qid = Integer.parseInt(param(r, "qid"));
        JsonObject q = questionById(qid);
        if (q == null)
            return fail(1, "题目不存在");
        if (!closed(q))
            return fail(2, "答案还未公布");
        JsonObject user = currentUser(r);
        JsonObject result = questionBody(q, true);
        result.addProperty("answer", rightOption(q));
        for (JsonElement e : array(game(), "timeline"))
            if (intOf(e.getAsJsonObject(), "type", -1) == 1 && intOf(e.getAsJsonObject(), "qid", -1) == qid) {
                result.addProperty("timestart", longOf(e.getAsJsonObject(), "timestart", 0));
                result.addProperty("timeend", longOf(e.getAsJsonObject(), "timeend", 0));
            }
        if (user != null) {
            Boolean right = judge(user, q);
            if (right != null)
                result.addProperty("right", right);
            result.addProperty("cardUsed", judged.get(longOf(user, "userId", 0)).containsKey(-qid));
        }
        JsonObject body = withGame(new JsonObject());
        body.add("result", result);
        if (user != null)
            body.add("userInfo", copy(user));
        body.add("userGameStatus", userGameStatus(user));
        return ok(body);
    }

    /** Once every question is closed, the users who answered each one right (or were saved by a card) share the reward. */
    static List<JsonObject> winners() {
        List<JsonObject> list = new ArrayList<>();
        if (!allClosed() || questions().size() == 0)
            return list;
        for (JsonElement e : users()) {
            JsonObject user = e.getAsJsonObject();
            if (joined.contains(longOf(user, "userId", 0)) && intOf(userGameStatus(user), "userStatus", 0) == 1)
                list.add(user);
        }
        return list;
    }

    /** The user's team mates (data: teams, lists of user ids), himself included; just himself without one. */
    static List<Long> team(JsonObject user) {
        long id = longOf(user, "userId", 0);
        List<Long> mates = new ArrayList<>();
        for (JsonElement t : array(data(), "teams"))
            for (JsonElement m : t.getAsJsonArray())
                if (m.getAsLong() == id)
                    for (JsonElement mate : t.getAsJsonArray())
                        mates.add(mate.getAsLong());
        if (mates.isEmpty())
            mates.add(id);
        return mates;
    }

    /**
     * Each winner's {awards, teamAwards}. The reward is cut into one part per winner; with teams on, also one per team mate
     * who played and went out, and a team's winners share the parts of its out members (teamAwards).
     */
    static Map<JsonObject, BigDecimal[]> awards() {
        List<JsonObject> winners = winners();
        boolean teamOn = intOf(data(), "teamOn", 0) == 1;
        Map<JsonObject, BigDecimal> outMates = new IdentityHashMap<>();
        Set<Long> counted = new HashSet<>();
        int parts = winners.size();
        for (JsonObject w : winners) {
            int out = 0;
            int winningMates = 0;
            for (long mate : team(w)) {
                JsonObject m = userById(mate);
                if (m != null && winners.contains(m))
                    winningMates++;
                else if (teamOn && m != null && joined.contains(mate)) {
                    out++;
                    if (counted.add(mate))
                        parts++;
                }
            }
            outMates.put(w, BigDecimal.valueOf(out).divide(BigDecimal.valueOf(winningMates), 4, RoundingMode.DOWN));
        }
        BigDecimal reward = new BigDecimal(stringOf(game(), "gameReward", "0"));
        BigDecimal part = parts == 0 ? BigDecimal.ZERO : reward.divide(BigDecimal.valueOf(parts), 4, RoundingMode.DOWN);
        Map<JsonObject, BigDecimal[]> awards = new IdentityHashMap<>();
        for (JsonObject w : winners) {
            BigDecimal fromTeam = part.multiply(outMates.get(w)).setScale(2, RoundingMode.DOWN);
            awards.put(w, new BigDecimal[]{part.setScale(2, RoundingMode.DOWN).add(fromTeam), fromTeam});
        }
        return awards;
    }

    static JsonObject flow(int type, int winNum) {
        JsonObject flow = new JsonObject();
        for (JsonElement e : array(game(), "timeline")) {
            JsonObject t = e.getAsJsonObject();
            if (intOf(t, "type", -1) == type) {
                flow.addProperty("timestart", longOf(t, "timestart", 0));
                flow.addProperty("timeend", longOf(t, "timeend", 0));
            }
        }
        flow.addProperty("winNum", winNum);
        return flow;
    }

    static Response win(JsonObject user) throws Exception {
        Map<JsonObject, BigDecimal[]> awards = awards();
        if (!winPaid && !awards.isEmpty()) {
            winPaid = true;
            for (Map.Entry<JsonObject, BigDecimal[]> w : awards.entrySet())
                w.getKey().addProperty("account", money(w.getKey()).add(w.getValue()[0]).toPlainString());
        }
        JsonObject status = userGameStatus(user);
        if (awards.containsKey(user)) {
            status.addProperty("awards", awards.get(user)[0]);
            status.addProperty("teamAwards", awards.get(user)[1]);
        }
        JsonObject body = withGame(new JsonObject());
        body.add("userInfo", copy(user));
        body.add("data", flow(2, awards.size()));
        body.add("userGameStatus", status);
        return ok(body);
    }

    static boolean allClosed() {
        for (JsonElement e : questions())
            if (!closed(e.getAsJsonObject()))
                return false;
        return true;
    }

    static Response winner(Request r) throws Exception {
        Map<JsonObject, BigDecimal[]> awards = awards();
        JsonArray list = new JsonArray();
        for (JsonObject w : winners()) {
            JsonObject item = new JsonObject();
            item.addProperty("nickname", stringOf(w, "nickname", ""));
            item.addProperty("logo", stringOf(w, "logo", ""));
            item.addProperty("awards", awards.get(w)[0].toPlainString());
            list.add(item);
        }
        JsonObject body = withGame(new JsonObject());
        body.add("data", flow(3, awards.size()));
        body.add("winner", list);
        body.add("userGameStatus", userGameStatus(currentUser(r)));
        return ok(body);
    }

    static JsonObject barrage(Request r) {
        JsonObject b = object(data(), "barrage");
        JsonObject info = new JsonObject();
        int online = 0;
        for (JsonElement e : users())
            if (e.getAsJsonObject().has("token"))
                online++;
        info.addProperty("onlineNum", longOf(b, "onlineNum", 0) + online);
        info.add("list", array(b, "list"));
        info.addProperty("nextTime", longOf(b, "nextTime", 5000));
        JsonObject body = withGame(new JsonObject());
        body.add("barrage", info);
        body.add("userGameStatus", userGameStatus(currentUser(r)));
        return body;
    }

    /** The members of the user's team, each with his game status. */
    static Response team(Request r) throws Exception {
        JsonObject user = currentUser(r);
        JsonArray team = new JsonArray();
        if (user != null) {
            for (long id : team(user)) {
                JsonObject member = userById(id);
                if (member == null)
                    continue;
                JsonObject item = new JsonObject();
                item.addProperty("uid", id);
                item.addProperty("nickname", stringOf(member, "nickname", ""));
                item.addProperty("logo", stringOf(member, "logo", ""));
                item.add("userGameStatus", userGameStatus(member));
                team.add(item);
            }
        }
        JsonObject body = withGame(new JsonObject());
        body.add("team", team);
        body.add("userGameStatus", userGameStatus(user));
        return ok(body);
    }

    /** Ranking of type 0 (month), 1 (week) or 2 (day): the data's entries by amount won, best first, at most limit, the user's own marked. */
    static Response rank(Request r) throws Exception {
        String type = param(r, "type");
        String limit = param(r, "limit");
        JsonObject user = currentUser(r);
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement e : array(object(data(), "ranking"), type == null ? "0" : type)) {
            JsonObject entry = copy(e.getAsJsonObject());
            JsonObject owner = userById(longOf(entry, "userId", -1));
            if (owner != null) {
                entry.addProperty("nickname", stringOf(owner, "nickname", ""));
                entry.addProperty("logo", stringOf(owner, "logo", ""));
            }
            entry.addProperty("current", owner != null && owner == user ? 1 : 0);
            entries.add(entry);
        }
        entries.sort((a, b) -> new BigDecimal(stringOf(b, "account", "0")).compareTo(new BigDecimal(stringOf(a, "account", "0"))));
        JsonArray list = new JsonArray();
        for (int i = 0; i < entries.size() && (limit == null || i < Integer.parseInt(limit)); i++) {
            entries.get(i).addProperty("num", i + 1);
            list.add(entries.get(i));
        }
        JsonObject body = new JsonObject();
        body.add("rank", list);
        return ok(body);
    }

    // ---- cash ----

    /** "Sends" the data's smsCode to the mobile; /v1/cash/ then takes that code for that mobile only. */
    static Response sendMsg(Request r) throws Exception {
        String mobile = param(r, "mobile");
        if (mobile == null || !mobile.matches("1\\d{10}"))
            return fail(1, "手机号码不正确");
        smsSent.put(mobile, stringOf(data(), "smsCode", "000000"));
        return ok(new JsonObject());
    }

    /** Withdraws the whole balance to the Alipay account, once the SMS code matches and the balance reaches cashMin. */
    static Response cash(Request r, JsonObject user) throws Exception {
        String mobile = param(r, "mobile");
        String code = param(r, "msgcode");
        if (code == null || !code.equals(smsSent.get(mobile)))
            return fail(1, "验证码错误");
        BigDecimal balance = money(user);
        if (balance.signum() <= 0 || balance.compareTo(new BigDecimal(stringOf(data(), "cashMin", "0"))) < 0)
            return fail(2, "余额不足");
        smsSent.remove(mobile);
        user.addProperty("alipay", param(r, "alipay"));
        user.addProperty("aliname", param(r, "aliname"));
        user.addProperty("mobile", mobile);
        user.addProperty("account", "0.00");
        JsonObject item = new JsonObject();
        item.addProperty("money", balance.toPlainString());
        item.addProperty("time", System.currentTimeMillis());
        item.addProperty("status", "审核中");
        array(user, "cashlog").add(item);
        return userReply(user);
    }

    static Response cashLog(JsonObject user) throws Exception {
        JsonObject body = copy(object(data(), "cash"));
        JsonArray log = new JsonArray();
        JsonArray all = array(user, "cashlog");
        for (int i = all.size() - 1; i >= 0; i--)
            log.add(all.get(i));
        body.add("cashlog", log);
        return ok(body);
    }

    // ---- red packet match ----

    static JsonObject redpacket() {
        return object(data(), "redpacket");
    }

    /** RedpacketInteractor's envelope: value = the reply encrypted with a room key, key = that key encrypted with cipherKey. */
    static Response envelope(JsonObject inner) throws Exception {
        String cipherKey = stringOf(redpacket(), "cipherKey", "PLACEHLD");
        String roomKey = stringOf(redpacket(), "roomkey", "roomkey0");
        byte[] iv = cipherKey.getBytes(StandardCharsets.UTF_8);
        inner.addProperty("code", 0);
        inner.addProperty("msg", "success");
        inner.addProperty("nowTime", System.currentTimeMillis());
        JsonObject body = new JsonObject();
        body.addProperty("key", encrypt(cipherKey, iv, roomKey));
        body.addProperty("value", encrypt(roomKey, iv, inner.toString()));
        return ok(body);
    }

    /** How many of the room's questions have been played once the question qid has: its place in the room's questions. */
    static int playedUpTo(String qid) {
        JsonArray questions = array(redpacket(), "questions");
        for (int i = 0; i < questions.size(); i++)
            if (qid.equals(stringOf(questions.get(i).getAsJsonObject(), "qid", "")))
                return i + 1;
        return 0;
    }

    /**
     * The members with their scores so far, best first (the user before an equal score): the data's members' scores
     * for the first played questions (scores are in the room's question order), the user's own reported score.
     */
    static JsonArray memberList(JsonObject user, int played) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject self = new JsonObject();
        self.addProperty("id", longOf(user, "userId", 0));
        self.addProperty("nickname", stringOf(user, "nickname", ""));
        self.addProperty("logo", stringOf(user, "logo", ""));
        self.addProperty("score", redpacketScores.getOrDefault(longOf(user, "userId", 0), 0L));
        self.addProperty("current", 1);
        list.add(self);
        for (JsonElement e : array(redpacket(), "members")) {
            JsonObject m = copy(e.getAsJsonObject());
            long score = 0;
            JsonArray scores = array(m, "scores");
            for (int i = 0; i < scores.size() && i < played; i++)
                score += scores.get(i).getAsLong();
            m.remove("scores");
            m.addProperty("score", score);
            m.addProperty("current", 0);
            list.add(m);
        }
        list.sort((a, b) -> Long.compare(longOf(b, "score", 0), longOf(a, "score", 0)));
        JsonArray ranked = new JsonArray();
        list.forEach(ranked::add);
        return ranked;
    }

    static Response room(JsonObject user) throws Exception {
        JsonObject rp = redpacket();
        JsonObject inner = new JsonObject();
        inner.addProperty("roomNo", stringOf(rp, "roomNo", "1"));
        inner.addProperty("roomkey", stringOf(rp, "roomkey", "roomkey0"));
        inner.addProperty("startTime", rp.has("startsIn") ? System.currentTimeMillis() + longOf(rp, "startsIn", 0)
                : longOf(rp, "startTime", System.currentTimeMillis()));
        inner.addProperty("award", stringOf(rp, "award", "0"));
        inner.add("question", array(rp, "questions"));
        redpacketScores.put(longOf(user, "userId", 0), 0L);
        inner.add("member", memberList(user, 0));
        return envelope(inner);
    }

    static Response members(Request r, JsonObject user) throws Exception {
        if (!stringOf(redpacket(), "roomNo", "1").equals(param(r, "roomno")))
            return fail(1, "房间不存在");
        redpacketScores.put(longOf(user, "userId", 0), Long.parseLong(param(r, "score")));
        JsonObject inner = new JsonObject();
        inner.add("member", memberList(user, playedUpTo(param(r, "qid"))));
        return envelope(inner);
    }

    /** The final scores: the best score takes the award (shared on a tie), paid once into the winner's balance. */
    static Response redpacketResult(Request r, JsonObject user) throws Exception {
        JsonObject rp = redpacket();
        if (!stringOf(rp, "roomNo", "1").equals(param(r, "roomno")) || !stringOf(rp, "roomkey", "roomkey0").equals(param(r, "roomkey")))
            return fail(1, "房间不存在");
        redpacketScores.put(longOf(user, "userId", 0), Long.parseLong(param(r, "score")));
        JsonArray list = memberList(user, array(rp, "questions").size());
        long best = 0;
        int top = 0;
        for (JsonElement e : list)
            best = Math.max(best, longOf(e.getAsJsonObject(), "score", 0));
        for (JsonElement e : list)
            if (longOf(e.getAsJsonObject(), "score", 0) == best)
                top++;
        BigDecimal award = new BigDecimal(stringOf(rp, "award", "0")).divide(BigDecimal.valueOf(top), 2, RoundingMode.DOWN);
        for (JsonElement e : list) {
            JsonObject m = e.getAsJsonObject();
            boolean won = longOf(m, "score", 0) == best;
            m.addProperty("award", won ? award.toPlainString() : "");
            if (won && intOf(m, "current", 0) == 1 && redpacketPaid.add(longOf(user, "userId", 0)))
                user.addProperty("account", money(user).add(award).toPlainString());
        }
        JsonObject inner = new JsonObject();
        inner.add("result", list);
        inner.add("userInfo", copy(user));
        return envelope(inner);
    }
}
