/*
 * Exercises SqlUtil queries over the app-wide DaoSession, with Setting naming user 101 in company
 * 1 as the logged-in account. row() inserts a completed DownLoadVideo in course 1001 with the
 * VIDEO_STORAGE_TYPE_CC storage name and returns it, so tests vary only user, company, lesson and
 * vid. The tests cover filtering by user and company, and a shared file on disk that survives
 * until the last row naming it is deleted. They also cover TXDownLoadVideo progress kept as one
 * row per vid, and exercise records under user -1 moving to the logged-in user.
 */
package com.dravadex.yunduoketang.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.DownLoadVideo;
import com.dravadex.yunduoketang.database.bean.TXDownLoadVideo;
import com.dravadex.yunduoketang.database.bean.TikuUserCollect;
import com.dravadex.yunduoketang.database.bean.TikuUserExercise;
import com.dravadex.yunduoketang.database.bean.TikuUserWrong;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.view.activity.cc.ConfigUtil;
import com.dravadex.yunduoketang.view.activity.cc.MediaUtil;
import com.dravadex.yunduoketang.view.typeEnum.VideoStorageTypeEnum;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SqlUtilTest {
    private Context ctx;
    private DaoSession session;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        session = YunApplation.getMDaoSession();
        // This is the account that the calls below treat as current, for example the target user
        // of the exercise hand-over.
        Setting.getInstance(ctx).setUserId(101);
        Setting.getInstance(ctx).setCompanyId(1);
    }

    private DownLoadVideo row(long user, long company, long lesson, String vid) {
        DownLoadVideo dv = new DownLoadVideo();
        dv.setUserId(user);
        dv.setCompanyId(company);
        dv.setLessonId(lesson);
        dv.setVid(vid);
        dv.setCourseId(1001);
        dv.setStorageType(VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_CC.getName());
        dv.setState("COMPLETED");
        // The object is returned so tests can compare it with what SqlUtil loads and watch state
        // changes made through SqlUtil.
        session.getDownLoadVideoDao().insertOrReplace(dv);
        return dv;
    }

    @Test
    public void rowsBelongToTheirUserAndCompanyAndAFileGoesWithItsLastRow() throws Exception {
        DownLoadVideo mine = row(101, 1, 3, "cc_v3");
        // The same lesson and vid are stored for a second user and for a second company, giving
        // three rows for one video, of which only the first belongs to user 101 in company 1.
        row(102, 1, 3, "cc_v3");
        row(101, 2, 3, "cc_v3");
        assertEquals(1, SqlUtil.getCourseVideoListByKey(session, 1001, 101, 1).size());
        assertEquals(1, SqlUtil.getDownLoadVideoListWithUserAndCompany(session, 101, 1).size());
        assertEquals(mine, SqlUtil.getDownLoadVideoByVid(ctx, session, 3, "cc_v3", 101));
        assertNull(SqlUtil.getDownLoadVideoByVid(ctx, session, 3, "other", 101));

        // The call names no user, yet user 102's row keeps COMPLETED while the row held in mine
        // turns PAUSEING.
        SqlUtil.updateDownLoadVideoState(session, 3, "cc_v3", "PAUSEING");
        assertEquals("PAUSEING", mine.getState());
        assertEquals("COMPLETED", SqlUtil.getDownLoadVideoListWithUserAndCompany(session, 102, 1).get(0).getState());

        // Points the download directory at the app's files dir, so that
        // MediaUtil.createFile("cc_v3") gives a real path the test can create and check.
        ConfigUtil.DOWNLOAD_DIR = ctx.getFilesDir().getPath();
        File file = MediaUtil.createFile("cc_v3");
        assertTrue(file.createNewFile());
        PolyvDownloadSQLiteHelper polyv = PolyvDownloadSQLiteHelper.getInstance(ctx);
        // Deleting user 101's row in company 1 removes it from the course listing but keeps the
        // file, because two other rows still name cc_v3.
        SqlUtil.delecteDownLoadVideo(polyv, session, Collections.singletonList(mine), 101, 1);
        assertTrue(SqlUtil.getCourseVideoListByKey(session, 1001, 101, 1).isEmpty());
        assertTrue("other users still hold cc_v3", file.exists());
        // row() replaces user 102's row and passes it straight to delete; the file still stays,
        // because the company 2 row remains.
        SqlUtil.delecteDownLoadVideo(polyv, session, Collections.singletonList(row(102, 1, 3, "cc_v3")), 102, 1);
        assertTrue(file.exists());
        // Removing the last row that names cc_v3, user 101 in company 2, also deletes the file and
        // leaves the table empty.
        SqlUtil.delecteDownLoadVideo(polyv, session, SqlUtil.getDownLoadVideoListWithUserAndCompany(session, 101, 2), 101, 2);
        assertFalse(file.exists());
        assertEquals(0, session.getDownLoadVideoDao().count());
    }

    @Test
    public void tencentProgressIsOneRowPerFileId() {
        TXDownLoadVideo first = new TXDownLoadVideo();
        first.setVid("tx_v2");
        first.setDownloadSize(10);
        first.setSize(100);
        SqlUtil.insertOrUpdateTXDownLoadVideo(session, first);
        TXDownLoadVideo later = new TXDownLoadVideo();
        later.setVid("tx_v2");
        later.setPlayPath("/files/tx_v2.mp4");
        later.setDownloadSize(100);
        later.setSize(100);
        // The second write carries the same vid, so it replaces the first: one row remains, with
        // download size 100 of 100 and the later play path.
        SqlUtil.insertOrUpdateTXDownLoadVideo(session, later);
        assertEquals(1, session.getTXDownLoadVideoDao().count());
        assertEquals(100, SqlUtil.getTXDownLoadVideoByKey(session, "tx_v2").getDownloadSize());
        assertEquals("/files/tx_v2.mp4", SqlUtil.getTXDownLoadVideoByKey(session, "tx_v2").getPlayPath());
        assertNull(SqlUtil.getTXDownLoadVideoByKey(session, "tx_v9"));
    }

    @Test
    public void exercisesDoneWithoutALoginPassToTheUserWhoLogsIn() {
        // The second constructor argument is what getUserId returns: the rows stored with -1 move
        // to 101, and the row stored with 7 keeps it.
        session.getTikuUserExerciseDao().insert(new TikuUserExercise(null, -1, 1, 1, "练习", 0, "1,2", 2, 1, 1, 0, 0, 0, 0));
        session.getTikuUserExerciseDao().insert(new TikuUserExercise(null, 7, 1, 1, "别人的", 0, "1", 1, 1, 1, 0, 0, 0, 0));
        session.getTikuUserCollectDao().insert(new TikuUserCollect(null, -1, 1, 1, 5, 0));
        session.getTikuUserWrongDao().insert(new TikuUserWrong(null, -1, 1, 1, 5, 1, 0));
        SqlUtil.upNoLoginUserExercise2LoginUserExercise(session, ctx);
        // Read back from the database, not from the session's cache.
        session.getTikuUserExerciseDao().detachAll();
        session.getTikuUserCollectDao().detachAll();
        session.getTikuUserWrongDao().detachAll();
        assertEquals(101, session.getTikuUserExerciseDao().loadAll().get(0).getUserId());
        assertEquals(7, session.getTikuUserExerciseDao().loadAll().get(1).getUserId());
        assertEquals(101, session.getTikuUserCollectDao().loadAll().get(0).getUserId());
        assertEquals(101, session.getTikuUserWrongDao().loadAll().get(0).getUserId());
    }
}
