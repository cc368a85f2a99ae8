/*
 * Supplies the shared set-up and probes for the download tests. setUp starts the stub backend and
 * logs in. It then fakes a connected Wi-Fi network, configures the BLVS and CC SDKs, drops the
 * service singletons and returns the application. Tests then build rows with lecture and drive the
 * service. They read the service's in-memory state through state and waitState, or the database
 * row through stored, and file maps each storage type to where its finished file lands. The static
 * server field is set only by setUp and read by enlargeVideos, so setUp must run first.
 */
package com.dravadex.yunduoketang.download;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dravadex.yunduoketang.TestSupport;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.DownLoadVideo;
import com.dravadex.yunduoketang.database.bean.TXDownLoadVideo;
import com.dravadex.yunduoketang.service.YunduoDownloadService;
import com.dravadex.yunduoketang.service.YunduoTXVodDownloadManager;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.FileUtils;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.view.activity.cc.MediaUtil;
import com.dravadex.yunduoketang.view.typeEnum.DownloadState;
import com.dravadex.yunduoketang.view.typeEnum.VideoStorageTypeEnum;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Field;

import stubs.server.StubServer;

/** Shared set-up of the download tests: a logged-in user, configured SDKs, a fresh download service. */
final class Downloads {
    static final long SIZE = 204800;
    /**
     * 16L << 20 is 16 × 1,048,576 = 16,777,216 bytes, so 16 MiB. The long literal keeps the shift
     * in 64-bit arithmetic.
     */
    static final long BIG = 16L << 20;
    /**
     * Null until setUp has run, so calling enlargeVideos before setUp throws NullPointerException.
     */
    private static StubServer server;

    private Downloads() {
    }

    /**
     * Starts the backend, logs in as the seed student, fakes the network, configures both SDKs
     * with fixed test credentials and clears the singletons. The final idle runs whatever those
     * steps posted to the main looper before the test begins.
     */
    static Application setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = TestSupport.startBackend();
        TestSupport.loginAs("student", "123456");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // newInstance takes the detailed state, the type, subtype 0, the available flag true and
        // the state, so getActiveNetworkInfo reports an available, connected Wi-Fi link.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        CommonUtil.initBlVSConfig(app, "secret", "app", "user", true);
        CommonUtil.initCCConfig((YunApplation) app, "ccuser", "cckey", true);
        restartService();
        TestSupport.idle();
        return app;
    }

    /** The download service and the Tencent wrapper are process statics: start them again as a new process would. */
    static void restartService() throws Exception {
        clear(YunduoDownloadService.class, "instance");
        clear(YunduoTXVodDownloadManager.class, "instance");
    }

    /**
     * getDeclaredField also finds private fields, and setAccessible lifts the access check. set
     * with a null target works only because the field is static. A renamed field makes
     * getDeclaredField throw NoSuchFieldException, which surfaces as a test failure.
     */
    private static void clear(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Makes the seed videos large, so that a download is still running when the next call pauses it. */
    static void enlargeVideos() {
        JsonObject state = server.state();
        // Writes into the server's live JSON state while holding that object's monitor, so any
        // reader that synchronizes on the same object sees all three size changes together.
        synchronized (state) {
            JsonObject files = state.getAsJsonObject("files");
            JsonArray sizes = new JsonArray();
            // polyv_v1 takes an array with two sizes, both BIG, while cc_v3 and tx_v2 each take a
            // single size property.
            sizes.add(BIG);
            sizes.add(BIG);
            files.getAsJsonObject("polyv").getAsJsonObject("polyv_v1").add("sizes", sizes);
            files.getAsJsonObject("cc").getAsJsonObject("cc_v3").addProperty("size", BIG);
            files.getAsJsonObject("tencent").getAsJsonObject("tx_v2").addProperty("size", BIG);
        }
    }

    static void tearDown() {
        // Stops every running download through the service's static method, so threads started by
        // one test stop before the next test sets up.
        YunduoDownloadService.stopAllDownLoadVideo();
    }

    /**
     * Builds an unsaved row for course 1001 owned by the logged-in user. The storage type is
     * stored by its enum name, and the title embeds the lesson id, so lessonId 3 gives 第3讲.
     */
    static DownLoadVideo lecture(long lessonId, String vid, VideoStorageTypeEnum type) {
        DownLoadVideo dv = new DownLoadVideo();
        dv.setLessonId(lessonId);
        dv.setVid(vid);
        dv.setStorageType(type.getName());
        dv.setVideoName("第" + lessonId + "讲");
        dv.setCourseId(1001);
        dv.setCourseName("会计基础");
        dv.setUserId(Setting.getInstance(RuntimeEnvironment.getApplication()).getUserId());
        return dv;
    }

    /**
     * Reads the service's in-memory view of the lesson, which can differ from the stored row that
     * stored returns.
     */
    static DownloadState state(long lessonId) {
        return YunduoDownloadService.getVideoState(lessonId);
    }

    /** The stored row's state, or null without a row. */
    static DownloadState stored(DownLoadVideo dv) {
        Application app = RuntimeEnvironment.getApplication();
        // The lookup is keyed by lesson, vid and the current user id, so a row saved under another
        // user reads as null.
        DownLoadVideo row = SqlUtil.getDownLoadVideoByVid(app, YunApplation.getMDaoSession(), dv.getLessonId(),
                dv.getVid(), Setting.getInstance(app).getUserId());
        return row == null ? null : DownloadState.getTypeEnumByName(row.getState());
    }

    static void waitState(long lessonId, DownloadState s) {
        // Polls through TestSupport.waitFor until the service reports exactly s. Identity
        // comparison is correct for enum constants.
        TestSupport.waitFor(() -> state(lessonId) == s);
    }

    /** Where each provider's SDK leaves the finished file. */
    static File file(DownLoadVideo dv) {
        // BLVS paths depend on both vid and bitrate, and CC paths on vid alone. Every other type
        // is resolved through its TX row, and a missing row yields a File named missing rather
        // than null.
        switch (VideoStorageTypeEnum.getTypeEnumByName(dv.getStorageType())) {
            case VIDEO_STORAGE_TYPE_BLVS:
                return FileUtils.getBlvsCompletedFilePath(dv.getVid(), dv.getBitrate());
            case VIDEO_STORAGE_TYPE_CC:
                return MediaUtil.createFile(dv.getVid());
            default:
                TXDownLoadVideo tx = SqlUtil.getTXDownLoadVideoByKey(YunApplation.getMDaoSession(), dv.getVid());
                return tx == null ? new File("missing") : new File(tx.getPlayPath());
        }
    }

    /** Idles for a while (the downloads run on their own threads). */
    static void settle(long ms) {
        // Busy-loops on wall-clock time and idles the main looper on each pass, so callbacks
        // posted by the download threads get run. settle(500) returns after at least 500 ms.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            TestSupport.idle();
        }
    }
}
