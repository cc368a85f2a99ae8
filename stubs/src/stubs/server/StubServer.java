// Stand-in for the school's backend (the real one cannot be reached here): answers the app's API paths under
// /api/ from in-memory state seeded from stubs/data.json, and serves the SDK stand-ins' video files and the
// documents under /files/. Run alone: java -cp <classes>:<gson.jar> stubs.server.StubServer [port] [data file]
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    private static final int PAGE_SIZE = 2;
    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final ExecutorService pool;
    private final JsonObject state;
    private final File dataDir;
    private final SecureRandom random = new SecureRandom();
    private long historySeq = 9000;

    /** A refused call: answered with this flag (1, or 404 for an unknown path) and message. */
    private static class Fail extends RuntimeException {
        final int flag;

        Fail(String msg) {
            this(1, msg);
        }

        Fail(int flag, String msg) {
            super(msg);
            this.flag = flag;
        }
    }

    private StubServer(int port, File data) throws IOException {
        try (Reader r = Files.newBufferedReader(data.toPath(), StandardCharsets.UTF_8)) {
            state = JsonParser.parseReader(r).getAsJsonObject();
        }
        for (String k : new String[]{"tokens", "histories", "meets"}) {
            if (!state.has(k)) {
                state.add(k, new JsonArray());
            }
        }
        state.add("smsCodes", new JsonObject());
        dataDir = data.getAbsoluteFile().getParentFile();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(run -> {
            Thread t = new Thread(run, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        localImages(state, "http://127.0.0.1:" + getPort() + "/files/doc/");
        http.createContext("/api/", this::api);
        http.createContext("/files/", this::files);
        // started from a daemon thread, so the dispatcher thread is a daemon too and never holds a test JVM open
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Image names in the data become addresses on this server, so no picture is asked of another host. */
    private static void localImages(JsonElement e, String base) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                localImages(x, base);
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                JsonElement v = x.getValue();
                if (v.isJsonPrimitive() && v.getAsString().matches("[\\w.-]+\\.(png|jpg)")) {
                    x.setValue(new JsonPrimitive(base + v.getAsString()));
                } else {
                    localImages(v, base);
                }
            }
        }
    }

    /** Starts a server on the port (0 = a free one) with fresh state from the data file. */
    public static StubServer start(int port, File data) {
        try {
            return new StubServer(port, data);
        } catch (IOException e) {
            throw new IllegalStateException("stub server: " + e, e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The live state: the data file's content plus what the calls added (tokens, histories, meets, users...). */
    public JsonObject state() {
        return state;
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = new File(args.length > 1 ? args[1] : "stubs/data.json");
        StubServer s = start(port, data);
        System.out.println("stand-in backend on http://127.0.0.1:" + s.getPort() + "/ (api/, files/), data " + data);
        Thread.currentThread().join();
    }

    // ---- API ----

    private void api(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/api/".length());
        JsonObject out = new JsonObject();
        int code = 200;
        String body;
        synchronized (state) {
            try {
                JsonElement data = call(path, params(ex));
                out.addProperty("flag", 0);
                out.addProperty("msg", "成功");
                out.add("data", data == null ? JsonNull.INSTANCE : data);
            } catch (Fail f) {
                code = f.flag == 404 ? 404 : 200;
                out.addProperty("flag", f.flag);
                out.addProperty("msg", f.getMessage());
            } catch (RuntimeException e) {
                code = 500;
                out.addProperty("flag", 500);
                out.addProperty("msg", "服务器错误: " + e);
            }
            body = GSON.toJson(out);
        }
        reply(ex, code, body);
    }

    /** Query, then a JSON body or a form body, merged into one object. */
    private static JsonObject params(HttpExchange ex) throws IOException {
        JsonObject p = new JsonObject();
        form(ex.getRequestURI().getRawQuery(), p);
        String body;
        try (InputStream in = ex.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
        if (body.startsWith("{")) {
            JsonParser.parseString(body).getAsJsonObject().entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
        } else {
            form(body, p);
        }
        return p;
    }

    private static void form(String s, JsonObject p) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            JsonElement e = v.startsWith("[") || v.startsWith("{") ? tryParse(v) : null;
            if (e != null) {
                p.add(k, e);
            } else {
                p.addProperty(k, v);
            }
        }
    }

    private static JsonElement tryParse(String v) {
        try {
            return JsonParser.parseString(v);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private JsonElement call(String path, JsonObject p) {
        switch (path) {
            case "company/getCurrtCompany": return currtCompany(p);
            case "company/getUserToken": return userToken(p);
            case "company/getRegisterConfig": return state.get("registerConfig");
            case "user/sendSms": return sendSms(p);
            case "user/register": return register(p);
            case "user/login": return login(p);
            case "user/changePwd": return changePwd(p);
            case "user/modifyUserInfo": return modifyUserInfo(p);
            case "course/queryCourseDetail": return courseDetail(p);
            case "course/queryCourseVideoListNew": return videoList(p);
            case "course/playVideo": return playVideo(p);
            case "course/submitStudyProgress": return submitStudyProgress(p);
            case "course/findTeacherCanMeet": return teacherCanMeet(p);
            case "course/queryMeetNum": return meetNum(p);
            case "course/findMeetTime": return meetTime(p);
            case "course/commitMeet": return commitMeet(p);
            case "teacher/teacherList": return teacherList(p);
            case "vip/vipArea": return vipArea(p);
            case "vip/vipAreaMore": return vipAreaMore(p);
            default: throw new Fail(404, "接口不存在: " + path);
        }
    }

    private JsonElement currtCompany(JsonObject p) {
        JsonObject c = find(arr("companies"), "domain", str(p, "domain"));
        refuseIf(c == null, "网校不存在");
        JsonArray schools = c.getAsJsonArray("schools");
        long schoolId = 0;
        String suffix = str(p, "schoolSuffix");
        if (!suffix.isEmpty()) {
            JsonObject s = find(schools, "suffix", suffix);
            refuseIf(s == null, "分校不存在");
            schoolId = num(s, "id", 0);
        }
        JsonObject company = new JsonObject();
        for (String k : new String[]{"id", "domain", "name", "blvsSecretKey", "blvsPramsKey", "blvsSdkScretStr", "ccUserId", "ccApiKey"}) {
            company.add(k, c.get(k));
        }
        JsonObject d = new JsonObject();
        d.add("company", company);
        d.addProperty("schoolId", schoolId);
        d.add("defaultSchool", find(schools, "id", str(c, "defaultSchool")));
        d.add("school", schools);
        return d;
    }

    private JsonElement userToken(JsonObject p) {
        long companyId = num(p, "companyId", 0);
        refuseIf(find(arr("companies"), "id", String.valueOf(companyId)) == null, "网校不存在");
        long userId = num(p, "userId", -1);
        if (userId > 0) {
            JsonObject u = find(arr("users"), "userId", String.valueOf(userId));
            refuseIf(u == null || num(u, "companyId", 0) != companyId, "用户不存在");
        }
        JsonObject t = new JsonObject();
        t.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        t.addProperty("companyId", companyId);
        t.addProperty("userId", Math.max(userId, 0));
        arr("tokens").add(t);
        return t.get("token");
    }

    private JsonElement sendSms(JsonObject p) {
        String mobile = str(p, "mobile");
        String type = str(p, "type");
        refuseIf(!mobile.matches("1[3-9]\\d{9}"), "手机号格式不正确");
        refuseIf("findPwd".equals(type) && find(arr("users"), "mobile", mobile) == null, "该手机号未注册");
        JsonObject d = new JsonObject();
        d.addProperty("smsCode", String.format("%06d", random.nextInt(1_000_000)));
        d.addProperty("uuid", UUID.randomUUID().toString());
        state.getAsJsonObject("smsCodes").add(mobile + "|" + type, d);
        // the code goes to the phone alone; the reply names the send by its uuid
        JsonObject reply = new JsonObject();
        reply.add("uuid", d.get("uuid"));
        return reply;
    }

    /** Checks and uses up the code last sent to this mobile for this type. */
    private void useSms(JsonObject p, String type) {
        JsonObject codes = state.getAsJsonObject("smsCodes");
        JsonObject s = codes.getAsJsonObject(str(p, "mobile") + "|" + type);
        refuseIf(s == null || !str(s, "uuid").equals(str(p, "uuid"))
                || !str(s, "smsCode").equals(str(p, "smsCode")), "验证码错误");
        codes.remove(str(p, "mobile") + "|" + type);
    }

    private JsonElement register(JsonObject p) {
        String mobile = str(p, "mobile");
        String username = str(p, "username");
        String password = str(p, "password");
        refuseIf(mobile.isEmpty() && username.isEmpty(), "请输入账号");
        refuseIf(password.isEmpty(), "请输入密码");
        long companyId = companyOfSchool(num(p, "schoolId", 0));
        refuseIf(companyId == 0, "网校不存在");
        for (JsonElement e : arr("users")) {
            JsonObject u = e.getAsJsonObject();
            boolean same = isAccount(u, mobile) || isAccount(u, username);
            refuseIf(same && num(u, "companyId", 0) == companyId, "该账号已被注册");
        }
        if (!mobile.isEmpty()) {
            useSms(p, "regist");
        }
        long userId = 0;
        long stuId = 0;
        for (JsonElement e : arr("users")) {
            userId = Math.max(userId, num(e.getAsJsonObject(), "userId", 0));
            stuId = Math.max(stuId, num(e.getAsJsonObject(), "stuId", 0));
        }
        JsonObject u = new JsonObject();
        u.addProperty("userId", userId + 1);
        u.addProperty("stuId", stuId + 1);
        u.addProperty("companyId", companyId);
        u.addProperty("username", username);
        u.addProperty("mobile", mobile);
        u.addProperty("password", password);
        u.addProperty("nickName", username.isEmpty() ? mobile : username);
        u.addProperty("vipFlag", 0);
        u.addProperty("memberLevelId", 0);
        arr("users").add(u);
        return null;
    }

    private JsonElement login(JsonObject p) {
        String account = str(p, "mobile");
        long companyId = companyOfSchool(num(p, "schoolId", 0));
        refuseIf(companyId == 0, "网校不存在");
        for (JsonElement e : arr("users")) {
            JsonObject u = e.getAsJsonObject();
            if (isAccount(u, account) && num(u, "companyId", 0) == companyId) {
                refuseIf(!str(u, "password").equals(str(p, "password")), "账号或密码错误");
                JsonObject d = u.deepCopy();
                d.addProperty("password", md5(str(u, "password")));
                return d;
            }
        }
        throw new Fail("账号或密码错误");
    }

    /** Whether the account text is this user's mobile or username. */
    private static boolean isAccount(JsonObject u, String account) {
        return !account.isEmpty() && (account.equals(str(u, "mobile")) || account.equals(str(u, "username")));
    }

    private JsonElement changePwd(JsonObject p) {
        String newPwd = str(p, "newPwd");
        refuseIf(newPwd.isEmpty(), "请输入新密码");
        JsonObject u;
        if (num(p, "type", 0) == 1) {
            u = userOfToken(p);
            refuseIf(!str(u, "password").equals(str(p, "oldPwd")), "原密码错误");
        } else {
            useSms(p, "findPwd");
            u = find(arr("users"), "mobile", str(p, "mobile"));
            refuseIf(u == null, "该手机号未注册");
        }
        u.addProperty("password", newPwd);
        return null;
    }

    private JsonElement modifyUserInfo(JsonObject p) {
        JsonObject u = userOfToken(p);
        for (String k : new String[]{"nickName", "name", "email", "sign", "address", "type", "code"}) {
            if (p.has(k) && !p.get(k).isJsonNull()) {
                u.add(k, p.get(k));
            }
        }
        return null;
    }

    private JsonElement courseDetail(JsonObject p) {
        optionalUser(p);
        JsonObject c = course(p).deepCopy();
        c.remove("chapters");
        c.remove("teachers");
        return c;
    }

    private JsonElement videoList(JsonObject p) {
        JsonObject u = optionalUser(p);
        JsonObject c = course(p);
        JsonArray chapters = c.has("chapters") ? c.getAsJsonArray("chapters").deepCopy() : new JsonArray();
        for (JsonElement ch : chapters) {
            for (JsonElement l : ch.getAsJsonObject().getAsJsonArray("lectures")) {
                JsonObject h = u == null ? null : lastHistory(num(u, "userId", 0), num(l.getAsJsonObject(), "id", 0));
                l.getAsJsonObject().addProperty("studyLength", h == null ? 0 : num(h, "studyLength", 0));
            }
        }
        return chapters;
    }

    private JsonObject lastHistory(long userId, long lectureId) {
        JsonArray hs = arr("histories");
        for (int i = hs.size() - 1; i >= 0; i--) {
            JsonObject h = hs.get(i).getAsJsonObject();
            if (num(h, "userId", 0) == userId && num(h, "lectureId", 0) == lectureId && h.has("studyLength")) {
                return h;
            }
        }
        return null;
    }

    private JsonElement playVideo(JsonObject p) {
        JsonObject u = userOfToken(p);
        JsonObject c = course(p);
        long lectureId = num(p, "lectureId", 0);
        refuseIf(lecture(c, lectureId) == null, "课时不存在");
        long userId = num(u, "userId", 0);
        long allId = 0;
        for (JsonElement e : arr("histories")) {
            JsonObject h = e.getAsJsonObject();
            if (num(h, "userId", 0) == userId && num(h, "classTypeId", 0) == num(c, "id", 0)) {
                allId = num(h, "historyAllId", 0);
            }
        }
        JsonObject h = new JsonObject();
        h.addProperty("historyId", ++historySeq);
        h.addProperty("historyAllId", allId != 0 ? allId : ++historySeq);
        h.addProperty("userId", userId);
        h.addProperty("classTypeId", num(c, "id", 0));
        h.addProperty("lectureId", lectureId);
        h.add("commodityId", p.get("commodityId"));
        arr("histories").add(h);
        JsonObject d = new JsonObject();
        d.add("historyId", h.get("historyId"));
        d.add("historyAllId", h.get("historyAllId"));
        return d;
    }

    private JsonElement submitStudyProgress(JsonObject p) {
        JsonObject h = find(arr("histories"), "historyId", str(p, "historyId"));
        refuseIf(h == null || num(h, "historyAllId", 0) != num(p, "historyAllId", -1), "学习记录不存在");
        JsonObject t = find(arr("tokens"), "token", str(p, "token"));
        refuseIf(t == null || num(t, "userId", 0) != num(h, "userId", -1), "登录已失效，请重新登录");
        for (String k : new String[]{"studyLength", "studyStatus", "studyValid"}) {
            h.addProperty(k, num(p, k, 0));
        }
        return null;
    }

    private JsonElement teacherCanMeet(JsonObject p) {
        if (num(p, "stuId", 0) > 0) {
            JsonObject u = userOfToken(p);
            refuseIf(num(u, "stuId", 0) != num(p, "stuId", 0), "登录已失效，请重新登录");
        }
        JsonObject c = meetCourse(p);
        List<JsonObject> list = new ArrayList<>();
        if (num(p, "queryType", 0) == 1) {
            JsonObject s = slot(c, str(p, "timeDateStr"), str(p, "timeBegin"));
            int no = arr("meetTimes").asList().indexOf(s) + 1;
            for (JsonElement tid : s == null ? new JsonArray() : s.getAsJsonArray("teachers")) {
                if (!booked(tid.getAsLong(), s)) {
                    list.add(meetTeacher(tid.getAsLong(), tid.getAsLong() * 100 + no));
                }
            }
        } else {
            for (JsonElement tid : c.getAsJsonArray("teachers")) {
                list.add(meetTeacher(tid.getAsLong(), tid.getAsLong()));
            }
        }
        int pageNo = (int) Math.max(num(p, "pageNo", 1), 1);
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * PAGE_SIZE; i < Math.min(list.size(), pageNo * PAGE_SIZE); i++) {
            page.add(list.get(i));
        }
        JsonObject d = new JsonObject();
        d.addProperty("pageNo", pageNo);
        d.addProperty("totalPage", (list.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        d.add("teachers", page);
        return d;
    }

    private JsonObject meetTeacher(long teacherId, long id) {
        JsonObject t = teacher(teacherId).deepCopy();
        t.addProperty("id", id);
        t.addProperty("teacherId", teacherId);
        return t;
    }

    /** The course's time slot on that date ("yyyy-MM-dd") starting at timeBegin, or null. */
    private JsonObject slot(JsonObject course, String date, String timeBegin) {
        for (JsonElement e : arr("meetTimes")) {
            JsonObject s = e.getAsJsonObject();
            if (num(s, "courseId", 0) == num(course, "id", 0) && str(s, "date").equals(date)
                    && str(s, "timeBegin").equals(timeBegin)) {
                return s;
            }
        }
        return null;
    }

    private boolean booked(long teacherId, JsonObject slot) {
        for (JsonElement e : arr("meets")) {
            JsonObject m = e.getAsJsonObject();
            if (num(m, "teacherId", 0) == teacherId && str(m, "timeDateStr").equals(str(slot, "date"))
                    && str(m, "timeBegin").equals(str(slot, "timeBegin"))) {
                return true;
            }
        }
        return false;
    }

    private JsonElement meetNum(JsonObject p) {
        JsonObject u = userOfToken(p);
        JsonObject c = meetCourse(p);
        JsonObject d = new JsonObject();
        d.addProperty("totalClassHour", num(c, "totalClassHour", 0));
        d.addProperty("lessonPlan", lessonPlan(c, num(u, "userId", 0)));
        return d;
    }

    private long lessonPlan(JsonObject course, long userId) {
        long plan = num(course, "lessonPlan", 0);
        for (JsonElement e : arr("meets")) {
            JsonObject m = e.getAsJsonObject();
            if (num(m, "userId", 0) == userId && num(m, "classTypeId", 0) == num(course, "id", 0)) {
                plan += num(m, "timeLenth", 0);
            }
        }
        return plan;
    }

    private JsonElement meetTime(JsonObject p) {
        JsonObject c = meetCourse(p);
        long teacherId = num(p, "teacherId", 0);
        JsonArray out = new JsonArray();
        for (JsonElement e : arr("meetTimes")) {
            JsonObject s = e.getAsJsonObject();
            if (num(s, "courseId", 0) != num(c, "id", 0)) {
                continue;
            }
            boolean free = false;
            for (JsonElement tid : s.getAsJsonArray("teachers")) {
                free |= (teacherId == 0 || tid.getAsLong() == teacherId) && !booked(tid.getAsLong(), s);
            }
            if (free) {
                JsonObject t = new JsonObject();
                t.addProperty("timeDate", LocalDate.parse(str(s, "date")).atStartOfDay(ZoneId.systemDefault())
                        .toInstant().toEpochMilli());
                t.add("timeBegin", s.get("timeBegin"));
                t.add("timeEnd", s.get("timeEnd"));
                t.add("timeLenth", s.get("timeLenth"));
                out.add(t);
            }
        }
        return out;
    }

    private JsonElement commitMeet(JsonObject p) {
        JsonObject u = userOfToken(p);
        JsonObject c = meetCourse(p);
        JsonElement raw = p.get("meets");
        if (raw != null && raw.isJsonPrimitive()) {
            raw = tryParse(raw.getAsString());
        }
        refuseIf(raw == null || !raw.isJsonArray() || raw.getAsJsonArray().size() == 0, "请选择预约时间");
        long hours = 0;
        List<JsonObject> meets = new ArrayList<>();
        for (JsonElement e : raw.getAsJsonArray()) {
            JsonObject m = e.getAsJsonObject();
            JsonObject slot = slot(c, str(m, "timeDateStr"), str(m, "timeBegin"));
            long tid = num(m, "teacherId", 0);
            refuseIf(slot == null || !slot.getAsJsonArray("teachers").contains(new JsonPrimitive(tid)),
                    "预约时间不存在");
            String when = str(slot, "date") + " " + str(slot, "timeBegin");
            refuseIf(booked(tid, slot) || meets.stream().anyMatch(o -> num(o, "teacherId", 0) == tid
                    && (str(o, "timeDateStr") + " " + str(o, "timeBegin")).equals(when)),
                    str(teacher(tid), "name") + " " + when + " 已被预约");
            JsonObject b = new JsonObject();
            b.addProperty("userId", num(u, "userId", 0));
            b.addProperty("classTypeId", num(c, "id", 0));
            b.addProperty("teacherId", tid);
            b.add("timeDateStr", slot.get("date"));
            b.add("timeBegin", slot.get("timeBegin"));
            b.add("timeEnd", slot.get("timeEnd"));
            b.add("timeLenth", slot.get("timeLenth"));
            hours += num(slot, "timeLenth", 0);
            meets.add(b);
        }
        refuseIf(hours > num(c, "totalClassHour", 0) - lessonPlan(c, num(u, "userId", 0)), "可预约课时不足");
        meets.forEach(arr("meets")::add);
        return null;
    }

    private JsonElement teacherList(JsonObject p) {
        List<JsonObject> list = new ArrayList<>();
        arr("teachers").forEach(e -> list.add(e.getAsJsonObject()));
        long order = num(p, "orderType", 0);
        if (order == 1) {
            list.sort(Comparator.comparingDouble((JsonObject t) -> t.get("popularity").getAsDouble()).reversed());
        } else if (order == 2) {
            list.sort(Comparator.comparingDouble((JsonObject t) -> t.get("rating").getAsDouble()).reversed());
        }
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private JsonElement vipArea(JsonObject p) {
        JsonObject u = optionalUser(p);
        JsonObject vip = state.getAsJsonObject("vip");
        JsonObject d = new JsonObject();
        d.add("memberStatus", vip.get("memberStatus"));
        if (num(vip, "memberStatus", 0) == 0) {
            return d;
        }
        d.addProperty("isVip", u == null ? 0 : num(u, "vipFlag", 0));
        d.addProperty("userMemberId", u == null ? 0 : num(u, "memberLevelId", 0));
        JsonObject config = new JsonObject();
        config.add("memberPageBanner", vip.get("memberPageBanner"));
        d.add("companyMemberConfig", config);
        JsonArray levels = vip.getAsJsonArray("levels").deepCopy();
        levels.forEach(l -> l.getAsJsonObject().remove("more"));
        d.add("companyMemberLevelAndLevelDetial", levels);
        return d;
    }

    private JsonElement vipAreaMore(JsonObject p) {
        JsonObject level = find(state.getAsJsonObject("vip").getAsJsonArray("levels"), "id", str(p, "memberId"));
        refuseIf(level == null || !level.has("more"), "会员等级不存在");
        return level.get("more");
    }

    // ---- lookups and checks ----

    /** The user whose token this is; the call's userId, when sent, must be that user. */
    private JsonObject userOfToken(JsonObject p) {
        JsonObject t = find(arr("tokens"), "token", str(p, "token"));
        long userId = num(p, "userId", -1);
        refuseIf(t == null || num(t, "userId", 0) <= 0 || (userId > 0 && userId != num(t, "userId", 0)),
                "登录已失效，请重新登录");
        return find(arr("users"), "userId", str(t, "userId"));
    }

    /** Null for a call without a user (userId absent or -1), else as userOfToken. */
    private JsonObject optionalUser(JsonObject p) {
        return num(p, "userId", -1) > 0 ? userOfToken(p) : null;
    }

    private long companyOfSchool(long schoolId) {
        for (JsonElement e : arr("companies")) {
            if (find(e.getAsJsonObject().getAsJsonArray("schools"), "id", String.valueOf(schoolId)) != null) {
                return num(e.getAsJsonObject(), "id", 0);
            }
        }
        return 0;
    }

    private JsonObject course(JsonObject p) {
        JsonObject c = find(arr("courses"), "id", str(p, "classTypeId"));
        refuseIf(c == null, "课程不存在");
        return c;
    }

    private JsonObject meetCourse(JsonObject p) {
        JsonObject c = course(p);
        refuseIf(!c.get("meet").getAsBoolean(), "该课程不是约课课程");
        return c;
    }

    private static void refuseIf(boolean refused, String msg) {
        if (refused) {
            throw new Fail(msg);
        }
    }

    private static JsonObject lecture(JsonObject course, long id) {
        if (course.has("chapters")) {
            for (JsonElement ch : course.getAsJsonArray("chapters")) {
                JsonObject l = find(ch.getAsJsonObject().getAsJsonArray("lectures"), "id", String.valueOf(id));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    private JsonObject teacher(long id) {
        return find(arr("teachers"), "id", String.valueOf(id));
    }

    private JsonArray arr(String key) {
        return state.getAsJsonArray(key);
    }

    /** First object whose key's value reads as the text (numbers compared by value). */
    private static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) {
            JsonObject o = e.getAsJsonObject();
            String v = str(o, key);
            if (!v.isEmpty() && (v.equalsIgnoreCase(value) || sameNumber(v, value))) {
                return o;
            }
        }
        return null;
    }

    private static boolean sameNumber(String a, String b) {
        try {
            return Double.parseDouble(a) == Double.parseDouble(b);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    private static long num(JsonObject o, String key, long def) {
        String s = str(o, key);
        try {
            return s.isEmpty() ? def : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- files ----

    private void files(HttpExchange ex) throws IOException {
        String[] parts = ex.getRequestURI().getPath().substring("/files/".length()).split("/");
        String kind = parts[0];
        String id = parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "";
        String sub = parts.length > 2 ? parts[2] : "";
        JsonElement f;
        synchronized (state) {
            JsonObject group = state.getAsJsonObject("files").getAsJsonObject(kind);
            f = group == null || !group.has(id) ? null : group.get(id).deepCopy();
        }
        if (f != null && "doc".equals(kind) && sub.isEmpty()) {
            File doc = new File(dataDir, f.getAsString());
            if (doc.isFile()) {
                byte[] bytes = Files.readAllBytes(doc.toPath());
                send(ex, bytes.length, off -> bytes[(int) off]);
                return;
            }
        }
        if (f == null || !f.isJsonObject()) {
            reply(ex, 404, "{\"flag\":404,\"msg\":\"文件不存在\"}");
            return;
        }
        JsonObject v = f.getAsJsonObject();
        if ("polyv".equals(kind) && "info".equals(sub)) {
            JsonObject info = new JsonObject();
            info.addProperty("dfNum", v.getAsJsonArray("sizes").size());
            info.add("duration", v.get("duration"));
            info.add("sizes", v.get("sizes"));
            reply(ex, 200, info.toString());
        } else if ("cc".equals(kind) && "definitions".equals(sub)) {
            reply(ex, 200, v.get("definitions").toString());
        } else if ("tencent".equals(kind) && "info".equals(sub)) {
            reply(ex, 200, v.toString());
        } else if (sub.isEmpty()) {
            long size;
            if (v.has("sizes")) {
                JsonArray sizes = v.getAsJsonArray("sizes");
                JsonObject q = new JsonObject();
                form(ex.getRequestURI().getRawQuery(), q);
                int bitrate = (int) Math.min(Math.max(num(q, "bitrate", 1), 1), sizes.size());
                size = sizes.get(bitrate - 1).getAsLong();
            } else {
                size = v.get("size").getAsLong();
            }
            int seed = id.hashCode();
            send(ex, size, off -> (byte) (seed + off * 31 + (off >> 10)));
        } else {
            reply(ex, 404, "{\"flag\":404,\"msg\":\"文件不存在\"}");
        }
    }

    private interface ByteAt {
        byte at(long offset);
    }

    /** Sends the content, or its tail from a "Range: bytes=N-" header with 206. */
    private static void send(HttpExchange ex, long size, ByteAt content) throws IOException {
        long from = 0;
        int code = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d+-\\d*")) {
            from = Long.parseLong(range.substring(6, range.indexOf('-')));
            if (from >= size) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + size);
                reply(ex, 416, "");
                return;
            }
            code = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (size - 1) + "/" + size);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(code, size - from);
        byte[] buf = new byte[8192];
        try (OutputStream os = ex.getResponseBody()) {
            long off = from;
            while (off < size) {
                int n = (int) Math.min(buf.length, size - off);
                for (int i = 0; i < n; i++) {
                    buf[i] = content.at(off + i);
                }
                os.write(buf, 0, n);
                off += n;
            }
        } catch (IOException e) {
            // the client stopped reading (a paused download)
        }
    }

    private static void reply(HttpExchange ex, int code, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
