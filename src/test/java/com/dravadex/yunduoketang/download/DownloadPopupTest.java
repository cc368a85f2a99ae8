/*
 * Drives the course detail screen end to end, with Downloads.setUp() before each test and
 * Downloads.tearDown() after it. openPopup launches MeetCourseDetailActivity for course 1001,
 * waits for its presenter to load the video, opens the download popup from the toolbar and reads
 * the popup from a private field. tapRow lays out the popup's RecyclerView so rows get view
 * holders, then clicks the row for a vid. downloadsFromPopup combines them: one tap queues the
 * lecture, and the test waits for COMPLETED and checks the stored state, file size and cache hint.
 * A second tap then opens the player that matches the lecture's storage type.
 */
package com.dravadex.yunduoketang.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.TestSupport;
import com.dravadex.yunduoketang.database.bean.DownLoadVideo;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailActivity;
import com.dravadex.yunduoketang.view.activity.TencetVideoPlayActivity;
import com.dravadex.yunduoketang.view.activity.cc.SpeedIjkMediaPlayActivity;
import com.dravadex.yunduoketang.view.popup.CourseVideoDownLoadPopup;
import com.dravadex.yunduoketang.view.typeEnum.DownloadState;
import com.dravadex.yunduoketang.view.typeEnum.VideoStorageTypeEnum;
import com.easefun.polyvsdk.activity.PolyvPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

/** A lecture queued from the course screen's download popup ends COMPLETED with its file on disk. */
@RunWith(RobolectricTestRunner.class)
public class DownloadPopupTest {
    private Application app;
    private MeetCourseDetailActivity activity;

    @Before
    public void setUp() throws Exception {
        app = Downloads.setUp();
    }

    @After
    public void tearDown() {
        Downloads.tearDown();
    }

    private CourseVideoDownLoadPopup openPopup() throws Exception {
        Intent intent = new Intent(app, MeetCourseDetailActivity.class).putExtra("COURSE_ID", 1001L);
        activity = Robolectric.buildActivity(MeetCourseDetailActivity.class, intent).setup().get();
        // The popup has nothing to list until the course's lectures arrive, so the test blocks on
        // the presenter before clicking.
        TestSupport.waitFor(() -> activity.getPresenter().getVideo() != null);
        assertEquals("会计基础", activity.mCourseDetail.getName());
        activity.findViewById(R.id.toolbar_right).performClick();
        // The popup is kept only in a private field, so reflection reads it.
        Field f = MeetCourseDetailActivity.class.getDeclaredField("downLoadPopup");
        f.setAccessible(true);
        return (CourseVideoDownLoadPopup) f.get(activity);
    }

    @SuppressWarnings("unchecked")
    private DownLoadVideo tapRow(CourseVideoDownLoadPopup popup, String vid) {
        RecyclerView rv = (RecyclerView) popup.findViewById(R.id.swipe_target);
        // A RecyclerView that has never been measured and laid out creates no view holders, so
        // findViewHolderForAdapterPosition would return null; the fixed 1080×1920 size gives the
        // rows room.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        List<DownLoadVideo> rows = ((com.chad.library.adapter.base.BaseQuickAdapter<DownLoadVideo, ?>) rv.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getVid().equals(vid)) {
                rv.findViewHolderForAdapterPosition(i).itemView.performClick();
                return rows.get(i);
            }
        }
        // Fails loudly when the list has no row for the vid, instead of letting a null slip
        // through.
        throw new AssertionError("no row for " + vid);
    }

    /** Queues the lecture by a row tap, waits for the file, then taps again: the player opens. */
    private Intent downloadsFromPopup(String vid, Class<?> player) throws Exception {
        CourseVideoDownLoadPopup popup = openPopup();
        DownLoadVideo dv = tapRow(popup, vid);
        // After waiting on the lesson's state, the test checks the stored row separately, so both
        // must agree on COMPLETED.
        Downloads.waitState(dv.getLessonId(), DownloadState.COMPLETED);
        assertEquals(DownloadState.COMPLETED, Downloads.stored(dv));
        // The file on disk must be exactly Downloads.SIZE bytes long.
        assertEquals(Downloads.SIZE, Downloads.file(dv).length());
        // Queued main-thread updates run first, so the hint text reflects the finished download
        // before it is read.
        TestSupport.idle();
        String hint = ((TextView) popup.findViewById(R.id.tv_cache_hint)).getText().toString();
        assertTrue(hint, hint.startsWith("已缓存:1/"));
        // A second tap on a completed row starts the player instead of queuing the lecture again,
        // and shadowOf reports the intent it started.
        tapRow(popup, vid);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(player.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void polyvLectureDownloads() throws Exception {
        downloadsFromPopup("polyv_v1", PolyvPlayerActivity.class);
    }

    @Test
    public void tencentLectureDownloads() throws Exception {
        Intent play = downloadsFromPopup("tx_v2", TencetVideoPlayActivity.class);
        // For VIDEO_STORAGE_TYPE_TENCENT, the player receives the local file's path under "path"
        // and lesson id 2 under "lectureId".
        assertEquals(Downloads.file(Downloads.lecture(2, "tx_v2", VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_TENCENT)).getPath(),
                play.getStringExtra("path"));
        assertEquals(2L, play.getLongExtra("lectureId", 0));
    }

    @Test
    public void ccLectureDownloadsAndPlaysWithItsTitle() throws Exception {
        Intent play = downloadsFromPopup("cc_v3", SpeedIjkMediaPlayActivity.class);
        // The intent is fed to a real SpeedIjkMediaPlayActivity, which must show the lecture's
        // title and a blank state label.
        SpeedIjkMediaPlayActivity player = Robolectric.buildActivity(SpeedIjkMediaPlayActivity.class, play).setup().get();
        assertEquals("第三讲", ((TextView) player.findViewById(R.id.title)).getText().toString());
        assertEquals("", ((TextView) player.findViewById(R.id.cc_play_state)).getText().toString());
    }

    @Test
    public void downloadAllQueuesEveryLecture() throws Exception {
        CourseVideoDownLoadPopup popup = openPopup();
        // The view with id confirm_dialog_cancel is the control that queues every lecture here;
        // lessons 1 to 3 must each reach COMPLETED.
        popup.findViewById(R.id.confirm_dialog_cancel).performClick();
        for (long lessonId = 1; lessonId <= 3; lessonId++) {
            Downloads.waitState(lessonId, DownloadState.COMPLETED);
        }
    }
}
