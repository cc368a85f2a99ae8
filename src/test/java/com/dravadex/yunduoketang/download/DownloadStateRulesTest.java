/*
 * Tests the state rules of YunduoDownloadService with one lecture per storage type, lessons 1 to
 * 3, built by Downloads.lecture. Each test starts with Downloads.setUp() and the service
 * singleton, and ends with Downloads.tearDown(). Downloads.state reports a lesson's current state
 * by id, Downloads.stored gives the state saved for a lecture (null once its row is gone), and
 * waitState blocks until a lesson reaches a given state. The tests cover pause and resume,
 * stopping and starting everything, unknown ids ending in ERROR, deleting rows and files, and
 * which saved records a restarted service loads.
 */
package com.dravadex.yunduoketang.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.DownLoadVideo;
import com.dravadex.yunduoketang.service.YunduoDownloadService;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.typeEnum.DownloadState;
import com.dravadex.yunduoketang.view.typeEnum.VideoStorageTypeEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** The download service's state rules, for each provider. */
@RunWith(RobolectricTestRunner.class)
public class DownloadStateRulesTest {
    private Application app;
    private YunduoDownloadService service;

    /**
     * JUnit builds a new test instance for each method, so these lectures are fresh in every test.
     */
    private final DownLoadVideo polyv = Downloads.lecture(1, "polyv_v1", VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_BLVS);
    private final DownLoadVideo tencent = Downloads.lecture(2, "tx_v2", VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_TENCENT);
    private final DownLoadVideo cc = Downloads.lecture(3, "cc_v3", VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_CC);

    @Before
    public void setUp() throws Exception {
        app = Downloads.setUp();
        service = YunduoDownloadService.getInstance();
    }

    @After
    public void tearDown() {
        Downloads.tearDown();
    }

    @Test
    public void pauseHoldsAndResumeCompletes() {
        // After this call, finished files are Downloads.BIG bytes instead of SIZE, as the resume
        // check below asserts.
        Downloads.enlargeVideos();
        for (DownLoadVideo dv : Arrays.asList(polyv, tencent, cc)) {
            // The first toggle queues the lecture as WAITING, and a second toggle on the same
            // lecture pauses it before it can finish.
            service.startOrPauseDownload(dv);
            assertEquals(DownloadState.WAITING, Downloads.state(dv.getLessonId()));
            service.startOrPauseDownload(dv);
            assertEquals(DownloadState.PAUSEING, Downloads.state(dv.getLessonId()));
        }
        // After Downloads.settle(1500), each stored row must still read PAUSEING, so a pause holds
        // while time passes.
        Downloads.settle(1500);
        for (DownLoadVideo dv : Arrays.asList(polyv, tencent, cc)) {
            assertEquals(dv.getVid(), DownloadState.PAUSEING, Downloads.stored(dv));
            // A third toggle resumes the lecture, which then reaches COMPLETED with a BIG-sized
            // file.
            service.startOrPauseDownload(dv);
            Downloads.waitState(dv.getLessonId(), DownloadState.COMPLETED);
            assertEquals(dv.getVid(), Downloads.BIG, Downloads.file(dv).length());
        }
    }

    @Test
    public void stopAllPausesAndStartAllRestartsOnlyPausedAndFailed() {
        service.addDownLoadVideo(tencent);
        Downloads.waitState(2, DownloadState.COMPLETED);
        // A vid with no known source fails, so lesson 4 ends in ERROR.
        DownLoadVideo unknown = Downloads.lecture(4, "cc_missing", VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_CC);
        service.addDownLoadVideo(unknown);
        Downloads.waitState(4, DownloadState.ERROR);
        Downloads.enlargeVideos();
        service.addDownLoadVideoList(Arrays.asList(polyv, cc));

        // Stopping everything pauses the queued lessons 1 and 3 and the failed lesson 4, but
        // leaves the completed lesson 2 untouched.
        YunduoDownloadService.stopAllDownLoadVideo();
        assertEquals(DownloadState.PAUSEING, Downloads.state(1));
        assertEquals(DownloadState.PAUSEING, Downloads.state(3));
        assertEquals(DownloadState.PAUSEING, Downloads.state(4));
        assertEquals(DownloadState.COMPLETED, Downloads.state(2));

        // Starting everything restarts only paused and failed lectures: lesson 2 stays COMPLETED,
        // lessons 1 and 3 finish, and lesson 4, still unknown, fails again.
        service.startAllDownLoadVideo();
        assertEquals(DownloadState.COMPLETED, Downloads.state(2));
        Downloads.waitState(1, DownloadState.COMPLETED);
        Downloads.waitState(3, DownloadState.COMPLETED);
        Downloads.waitState(4, DownloadState.ERROR);
    }

    @Test
    public void unknownIdsEndInError() {
        List<DownLoadVideo> unknown = Arrays.asList(
                Downloads.lecture(11, "polyv_missing", VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_BLVS),
                Downloads.lecture(12, "tx_missing", VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_TENCENT),
                Downloads.lecture(13, "cc_missing", VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_CC));
        service.addDownLoadVideoList(unknown);
        for (DownLoadVideo dv : unknown) {
            Downloads.waitState(dv.getLessonId(), DownloadState.ERROR);
            assertEquals(DownloadState.ERROR, Downloads.stored(dv));
        }
    }

    @Test
    public void deleteRemovesRowsAndFiles() {
        List<DownLoadVideo> all = Arrays.asList(polyv, tencent, cc);
        service.addDownLoadVideoList(all);
        File[] files = new File[3];
        for (int i = 0; i < 3; i++) {
            Downloads.waitState(all.get(i).getLessonId(), DownloadState.COMPLETED);
            files[i] = Downloads.file(all.get(i));
            assertTrue(files[i].isFile());
        }
        // After deletion, each lecture has no stored row, its state is back to NORMAL and its file
        // is gone.
        service.deleteDownLoadVideoList(all);
        for (int i = 0; i < 3; i++) {
            assertNull(Downloads.stored(all.get(i)));
            assertEquals(DownloadState.NORMAL, Downloads.state(all.get(i).getLessonId()));
            assertFalse(files[i].getPath(), files[i].exists());
        }
        // queued again, each one downloads anew
        service.addDownLoadVideoList(all);
        for (DownLoadVideo dv : all) {
            Downloads.waitState(dv.getLessonId(), DownloadState.COMPLETED);
            assertEquals(Downloads.SIZE, Downloads.file(dv).length());
        }
    }

    @Test
    public void nextStartLoadsOnlyThisUsersRecords() throws Exception {
        service.addDownLoadVideo(tencent);
        Downloads.waitState(2, DownloadState.COMPLETED);
        service.addDownLoadVideo(cc);
        service.startOrPauseDownload(cc);
        // Ends the first service run. Rows for another user (999) and for another company are then
        // inserted directly, so the restarted service has to tell them apart.
        Downloads.tearDown();
        Setting setting = Setting.getInstance(app);
        DownLoadVideo other = Downloads.lecture(7, "tx_v2", VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_TENCENT);
        other.setUserId(999);
        other.setCompanyId(setting.getCompanyId());
        other.setState(DownloadState.COMPLETED.getName());
        DownLoadVideo otherCompany = Downloads.lecture(8, "tx_v2", VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_TENCENT);
        otherCompany.setCompanyId(setting.getCompanyId() + 1);
        otherCompany.setState(DownloadState.COMPLETED.getName());
        YunApplation.getMDaoSession().getDownLoadVideoDao().insert(other);
        YunApplation.getMDaoSession().getDownLoadVideoDao().insert(otherCompany);

        Downloads.restartService();
        YunduoDownloadService.getInstance();
        // Only this account's two records, lessons 2 and 3, are loaded; lessons 7 and 8 stay
        // NORMAL even though their rows are saved as COMPLETED.
        assertEquals(2, YunduoDownloadService.getVideoMap().size());
        assertEquals(DownloadState.COMPLETED, Downloads.state(2));
        // Lesson 3, paused before the restart, comes back as PAUSEING rather than being restarted
        // on its own.
        assertEquals(DownloadState.PAUSEING, Downloads.state(3));
        assertEquals(DownloadState.NORMAL, Downloads.state(7));
        assertEquals(DownloadState.NORMAL, Downloads.state(8));
        // a paused record resumes where it stopped after the restart
        YunduoDownloadService.getInstance().startOrPauseDownload(cc);
        Downloads.waitState(3, DownloadState.COMPLETED);
        assertEquals(Downloads.SIZE, Downloads.file(cc).length());
    }
}
