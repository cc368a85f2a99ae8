/*
 * Exercises the shared widgets and base classes one by one, each built in code inside a bare
 * FragmentActivity under a plain Application. Time moves only by idling the main looper for set
 * spans, so animations, timers and delayed re-enabling of clicks run without real waiting. Each
 * test feeds its widget clicks, touches or visibility changes and checks the resulting state or
 * the listener events it recorded.
 */
package com.dravadex.yunduoketang.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.dialog.ExamDialog;
import com.dravadex.yunduoketang.view.fragment.BaseFragment;
import com.dravadex.yunduoketang.view.widget.MyChronometer;
import com.dravadex.yunduoketang.view.widget.courseTag.CourseTagFlowLayout;
import com.dravadex.yunduoketang.view.widget.slidingdrawer.SlidingDrawer;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Rules the shared widgets carry for the jobs: list clicks, tag choice, timer, drawer, pull to refresh/load more, dialog, fragment visibility. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewFoundationTest {
    /**
     * A fresh empty activity per test; widgets that need a window or layout are set as its content
     * view.
     */
    private FragmentActivity activity;

    @Before
    public void setUp() {
        // ButterKnife's click debouncing is a static flag that a click in an earlier test may have left off.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Advances the main looper's clock by millis, running the posted tasks and animation frames
     * due in that span, so timed behaviour runs without real waiting.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void adapterReportsDataIndexBehindHeader() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        BaseQuickAdapter<String, BaseViewHolder> adapter =
                new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, new ArrayList<>(Arrays.asList("a", "b"))) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        helper.setText(android.R.id.text1, item);
                    }
                };
        adapter.addHeaderView(new TextView(activity));
        adapter.addData(Arrays.asList("c"));
        final int[] clicked = {-1};
        adapter.setOnItemClickListener((a, v, position) -> clicked[0] = position);
        list.setAdapter(adapter);
        activity.setContentView(list);
        idleFor(100);

        // One header plus three data items makes four adapter positions.
        assertEquals(1, adapter.getHeaderLayoutCount());
        assertEquals(4, adapter.getItemCount());
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Adapter position 2 is data index 1: the listener gets the index behind the header,
        // getItem(1) is "b", and getItem(3) past the end gives null, not an exception.
        assertEquals(1, clicked[0]);
        assertEquals("b", adapter.getItem(clicked[0]));
        assertNull(adapter.getItem(3));
    }

    @Test
    public void tagFlowSingleChoiceAndLineLimit() {
        CourseTagFlowLayout tags = new CourseTagFlowLayout(activity, null);
        // With a max of one, choosing tag 2 replaces tag 0, and tapping it again clears the
        // choice.
        tags.setMaxSelectCount(1);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            names.add("标签" + i);
        }
        tags.setTags(names);
        tags.getChildAt(0).performClick();
        tags.getChildAt(2).performClick();
        assertEquals(Arrays.asList(2), tags.getSelectedPositions());
        tags.getChildAt(2).performClick();
        assertTrue(tags.getSelectedPositions().isEmpty());

        tags.setMaxSelectCount(2);
        for (int i = 0; i < 3; i++) {
            tags.getChildAt(i).performClick();
        }
        // With a max of two, the third tap is ignored, keeping positions 0 and 1.
        assertEquals(Arrays.asList(0, 1), tags.getSelectedPositions());
        tags.clearSelected();
        assertTrue(tags.getSelectedPositions().isEmpty());

        int spec = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        int free = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // An exact width forces the twelve tags to wrap; an unspecified height lets the layout
        // report its full height.
        tags.measure(spec, free);
        int fullHeight = tags.getMeasuredHeight();
        assertTrue(tags.getLineCount() > 1);
        tags.setMaxLine(1);
        tags.measure(spec, free);
        tags.layout(0, 0, 300, tags.getMeasuredHeight());
        assertEquals(tags.getChildAt(0).getHeight(), tags.getMeasuredHeight());
        assertTrue(tags.getMeasuredHeight() < fullHeight);
        assertEquals(0, tags.getChildAt(11).getWidth());
    }

    @Test
    public void chronometerLeavesPausedTimeOut() {
        MyChronometer timer = new MyChronometer(activity, null);
        timer.start();
        idleFor(5000);
        timer.pause();
        idleFor(10000);
        // Five seconds run, ten paused, then two more: elapsed reads 5000 and then 7000, so paused
        // time is left out; exact values rely on Robolectric's clock moving only when the looper
        // is idled.
        assertEquals(5000, timer.getElapsedTime());
        timer.resume();
        idleFor(2000);
        assertEquals(7000, timer.getElapsedTime());
    }

    @Test
    public void drawerOpensAndClosesWithListeners() {
        SlidingDrawer drawer = new SlidingDrawer(activity, null);
        View handle = new TextView(activity);
        handle.setId(R.id.handle);
        View content = new FrameLayout(activity);
        content.setId(R.id.content);
        drawer.addView(handle, new FrameLayout.LayoutParams(-1, 100));
        drawer.addView(content, new FrameLayout.LayoutParams(-1, 300));
        // The drawer is built in code, not inflated, so onFinishInflate is called by reflection
        // after the handle and content with their ids are added.
        ReflectionHelpers.callInstanceMethod(drawer, "onFinishInflate");
        final List<String> events = new ArrayList<>();
        drawer.setOnDrawerOpenListener(() -> events.add("opened"));
        drawer.setOnDrawerCloseListener(() -> events.add("closed"));
        activity.setContentView(drawer);
        idleFor(100);
        // Closed at start, the content is hidden.
        assertEquals(View.GONE, content.getVisibility());

        handle.performClick();
        // Half a second lets the open animation finish; the content shows only while open.
        idleFor(500);
        assertTrue(drawer.isOpened());
        assertEquals(View.VISIBLE, content.getVisibility());
        drawer.animateClose();
        idleFor(500);
        assertFalse(drawer.isOpened());
        assertEquals(View.GONE, content.getVisibility());
        // Each listener fired once, open before close.
        assertEquals(Arrays.asList("opened", "closed"), events);
    }

    @Test
    public void swipePullsRefreshAndLoadMoreOnlyWhileEnabled() {
        SwipeToLoadLayout swipe = new SwipeToLoadLayout(activity, null);
        RecyclerView target = new RecyclerView(activity);
        target.setId(R.id.swipe_target);
        target.setLayoutManager(new LinearLayoutManager(activity));
        swipe.addView(target);
        // As with the drawer, onFinishInflate is called by reflection once the target with the
        // swipe_target id is added.
        ReflectionHelpers.callInstanceMethod(swipe, "onFinishInflate");
        final List<String> events = new ArrayList<>();
        swipe.setOnRefreshListener(() -> events.add("refresh"));
        swipe.setOnLoadMoreListener(() -> events.add("more"));
        activity.setContentView(swipe);
        idleFor(100);

        // Pulling down from 100 to 400 triggers refresh.
        drag(swipe, 100, 400);
        assertEquals(Arrays.asList("refresh"), events);
        drag(swipe, 400, 100); // still refreshing: ignored
        swipe.setRefreshing(false);
        swipe.setLoadMoreEnabled(false);
        // With load more off, the same pull up does nothing, and once on again it triggers load
        // more.
        drag(swipe, 400, 100);
        assertEquals(Arrays.asList("refresh"), events);
        swipe.setLoadMoreEnabled(true);
        drag(swipe, 400, 100);
        assertEquals(Arrays.asList("refresh", "more"), events);
    }

    private static void drag(View view, float fromY, float toY) {
        // Down, two moves and up at x 50, ten milliseconds apart, form one drag from fromY to toY.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, toY, 0));
        idleFor(1000); // lets the list's fling end, or the next touch only stops it
    }

    @Test
    public void examDialogAppliesEarlySettersAndRoutesButtons() {
        final List<String> events = new ArrayList<>();
        ExamDialog dialog = new ExamDialog(activity).setGreenTitle("提示").setContent("内容")
                .setLeft("取消").setLeftClick(d -> events.add("left"))
                .setRight("确定").setRightClick(d -> {
                    events.add("right");
                    d.dismiss();
                });
        dialog.show();
        idleFor(100);
        // Setters called before show still reach the views: the title shows and the two-button row
        // replaces the single button.
        assertEquals("提示", ((TextView) dialog.findViewById(R.id.exam_dialog_title)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.double_button_layout).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.exam_dialog_button).getVisibility());
        // The right handler runs and dismisses the dialog.
        dialog.findViewById(R.id.exam_dialog_right).performClick();
        idleFor(100); // lets ButterKnife's debouncing listener re-enable clicks for later tests
        assertEquals(Arrays.asList("right"), events);
        assertFalse(dialog.isShowing());

        // With no buttons set, the dialog shows the single button, which dismisses it without a
        // handler.
        ExamDialog single = new ExamDialog(activity).setContent("只有一个按钮");
        single.show();
        idleFor(100);
        assertEquals(View.GONE, single.findViewById(R.id.double_button_layout).getVisibility());
        single.findViewById(R.id.exam_dialog_button).performClick();
        idleFor(100);
        assertFalse(single.isShowing());
    }

    @Test
    public void fragmentVisibilityCallbacks() {
        Probe probe = new Probe();
        // commitNow attaches the fragment at once, so the first visibility callback has fired
        // before the hints change.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, probe).commitNow();
        idleFor(100);
        probe.setUserVisibleHint(false);
        probe.setUserVisibleHint(true);
        // The first visibility is reported once; hiding then showing adds invisible and visible,
        // with no second first event.
        assertEquals(Arrays.asList("first", "invisible", "visible"), probe.events);
    }

    /**
     * Minimal BaseFragment that records each visibility callback by name; its content view is an
     * empty FrameLayout.
     */
    public static class Probe extends BaseFragment {
        final List<String> events = new ArrayList<>();

        @Override
        protected void initView(Bundle savedInstanceState) {
            mContentView = new FrameLayout(getContext());
        }

        @Override
        protected void setListener() {
        }

        @Override
        public void onUserVisible() {
            events.add("visible");
        }

        @Override
        public void onUserInvisible() {
            events.add("invisible");
        }

        @Override
        public void onFirstUserVisible(boolean isFirstUserVisible) {
            events.add("first");
        }
    }
}
