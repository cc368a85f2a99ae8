/*
 * Checks how study progress flows from playback into local rows and on to the stub backend.
 * StudyProgressRecorder, registered in setup, turns SubmitStudyEvents into SubmitStudyProgressBean
 * rows, and YunduoSubimtStudyProgresdService sends unsynced rows and marks them synced. Tests read
 * the local table through the DAO and what arrived through the stub's histories array. They run
 * the service by hand instead of relying on a started service. Covered are the full play-and-pause
 * path, the no-user case, a failed run then a retry, sending order beside another user's row, and
 * the lookup that gives the seek position.
 */
package com.dravadex.yunduoketang.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.TestSupport;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.DownLoadVideo;
import com.dravadex.yunduoketang.database.bean.SubmitStudyProgressBean;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.service.StudyProgressRecorder;
import com.dravadex.yunduoketang.service.YunduoDownloadService;
import com.dravadex.yunduoketang.service.YunduoSubimtStudyProgresdService;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.view.activity.TencetVideoPlayActivity;
import com.dravadex.yunduoketang.view.event.SubmitStudyEvent;
import com.dravadex.yunduoketang.view.typeEnum.DownloadState;
import com.dravadex.yunduoketang.view.typeEnum.VideoStorageTypeEnum;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StudyProgressTest {
    private StubServer server;
    private Application app;
    private DaoSession session;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = TestSupport.startBackend();
        session = YunApplation.getMDaoSession();
        // Registered first, so events posted by the tests or by the player are recorded as rows.
        StudyProgressRecorder.register(app);
        // Forgets services started so far, so getNextStartedService sees only what this test
        // starts.
        shadowOf(app).clearStartedServices();
    }

    private List<SubmitStudyProgressBean> rows() {
        // Every row of every user, in the DAO's default order.
        return session.getSubmitStudyProgressBeanDao().queryBuilder().list();
    }

    private void runUploadService() {
        // create() then handleIntent() runs the service's handler directly from the test, since a
        // started service is only recorded by Robolectric.
        Robolectric.buildIntentService(YunduoSubimtStudyProgresdService.class,
                new Intent(app, YunduoSubimtStudyProgresdService.class)).create().handleIntent();
    }

    /** What the backend holds: [lectureId, studyLength s, studyStatus, studyValid] per submitted history. */
    private List<long[]> submitted() {
        List<long[]> list = new ArrayList<>();
        for (JsonElement e : server.state().getAsJsonArray("histories")) {
            JsonObject h = e.getAsJsonObject();
            // Histories without studyLength are skipped, so only progress submissions are listed.
            if (h.has("studyLength")) {
                list.add(new long[]{h.get("lectureId").getAsLong(), h.get("studyLength").getAsLong(),
                        h.get("studyStatus").getAsLong(), h.get("studyValid").getAsLong()});
            }
        }
        return list;
    }

    private boolean allSynced() {
        // Also true on an empty table, since allMatch on an empty stream is true.
        return rows().stream().allMatch(r -> r.getIsSync() == 1);
    }

    @Test
    public void playingAndPausingALectureEndsWithTheBackendHoldingItsProgress() throws Exception {
        TestSupport.loginAs("student", "123456");
        // New download singletons, so the service works against this test's database.
        CacheManageActivityTest.resetDownloads();
        DownLoadVideo dv = new DownLoadVideo();
        dv.setLessonId(2);
        dv.setVid("tx_v2");
        dv.setStorageType(VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_TENCENT.getName());
        dv.setVideoName("第二讲");
        dv.setCourseId(1001);
        dv.setCourseName("会计基础");
        YunduoDownloadService.getInstance().addDownLoadVideo(dv);
        // Waits for both the completed state and the TX row, since the play intent needs that
        // row's play path.
        TestSupport.waitFor(() -> DownloadState.COMPLETED.getName().equals(dv.getState())
                && SqlUtil.getTXDownLoadVideoByKey(session, "tx_v2") != null);

        Intent play = new Intent(app, TencetVideoPlayActivity.class)
                .putExtra("path", SqlUtil.getTXDownLoadVideoByKey(session, "tx_v2").getPlayPath())
                .putExtra("vid", "tx_v2").putExtra("fileid", "tx_v2").putExtra("title", "第二讲")
                .putExtra("KEY_seekToPosition", 60).putExtra("classTypeId", 1001L).putExtra("lectureId", 2L);
        // Playback starts at 60 s; idling the main looper for 30 s of clock time lets it advance
        // to about 90 s.
        ActivityController<TencetVideoPlayActivity> player = Robolectric.buildActivity(TencetVideoPlayActivity.class, play).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.get().getRequestedOrientation());
        // Pausing saves the progress row and starts the upload service, as the checks below show.
        player.pause();
        player.get().findViewById(R.id.iv_back).performClick();
        assertTrue(player.get().isFinishing());

        SubmitStudyProgressBean row = rows().get(0);
        assertEquals(101, row.getUserId());
        assertEquals(2, row.getLectureId());
        // 60 s start plus 30 s played gives 90000 ms, with up to one second of slack.
        assertTrue(row.getStudyLength() >= 90000 && row.getStudyLength() < 91000);
        assertEquals(300000, row.getTotalMills());
        assertEquals(0, row.getIsSync());
        assertEquals(YunduoSubimtStudyProgresdService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        runUploadService();
        TestSupport.waitFor(this::allSynced);
        // 90 s of 300 s is 30 %: valid (threshold 30), not finished (threshold 80).
        assertEquals("[2, 90, 2, 1]", java.util.Arrays.toString(submitted().get(0)));
    }

    @Test
    public void withoutAUserNothingIsSentAndTheServiceIsNotStarted() {
        // No loginAs in this test, so the recorded row gets user -1.
        EventBus.getDefault().post(new SubmitStudyEvent(1001, 2, 90000, 300000));
        TestSupport.idle();
        assertEquals(1, rows().size());
        assertEquals(-1, rows().get(0).getUserId());
        // Without a user the upload service is not started.
        assertNull(shadowOf(app).getNextStartedService());

        // Even when run by hand, the service sends nothing for a user -1 row.
        runUploadService();
        TestSupport.idle();
        assertEquals(0, rows().get(0).getIsSync());
        assertTrue(submitted().isEmpty());
    }

    @Test
    public void aFailedStepLeavesTheRowUnsyncedForTheNextRun() {
        TestSupport.loginAs("student", "123456");
        // One unsynced row for user 101 exists before any run.
        SqlUtil.insertSubmitStudyProgress(session, 101, new SubmitStudyEvent(1001, 1, 240000, 300000));
        String root = UrlList.ROOT_URL;
        // The root URL is changed so the upload request cannot reach the backend.
        UrlList.ROOT_URL = "http://127.0.0.1:1/api/";
        runUploadService();
        TestSupport.idle();
        assertEquals(0, rows().get(0).getIsSync());

        // Restoring the root URL lets the retry send the same row.
        UrlList.ROOT_URL = root;
        runUploadService();
        TestSupport.waitFor(this::allSynced);
        // 80 %: finished and valid.
        assertEquals("[1, 240, 3, 1]", java.util.Arrays.toString(submitted().get(0)));
    }

    @Test
    public void severalRowsAreSentOneByOneInOrder() {
        TestSupport.loginAs("student", "123456");
        // Three rows for user 101, inserted in lecture order 3, 1, 2.
        SqlUtil.insertSubmitStudyProgress(session, 101, new SubmitStudyEvent(1001, 3, 120000, 300000));
        SqlUtil.insertSubmitStudyProgress(session, 101, new SubmitStudyEvent(1001, 1, 30000, 300000));
        SqlUtil.insertSubmitStudyProgress(session, 101, new SubmitStudyEvent(1001, 2, 300000, 300000));
        // Another user's row stays for that user.
        SqlUtil.insertSubmitStudyProgress(session, 999, new SubmitStudyEvent(1001, 2, 1000, 300000));
        runUploadService();
        // A second start while the chain runs ends at once: no record goes out twice.
        runUploadService();
        // Waits until three submissions arrive, then idles so the sync flags are written.
        TestSupport.waitFor(() -> submitted().size() == 3);
        TestSupport.idle();
        List<String> sent = new ArrayList<>();
        for (long[] s : submitted()) {
            sent.add(java.util.Arrays.toString(s));
        }
        // Sent in insertion order: 120000 of 300000 is 40 %, valid and unfinished; 30000 is 10 %,
        // under the 30 % mark, so validity is 2; 300000 is 100 %, finished and valid.
        assertEquals("[[3, 120, 2, 1], [1, 30, 2, 2], [2, 300, 3, 1]]", sent.toString());
        // Row 3, user 999, stays unsynced; row 2, the last of user 101, is synced.
        assertEquals(0, rows().get(3).getIsSync());
        assertEquals(1, rows().get(2).getIsSync());
    }

    @Test
    public void theLastSavedRowOfTheUserGivesTheSeekPosition() {
        SqlUtil.insertSubmitStudyProgress(session, 101, new SubmitStudyEvent(1001, 2, 30000, 300000));
        SqlUtil.insertSubmitStudyProgress(session, 101, new SubmitStudyEvent(1001, 2, 61500, 300000));
        SqlUtil.insertSubmitStudyProgress(session, 102, new SubmitStudyEvent(1001, 2, 99000, 300000));
        SqlUtil.insertSubmitStudyProgress(session, 101, new SubmitStudyEvent(1001, 3, 12000, 300000));
        // User 101 has two rows for lecture 2 and the later 61500 wins over 30000, while user
        // 102's 99000 and the lecture 3 row are ignored.
        assertEquals(61500, SqlUtil.getLastSubmitStudyProgressBeanByLectureId(session, 101, 2).getStudyLength());
        // No row for lecture 1 gives null.
        assertNull(SqlUtil.getLastSubmitStudyProgressBeanByLectureId(session, 101, 1));
    }
}
