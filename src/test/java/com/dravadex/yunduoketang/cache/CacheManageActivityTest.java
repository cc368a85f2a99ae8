/*
 * Drives the course cache screen end to end under Robolectric against a stub backend. Each test
 * seeds download rows, either through the real download service or straight into the DAO, and
 * opens the screen for course 1001. It then taps views and dialogs and checks the adapter data,
 * the database, files on disk, started intents and toasts. Setup logs in, configures both video
 * SDKs and drops the download singletons, so each test gets new service objects; teardown stops
 * any downloads still running. The open and click helpers drain pending work with
 * TestSupport.idle() before the test reads anything.
 */
package com.dravadex.yunduoketang.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.TestSupport;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.DownLoadVideo;
import com.dravadex.yunduoketang.database.bean.TXDownLoadVideo;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.service.YunduoDownloadService;
import com.dravadex.yunduoketang.service.YunduoTXVodDownloadManager;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.FileUtils;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.view.activity.CacheManageActivity;
import com.dravadex.yunduoketang.view.activity.TencetVideoPlayActivity;
import com.dravadex.yunduoketang.view.activity.cc.MediaUtil;
import com.dravadex.yunduoketang.view.activity.cc.SpeedIjkMediaPlayActivity;
import com.dravadex.yunduoketang.view.adapter.CacheManageAdapter;
import com.dravadex.yunduoketang.view.dialog.ExamDialog;
import com.dravadex.yunduoketang.view.event.SubmitStudyEvent;
import com.dravadex.yunduoketang.view.typeEnum.DownloadState;
import com.dravadex.yunduoketang.view.typeEnum.VideoStorageTypeEnum;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CacheManageActivityTest {
    /**
     * Stub backend started per test; tests edit its state() JSON directly to change what the
     * screen later loads.
     */
    private StubServer server;
    private Application app;
    /**
     * Session taken from the application, so rows written here are the rows the screen and the
     * services read.
     */
    private DaoSession session;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = TestSupport.startBackend();
        TestSupport.loginAs("student", "123456");
        session = YunApplation.getMDaoSession();
        CommonUtil.initBlVSConfig(app, "secret", "app", "user", true);
        CommonUtil.initCCConfig((YunApplation) app, "ccuser", "cckey", true);
        // Dropping the singletons before any getInstance() call means the first code that needs a
        // service builds a new one for this test.
        resetDownloads();
        TestSupport.idle();
    }

    @After
    public void tearDown() {
        // Stops transfers the first test starts, so they do not keep running into the next test.
        YunduoDownloadService.stopAllDownLoadVideo();
    }

    /** The download service is a process-wide static: a new test starts it again on its own database. */
    static void resetDownloads() throws Exception {
        // Both classes keep a static field named instance; nulling it by reflection makes their
        // next getInstance() create a new object, and a renamed field fails here with
        // NoSuchFieldException.
        for (Class<?> c : new Class<?>[]{YunduoDownloadService.class, YunduoTXVodDownloadManager.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /**
     * Builds an unsaved entity for course 1001 owned by the logged-in user, with no state set;
     * tests hand it to the download service and wait for that service to set the state.
     */
    private DownLoadVideo video(long lessonId, String vid, VideoStorageTypeEnum type, String name) {
        DownLoadVideo dv = new DownLoadVideo();
        dv.setLessonId(lessonId);
        dv.setVid(vid);
        dv.setStorageType(type.getName());
        dv.setVideoName(name);
        dv.setCourseId(1001);
        dv.setCourseName("会计基础");
        dv.setUserId(Setting.getInstance(app).getUserId());
        return dv;
    }

    /** A stored row, as the service leaves it. */
    private DownLoadVideo row(long lessonId, String vid, VideoStorageTypeEnum type, String name, DownloadState state) {
        DownLoadVideo dv = video(lessonId, vid, type, name);
        dv.setState(state.getName());
        dv.setCompanyId(Setting.getInstance(app).getCompanyId());
        // The creation date reuses the lesson id, so rows get distinct values that increase in
        // lesson order.
        dv.setCreatedate(lessonId);
        // Inserted straight through the DAO, so no download runs and no file is written for this
        // row.
        session.getDownLoadVideoDao().insert(dv);
        return dv;
    }

    private CacheManageActivity open() {
        Intent intent = new Intent(app, CacheManageActivity.class).putExtra("COURSE_ID", 1001L);
        // setup() takes the activity through create, start and resume; idle() then lets its
        // loading finish before any view is read.
        CacheManageActivity a = Robolectric.buildActivity(CacheManageActivity.class, intent).setup().get();
        TestSupport.idle();
        return a;
    }

    private static void click(CacheManageActivity a, int id) {
        a.findViewById(id).performClick();
        TestSupport.idle();
    }

    private static RecyclerView layout(CacheManageActivity a) {
        RecyclerView rv = a.findViewById(R.id.swipe_target);
        // Measures and lays out the list at a fixed 1080 by 1920, so holders for the visible
        // positions exist before findViewHolderForAdapterPosition, which returns only laid-out
        // holders.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static void clickRow(CacheManageActivity a, int index) {
        // Adapter position 0 is the header whose item_title shows the course name, so data row i
        // sits at position i + 1: data row 0 is holder 1.
        RecyclerView.ViewHolder holder = layout(a).findViewHolderForAdapterPosition(index + 1);
        // A null holder means the position was not laid out or the data has fewer rows.
        assertNotNull("row " + index, holder);
        holder.itemView.performClick();
        TestSupport.idle();
    }

    private static CacheManageAdapter adapter(CacheManageActivity a) {
        return (CacheManageAdapter) ((RecyclerView) a.findViewById(R.id.swipe_target)).getAdapter();
    }

    @Test
    public void deletesTwoRealDownloadsAndKeepsTheThirdWithItsFile() {
        // One video per storage type goes through the real service, so real files are written and
        // deletion must find each type's file by its own path rule.
        YunduoDownloadService.getInstance().addDownLoadVideoList(Arrays.asList(
                video(1, "polyv_v1", VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_BLVS, "第一讲"),
                video(2, "tx_v2", VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_TENCENT, "第二讲"),
                video(3, "cc_v3", VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_CC, "第三讲")));
        // Polls until this user's and company's three rows for course 1001 all report COMPLETED.
        TestSupport.waitFor(() -> {
            List<DownLoadVideo> rows = SqlUtil.getCourseVideoListByKey(session, 1001, Setting.getInstance(app).getUserId(),
                    Setting.getInstance(app).getCompanyId());
            return rows.size() == 3 && rows.stream().allMatch(r -> DownloadState.COMPLETED.getName().equals(r.getState()));
        });
        // Each storage type keeps its file elsewhere: the BLVS path comes from vid and stored
        // bitrate, the Tencent path from its own table row, and the CC path from MediaUtil by vid.
        File polyv = FileUtils.getBlvsCompletedFilePath("polyv_v1", SqlUtil.getDownLoadVideoByVid(app, session, 1, "polyv_v1",
                Setting.getInstance(app).getUserId()).getBitrate());
        File tencent = new File(SqlUtil.getTXDownLoadVideoByKey(session, "tx_v2").getPlayPath());
        File cc = MediaUtil.createFile("cc_v3");
        assertTrue(polyv.exists() && tencent.exists() && cc.exists());

        CacheManageActivity a = open();
        // Reading the title from the laid-out list also confirms that position 0 is the header
        // clickRow skips.
        assertEquals("会计基础", ((TextView) layout(a).findViewById(R.id.item_title)).getText().toString());
        assertEquals(3, adapter(a).getData().size());
        // Edit mode comes first; the other tests show that outside it a row tap tries to play or
        // resume instead of selecting.
        click(a, R.id.toolbar_right);
        clickRow(a, 0);
        clickRow(a, 1);
        click(a, R.id.favorite_delete);
        // Confirms through the dialog's right button; the deletion checks below read the state
        // after this confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.exam_dialog_right).performClick();
        TestSupport.idle();

        assertEquals(1, adapter(a).getData().size());
        assertEquals("第三讲", adapter(a).getData().get(0).getVideoName());
        // The database count for this user and course must drop to the one kept row, not only the
        // adapter list.
        assertEquals(1, SqlUtil.getDownLoadVideoNum(session, Setting.getInstance(app).getUserId(), 1001));
        assertFalse(polyv.exists());
        assertFalse(tencent.exists());
        assertTrue(cc.exists());
        // After deleting, the screen leaves edit mode: the download options are back and the
        // toolbar shows its non-edit label again.
        assertEquals(View.VISIBLE, a.findViewById(R.id.download_option_layout).getVisibility());
        assertEquals("编辑", ((Button) a.findViewById(R.id.toolbar_right)).getText().toString());
    }

    @Test
    public void emptyCourseShowsTheHintAndHidesTheBars() {
        // No rows are seeded, so the course list is empty.
        CacheManageActivity a = open();
        assertEquals(View.GONE, a.findViewById(R.id.toolbar_right).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.swipe_target).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.download_option_layout).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.my_course_empty).getVisibility());
        assertEquals("暂无缓存内容", ((com.dravadex.yunduoketang.view.widget.EmptyHintView)
                a.findViewById(R.id.my_course_empty)).getHintContent().toString());
    }

    @Test
    public void selectAllAlternatesAndRowTapsToggleInEditMode() {
        // One paused and one completed row, so selection is checked across download states.
        row(1, "polyv_v1", VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_BLVS, "第一讲", DownloadState.PAUSEING);
        row(3, "cc_v3", VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_CC, "第三讲", DownloadState.COMPLETED);
        CacheManageActivity a = open();
        Button all = a.findViewById(R.id.favorite_chose_all);
        click(a, R.id.toolbar_right);
        assertEquals("完成", ((Button) a.findViewById(R.id.toolbar_right)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.favorite_option_layout).getVisibility());
        assertEquals("全选", all.getText().toString());

        // Select-all alternates between selecting every row and clearing them, and its label swaps
        // on each tap.
        click(a, R.id.favorite_chose_all);
        assertTrue(adapter(a).getData().stream().allMatch(DownLoadVideo::getSelected));
        assertEquals("取消全选", all.getText().toString());
        click(a, R.id.favorite_chose_all);
        assertTrue(adapter(a).getData().stream().noneMatch(DownLoadVideo::getSelected));
        assertEquals("全选", all.getText().toString());

        // Tapping data row 1 toggles only that row's selected flag.
        clickRow(a, 1);
        assertTrue(adapter(a).getData().get(1).getSelected());
        assertFalse(adapter(a).getData().get(0).getSelected());
        // A tap in edit mode selects; it opens no player.
        assertEquals(null, shadowOf(a).getNextStartedActivity());

        // Leaving edit mode hides the option bar and clears every selection.
        click(a, R.id.toolbar_right);
        assertEquals(View.GONE, a.findViewById(R.id.favorite_option_layout).getVisibility());
        assertTrue(adapter(a).getData().stream().noneMatch(DownLoadVideo::getSelected));
    }

    @Test
    public void otherRowsNeedANetworkAndWarnOnceOnMobileData() {
        // Both rows are paused, so tapping either asks to resume its download.
        DownLoadVideo dv = row(1, "polyv_v1", VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_BLVS, "第一讲", DownloadState.PAUSEING);
        DownLoadVideo other = row(3, "cc_v3", VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_CC, "第三讲", DownloadState.PAUSEING);
        CacheManageActivity a = open();
        // The shadow ConnectivityManager lets the test set what getActiveNetworkInfo returns.
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        // With no active network the tap only shows a toast and opens no dialog.
        cm.setActiveNetworkInfo(null);
        clickRow(a, 0);
        assertEquals("网络不可用，请检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals(0, warnings());

        // On a connected mobile network the first tap shows the ExamDialog warning and leaves the
        // state paused until the user confirms.
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        clickRow(a, 0);
        assertEquals(1, warnings());
        // State is read from the inserted entity object itself, so the check sees changes only if
        // the screen works on that same instance.
        assertEquals(DownloadState.PAUSEING.getName(), dv.getState());
        // Confirming the warning resumes the download, so its state leaves paused.
        ShadowDialog.getLatestDialog().findViewById(R.id.exam_dialog_right).performClick();
        TestSupport.idle();
        assertFalse(DownloadState.PAUSEING.getName().equals(dv.getState()));
        // The warning is shown once per process: another row starts at once.
        clickRow(a, 1);
        assertEquals(1, warnings());
        assertFalse(DownloadState.PAUSEING.getName().equals(other.getState()));
    }

    private static long warnings() {
        // Counts every ExamDialog shown since the test began, so the value only grows, by one per
        // warning.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ExamDialog).count();
    }

    @Test
    public void completedRowsOpenTheirPlayerWithTheRightExtras() {
        // Two completed rows of different storage types, each opened by its own player.
        row(2, "tx_v2", VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_TENCENT, "第二讲", DownloadState.COMPLETED);
        row(3, "cc_v3", VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_CC, "第三讲", DownloadState.COMPLETED);
        // The Tencent player takes its path from a TXDownLoadVideo row keyed by vid.
        TXDownLoadVideo txv = new TXDownLoadVideo();
        txv.setVid("tx_v2");
        txv.setPlayPath("/sdcard/tx_v2.mp4");
        SqlUtil.insertOrUpdateTXDownLoadVideo(session, txv);
        CacheManageActivity a = open();
        // The player's pause reports the position; the next play starts there.
        EventBus.getDefault().post(new SubmitStudyEvent(1001, 2, 95800, 300000));

        // Data row 0 is the Tencent lesson.
        clickRow(a, 0);
        Intent tx = shadowOf(a).getNextStartedActivity();
        assertEquals(TencetVideoPlayActivity.class.getName(), tx.getComponent().getClassName());
        assertEquals("/sdcard/tx_v2.mp4", tx.getStringExtra("path"));
        assertEquals("tx_v2", tx.getStringExtra("fileid"));
        assertEquals("第二讲", tx.getStringExtra("title"));
        // The posted position of 95800 ms becomes a seek extra of 95, so milliseconds are cut down
        // to whole seconds.
        assertEquals(95, tx.getIntExtra("KEY_seekToPosition", -1));
        assertEquals(1001L, tx.getLongExtra("classTypeId", 0));
        assertEquals(2L, tx.getLongExtra("lectureId", 0));

        clickRow(a, 1);
        Intent cc = shadowOf(a).getNextStartedActivity();
        // CC rows open SpeedIjkMediaPlayActivity by video id, flagged for local play.
        assertEquals(SpeedIjkMediaPlayActivity.class.getName(), cc.getComponent().getClassName());
        assertEquals("cc_v3", cc.getStringExtra("videoId"));
        assertTrue(cc.getBooleanExtra("isLocalPlay", false));
        assertEquals("第三讲", cc.getStringExtra("title"));
    }

    @Test
    public void outdatedCourseBlocksPlayAndSeekFallsBackToTheLastSavedProgress() {
        row(2, "tx_v2", VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_TENCENT, "第二讲", DownloadState.COMPLETED);
        TXDownLoadVideo txv = new TXDownLoadVideo();
        txv.setVid("tx_v2");
        txv.setPlayPath("/sdcard/tx_v2.mp4");
        SqlUtil.insertOrUpdateTXDownLoadVideo(session, txv);
        long user = Setting.getInstance(app).getUserId();
        // Two saved progress rows for lecture 2; the later one, 61500 ms, is the one the final
        // check expects.
        SqlUtil.insertSubmitStudyProgress(session, user, new SubmitStudyEvent(1001, 2, 30000, 300000));
        SqlUtil.insertSubmitStudyProgress(session, user, new SubmitStudyEvent(1001, 2, 61500, 300000));
        // Marks course 1001 as no longer valid in the stub backend's data before the screen loads
        // it.
        server.state().getAsJsonArray("courses").forEach(c -> {
            if (c.getAsJsonObject().get("id").getAsLong() == 1001) {
                c.getAsJsonObject().addProperty("dataValid", false);
            }
        });
        CacheManageActivity a = open();
        clickRow(a, 0);
        // An invalid course blocks play: no activity starts and a toast is shown instead.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        assertEquals("课程已过期，无法播放", ShadowToast.getTextOfLatestToast());

        // No backend: no course detail and no lecture list, so the stored progress decides.
        UrlList.ROOT_URL = "http://127.0.0.1:1/api/";
        // The screen is opened again with the root URL changed, so course detail cannot load, play
        // is not blocked, and the seek comes from stored progress.
        a = open();
        clickRow(a, 0);
        // 61500 ms from the last saved row gives 61 whole seconds.
        assertEquals(61, shadowOf(a).getNextStartedActivity().getIntExtra("KEY_seekToPosition", -1));
    }
}
