/*
 * Gives Robolectric tests a real HTTP backend and a way to let the app's asynchronous work finish.
 * startBackend replaces any running StubServer with a new one on a free port and rewrites
 * UrlList.ROOT_URL and StubHost.FILES, so it must run before the app builds any request; the
 * static server field carries that instance from one call to the next. idle and waitFor pump the
 * main looper while OkGo's shared OkHttpClient finishes its calls. loginAs uses the same client
 * synchronously to repeat the company lookup, login and token request, leaving Setting and the DAO
 * tables as a logged-in app would have them.
 */
package com.dravadex.yunduoketang;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.dravadex.yunduoketang.database.bean.UserInfo;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.LoginResponse;
import com.dravadex.yunduoketang.net.response.MechanismResponse;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubs.StubHost;
import stubs.server.StubServer;

/**
 * Shared test helpers: the stand-in backend on a free port, and waiting for the app's network calls.
 */
public final class TestSupport {
    /**
     * Kept between calls so that the next startBackend can stop this instance rather than leave it
     * running beside the new one.
     */
    static StubServer server;

    private TestSupport() {
    }

    /** Starts a backend with fresh state from stubs/data.json and points the app and the SDK stand-ins at it. */
    public static StubServer startBackend() {
        // Stopping first means only one backend started here runs at a time.
        if (server != null) {
            server.stop();
        }
        // Port 0 lets the server pick a free port, which getPort reads back below. The data file
        // is resolved against the basedir system property, or the working directory when that is
        // unset, so every call starts from the same seed data.
        server = StubServer.start(0, new File(System.getProperty("basedir", "."), "stubs/data.json"));
        // ButterKnife re-enables clicks by a post to the main looper; one left in an earlier test's looper never runs.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        String host = "http://127.0.0.1:" + server.getPort() + "/";
        UrlList.ROOT_URL = host + "api/";
        StubHost.FILES = host + "files/";
        return server;
    }

    /** Runs the main looper until no OkHttp call is running and nothing is queued on it for a while (≤10 s). */
    public static void idle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10_000;
        int quiet = 0;
        // Returns once five passes in a row saw no running call and an idle looper, which is about
        // 100 ms of quiet with the 20 ms sleep; any busy pass resets the count to zero. The 10 s
        // deadline ends the loop without failing, unlike waitFor.
        while (quiet < 5 && System.currentTimeMillis() < end) {
            looper.idle();
            // A callback posted by a finished call, or a new call started from one, makes the pass
            // busy; the count covers running calls only, not calls waiting in the dispatcher
            // queue.
            boolean busy = OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0
                    || !looper.isIdle();
            quiet = busy ? 0 : quiet + 1;
            sleep();
        }
        // One last idle runs anything posted during the final sleep.
        looper.idle();
    }

    /** Idles until cond holds; fails after 60 s (a fresh, busy JVM is slow on its first downloads). */
    public static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 60_000;
        // The condition is checked before each idle, so a condition that already holds returns at
        // once without running the looper.
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // An AssertionError makes the test fail with this message instead of hanging.
                throw new AssertionError("condition not reached within 60 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    /**
     * Chooses the company "yunduo.test" and logs in over HTTP, storing the results as LoginSchoolActivity and
     * LoginActivity do (Setting, Company/School/UserInfo tables, the user token).
     */
    public static void loginAs(String account, String password) {
        Context ctx = RuntimeEnvironment.getApplication();
        Setting setting = Setting.getInstance(ctx);
        DaoSession session = YunApplation.getMDaoSession();

        JsonObject params = BasicBean.newInstance(ctx);
        params.addProperty("domain", "yunduo.test");
        setting.setSchoolUrl("yunduo.test");
        // Runs synchronously on OkGo's client, so no looper pumping is needed before the answer is
        // parsed.
        MechanismResponse mechanism = JsonUtil.json2Bean(post("company/getCurrtCompany", params),
                new TypeToken<MechanismResponse>() {
                });
        // Any non-zero flag throws here, so a refused company lookup ends the helper before
        // anything is stored.
        check(mechanism.getFlag(), mechanism.getMsg());
        var data = mechanism.getData();
        setting.setCompanyId(data.getCompany().getId());
        setting.setVideoAccounts(data.getCompany());
        // A schoolId of 0 in the answer falls back to the default school's id; the tests expect 11
        // for the plain domain and 12 when the bj suffix is given.
        setting.setSchoolId(data.getSchoolId() != 0 ? data.getSchoolId() : data.getDefaultSchool().getId().intValue());
        // The old company, school and user rows are replaced, so a second loginAs in the same test
        // starts from fresh company data.
        session.getCompanyDao().deleteAll();
        session.getCompanyDao().insert(data.getCompany());
        session.getSchoolDao().deleteAll();
        session.getSchoolDao().insertInTx(data.getSchool());
        session.getUserInfoDao().deleteAll();
        setting.clearUserInfo();

        // The login body is a plain JsonObject rather than BasicBean, carrying the current token
        // and school id with the credentials.
        params = new JsonObject();
        params.addProperty("token", setting.getToken());
        params.addProperty("schoolId", setting.getSchoolId());
        params.addProperty("mobile", account);
        params.addProperty("password", password);
        LoginResponse login = JsonUtil.json2Bean(post("user/login", params), new TypeToken<LoginResponse>() {
        });
        // A wrong password gives a non-zero flag and an AssertionError here; ProfileTest relies on
        // this to show that the old password was refused.
        check(login.getFlag(), login.getMsg());
        UserInfo user = login.getData();
        // Deleting again leaves exactly one UserInfo row, which ProfileTest reads as row 0.
        session.getUserInfoDao().deleteAll();
        session.getUserInfoDao().insert(user);
        setting.setPhoneNum(account);
        setting.setUserId(user.getUserId());
        // The boxed stuId is narrowed to int for Setting, so a null stuId in the answer would
        // throw here.
        setting.setStuId(user.getStuId().intValue());
        setting.setVipFlag(user.getVipFlag());

        // The user token is requested last, with the company and user ids just stored, and it
        // overwrites the token that was sent with the login.
        params = BasicBean.newInstance(ctx);
        params.addProperty("companyId", setting.getCompanyId());
        params.addProperty("userId", setting.getUserId());
        YunduoApiResult<String> token = JsonUtil.json2Bean(post("company/getUserToken", params),
                new TypeToken<YunduoApiResult<String>>() {
                });
        check(token.getFlag(), token.getMsg());
        setting.setToken(token.getData());
    }

    /**
     * Returns the body whatever the HTTP status is, leaving errors to the flag check. An
     * IOException, such as a refused connection, becomes an AssertionError that names the path.
     */
    private static String post(String path, JsonObject params) {
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        Request request = new Request.Builder().url(UrlList.ROOT_URL + path)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString()))
                .build();
        try (okhttp3.Response response = client.newCall(request).execute()) {
            return response.body().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(path + ": " + e, e);
        }
    }

    private static void check(int flag, String msg) {
        // A flag of 0 means the backend accepted the request; any other value fails with the
        // backend's message.
        if (flag != 0) {
            throw new AssertionError("backend said: " + msg);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of dropping it.
            Thread.currentThread().interrupt();
        }
    }
}
