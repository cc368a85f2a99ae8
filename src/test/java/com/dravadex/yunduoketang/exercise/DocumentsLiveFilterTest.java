/*
 * Robolectric tests of three screens. FileDisplayActivity either downloads a document into the
 * device download path and shows it in a SuperFileView, or loads a page into an X5WebView,
 * depending on its type extra. The data-centre dialog of MutiVideoActivity moves its check on a
 * row click but changes the SDK's current IDC only on confirm. The course filter example writes
 * the chosen parameters as JSON text when confirmed. display builds activities from a type and
 * URL, click drains the main looper, and layout measures views by hand so RecyclerViews create
 * their rows. Only the first test starts the stub backend.
 */
package com.dravadex.yunduoketang.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.TestSupport;
import com.dravadex.yunduoketang.data.DeviceInfoManager;
import com.dravadex.yunduoketang.view.activity.CourseTypeExampleActivity;
import com.dravadex.yunduoketang.view.activity.FileDisplayActivity;
import com.dravadex.yunduoketang.view.dialog.IDCSOptionDialog;
import com.dravadex.yunduoketang.view.dialog.ProgressDialog;
import com.dravadex.yunduoketang.view.widget.SuperFileView;
import com.dravadex.yunduoketang.view.widget.qbsdk.X5WebView;
import com.gensee.rtdemo.MutiVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import stubs.StubHost;

/** Documents and pages, the live data-centre switch, the course filter example. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsLiveFilterTest {

    /**
     * Puts the type and URL into KEY_TYPE and KEY_URL, then runs setup through create, start,
     * resume and visible. The controller is returned so a caller can drive the later lifecycle
     * steps itself.
     */
    private static ActivityController<FileDisplayActivity> display(int type, String url) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FileDisplayActivity.class)
                .putExtra(FileDisplayActivity.KEY_TYPE, type).putExtra(FileDisplayActivity.KEY_URL, url);
        return Robolectric.buildActivity(FileDisplayActivity.class, i).setup();
    }

    private static void click(View v) {
        // The main looper is paused under Robolectric, so idling it makes anything the listener
        // posted run before the next assertion.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a detached-from-layout view out so a RecyclerView makes its rows. */
    private static void layout(View v) {
        // Width is exactly 1080 px and height is capped at 1920 px; the view is then laid out at
        // its measured height. Rows only rebind on layout, so the tests lay out again after each
        // click before reading check boxes.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    @Test
    public void documentWithAQueryDownloadsUnderItsFileNameAndOpensInSuperFileView() {
        TestSupport.startBackend();
        // The URL carries a query, yet the expected file below is sample.pdf, so the file name
        // must come from the path without ?from=course.
        FileDisplayActivity a = display(FileDisplayActivity.TYPE_PPT_DOC, StubHost.FILES + "doc/sample.pdf?from=course").get();
        // Captured right after setup while the download is pending; the last assertion checks the
        // same dialog was dismissed once the file arrived.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        SuperFileView fileView = a.findViewById(R.id.mSuperFileView);
        // The download runs off the main thread, so the test polls until the view has been given a
        // file.
        TestSupport.waitFor(() -> fileView.getFile() != null);
        File expected = new File(DeviceInfoManager.getInstance(a).getDownloadPath(), "sample.pdf");
        assertEquals(expected.getAbsolutePath(), fileView.getFile().getAbsolutePath());
        assertTrue(expected.length() > 0);
        assertEquals(View.VISIBLE, fileView.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.video_web).getVisibility());
        assertFalse(progress.isShowing());
    }

    @Test
    public void pagesLoadInTheWebViewAndUnknownTypesLoadNothing() {
        // An audio page is not downloaded: the URL goes straight to the web view and the file view
        // stays hidden.
        FileDisplayActivity web = display(FileDisplayActivity.TYPE_AUDIO, "http://127.0.0.1:9/audio.html").get();
        X5WebView webView = web.findViewById(R.id.video_web);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals("http://127.0.0.1:9/audio.html", webView.getUrl());
        assertEquals(View.GONE, web.findViewById(R.id.mSuperFileView).getVisibility());

        // With a type the activity does not handle, neither view gets content and no file is
        // written. The idle lets any posted work run before that is checked.
        FileDisplayActivity other = display(4711, "http://127.0.0.1:9/x.doc").get();
        TestSupport.idle();
        assertNull(((X5WebView) other.findViewById(R.id.video_web)).getUrl());
        assertNull(((SuperFileView) other.findViewById(R.id.mSuperFileView)).getFile());
        assertFalse(new File(DeviceInfoManager.getInstance(other).getDownloadPath(), "x.doc").exists());
    }

    @Test
    public void backClosesTheScreenAndReleasesItsViews() {
        ActivityController<FileDisplayActivity> c = display(FileDisplayActivity.TYPE_SCROME, "http://127.0.0.1:9/page.html");
        click(c.get().findViewById(R.id.toolbar_back));
        assertTrue(c.get().isFinishing());
        // Takes the inner android.webkit.WebView from the video_web container before the lifecycle
        // ends, so its shadow can report afterwards that destroy was called on it.
        View web = ((ViewGroup) c.get().findViewById(R.id.video_web)).getChildAt(0);
        c.pause().stop().destroy();
        assertTrue(shadowOf((android.webkit.WebView) web).wasDestroyCalled());
    }

    /**
     * The row index is the child index. That holds only while every row fits in the measured
     * height after layout.
     */
    private static boolean checked(RecyclerView rv, int row) {
        return ((CheckBox) rv.getChildAt(row).findViewById(R.id.checkbox)).isChecked();
    }

    @Test
    public void dataCentreDialogMovesTheCheckAndConfirmSwitchesTheLine() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MutiVideoActivity.class)
                .putExtra("idcs", "bj:北京线路,sh:上海线路,gz:广州线路").putExtra("idc_cur", "sh");
        MutiVideoActivity a = Robolectric.buildActivity(MutiVideoActivity.class, i).setup().get();
        IDCSOptionDialog d = a.showIdcDialog();
        RecyclerView rv = d.findViewById(R.id.recyclerview);
        layout(rv);
        assertEquals(3, rv.getChildCount());
        assertEquals("上海线路", ((TextView) rv.getChildAt(1).findViewById(R.id.confirm_dialog_title)).getText().toString());
        assertTrue(checked(rv, 1) && !checked(rv, 0) && !checked(rv, 2));
        // Clicking row 2 moves the check, but the SDK still reports sh until the confirm button is
        // pressed.
        click(rv.getChildAt(2));
        layout(rv);
        assertTrue(checked(rv, 2) && !checked(rv, 1));
        assertEquals("sh", a.getRtSdkInstance().getCurIDC());
        click(d.findViewById(R.id.confirm_dialog_configm));
        assertFalse(d.isShowing());
        assertEquals("gz", a.getRtSdkInstance().getCurIDC());

        // showIdcDialog hands back the same dialog, so d and rv stay valid. After a click on row 0
        // and a cancel, the SDK keeps gz and reopening shows row 2 checked again.
        a.showIdcDialog();
        layout(rv);
        click(rv.getChildAt(0));
        click(d.findViewById(R.id.confirm_dialog_cancel));
        assertFalse(d.isShowing());
        assertEquals("gz", a.getRtSdkInstance().getCurIDC());
        a.showIdcDialog();
        layout(rv);
        assertTrue(checked(rv, 2) && !checked(rv, 0));
    }

    @Test
    public void titleSetBeforeShowAppliesAndBackClosesOnlyWhenAllowed() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MutiVideoActivity.class).putExtra("idcs", "bj:北京线路");
        MutiVideoActivity a = Robolectric.buildActivity(MutiVideoActivity.class, i).setup().get();
        // The title is set before show, so this checks that text given early is applied when the
        // dialog builds its views.
        IDCSOptionDialog d = new IDCSOptionDialog(a);
        d.setText("切换线路");
        d.show();
        assertEquals("切换线路", ((TextView) d.findViewById(R.id.confirm_dialog_title)).getText().toString());
        // Back is ignored while back-cancel is off, and dismisses the dialog only after
        // setCanBackCancel(true).
        d.onBackPressed();
        assertTrue(d.isShowing());
        d.setCanBackCancel(true);
        d.onBackPressed();
        assertFalse(d.isShowing());
    }

    @Test
    public void filterExampleConfirmsTheCheckedItemsAndResets() {
        CourseTypeExampleActivity a = Robolectric.buildActivity(CourseTypeExampleActivity.class).setup().get();
        View root = a.findViewById(R.id.confirm).getRootView();
        // The root is laid out by hand so the tag layout and both RecyclerViews create the
        // children clicked below.
        layout(root);
        ViewGroup tags = a.findViewById(R.id.flowlayoutA);
        // After clicking tag 0 and then tag 2, tag 0 is no longer selected, so only one tag stays
        // chosen; it supplies the subject value in the JSON below.
        click(tags.getChildAt(0));
        click(tags.getChildAt(2));
        assertFalse(tags.getChildAt(0).isSelected());
        RecyclerView sort = a.findViewById(R.id.recycler_sort);
        RecyclerView type = a.findViewById(R.id.recycler_type);
        // Row 1 is chosen in each list, and row 0 loses its selection; the layout pass rebinds the
        // rows before that is read.
        click(sort.getChildAt(1));
        click(type.getChildAt(1));
        layout(root);
        assertFalse(sort.getChildAt(0).isSelected());
        assertFalse(type.getChildAt(0).isSelected());
        click(a.findViewById(R.id.confirm));
        // The parameter text is found by position as the first child of the first child of the
        // content frame, so a change to that layout breaks this lookup.
        TextView params = (TextView) ((ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals("筛选条件：{\"subject\":\"金融\",\"orderType\":1004,\"classType\":1}", params.getText().toString());

        // Reset removes the subject and restores the default orderType and classType, as the
        // second expected string shows.
        click(a.findViewById(R.id.reset));
        click(a.findViewById(R.id.confirm));
        assertEquals("筛选条件：{\"orderType\":1001,\"classType\":10}", params.getText().toString());
    }
}
