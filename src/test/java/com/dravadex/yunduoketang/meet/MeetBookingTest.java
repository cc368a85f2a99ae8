/*
 * Drives the teacher-hour booking screens under Robolectric against a stub backend, logged in as a
 * student, for course 1002. The main screen's time and teacher tabs lead to a time-slot screen
 * whose teacher taps fill a cart kept in the DAO session and read back through MeetCartUtil;
 * committing sends the booking to the stub server, whose JSON state the test then reads. Helpers
 * give views a fixed size and idle the looper so RecyclerView rows exist and animations end before
 * they are clicked or checked.
 */
package com.dravadex.yunduoketang.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.TestSupport;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.TeacherHourBean;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.util.MeetCartUtil;
import com.dravadex.yunduoketang.view.activity.MeetMainActivity;
import com.dravadex.yunduoketang.view.activity.MeetMainTimeTeacherActivity;
import com.dravadex.yunduoketang.view.adapter.BasePagerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;

import stubs.server.StubServer;

/** Booking teacher hours (tabs, time-slot teachers, cart, commit). */
@RunWith(RobolectricTestRunner.class)
public class MeetBookingTest {
    /**
     * Midnight of the slot day in the JVM's default zone as epoch millis; used as the slot date
     * and on the extra cart rows so all fall on one day.
     */
    private static final long SLOT_DAY = LocalDate.parse("2026-12-20").atStartOfDay(ZoneId.systemDefault())
            .toInstant().toEpochMilli();
    private StubServer server;
    private DaoSession session;

    @Before
    public void setUp() {
        // The server handle is kept so tests can read booked meets or other state back after the
        // screens act.
        server = TestSupport.startBackend();
        TestSupport.loginAs("student", "123456");
        session = YunApplation.getMDaoSession();
    }

    @Test
    public void choosingASlotsTeacherAndCommittingBooksItAndClosesBothScreens() {
        // The second child of the segment strip is the time tab; its first row opens the slot
        // screen for 09:00, which is then built from that same intent.
        MeetMainActivity main = openMain();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.segmentTabLayout)).getChildAt(0)).getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        View timeTab = page(main, 1);
        row(timeTab.findViewById(R.id.recyclerview), 0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("09:00", next.getStringExtra(MeetMainTimeTeacherActivity.KEY_TIMEBEGIN));

        MeetMainTimeTeacherActivity slot = Robolectric.buildActivity(MeetMainTimeTeacherActivity.class, next)
                .setup().get();
        TestSupport.idle();
        // One teacher tap puts one hour into the cart held in the DAO session.
        tapTeacher(slot, 0);
        assertEquals(1, MeetCartUtil.getChosen(session).size());

        slot.findViewById(R.id.bt_cart_commit).performClick();
        // Commit must close the main screen too, so the test polls until both are finishing before
        // reading the server.
        TestSupport.waitFor(() -> slot.isFinishing() && main.isFinishing());
        JsonArray meets = server.state().getAsJsonArray("meets");
        assertEquals(1, meets.size());
        JsonObject meet = meets.get(0).getAsJsonObject();
        assertEquals(301, meet.get("teacherId").getAsLong());
        // The stored meet carries the slot day formatted as a date string and the tapped begin
        // time.
        assertEquals("2026-12-20", meet.get("timeDateStr").getAsString());
        assertEquals("09:00", meet.get("timeBegin").getAsString());
        // A successful commit empties the cart.
        assertTrue(MeetCartUtil.getChosen(session).isEmpty());
    }

    @Test
    public void teachersTabLeadsToTheTeachersFreeTimes() {
        MeetMainActivity main = openMain();
        View teacherTab = page(main, 0);
        RecyclerView teachers = teacherTab.findViewById(R.id.swipe_target);
        // Tapping the first teacher loads that teacher's free times into the same tab, under a
        // title built from the teacher's name.
        row(teachers, 0).performClick();
        TestSupport.idle();
        assertEquals("王老师的可约时间", ((TextView) teacherTab.findViewById(R.id.tv_times_title)).getText().toString());
        row(teacherTab.findViewById(R.id.rv_teacher_times), 1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("14:00", next.getStringExtra(MeetMainTimeTeacherActivity.KEY_TIMEBEGIN));
        // The slot screen is opened with the chosen row's begin time and the course id this screen
        // was opened with.
        assertEquals(1002L, next.getLongExtra("COURSE_ID", 0));
    }

    @Test
    public void noHoursLeftRefusesTheTap() {
        MeetMainTimeTeacherActivity slot = openSlot("09:00", "10:00");
        // 10 hours, 2 planned: 8 chosen elsewhere leave none.
        for (int i = 0; i < 8; i++) {
            // Each row uses another teacher id and begin time on the slot day, so the eight count
            // as separate chosen hours.
            TeacherHourBean other = new TeacherHourBean();
            other.setTeacherId(900L + i);
            other.setTimeDate(SLOT_DAY);
            other.setTimeBegin("0" + i + ":00");
            other.setTimeLenth(1);
            session.getTeacherHourBeanDao().insert(other);
        }
        tapTeacher(slot, 0);
        // The refused tap shows a toast and adds nothing, leaving the eight seeded rows.
        assertEquals("可约课时已用完", ShadowToast.getTextOfLatestToast());
        assertEquals(8, MeetCartUtil.getChosen(session).size());
    }

    @Test
    public void tappingTogglesTheSlotAndTheCartRemovesIt() {
        MeetMainTimeTeacherActivity slot = openSlot("09:00", "10:00");
        tapTeacher(slot, 1);
        assertEquals("李老师", MeetCartUtil.getChosen(session).get(0).getTeachername());
        // While the slot is chosen, its row's action text switches to the cancel label, and a
        // second tap removes it.
        assertEquals("取消", ((TextView) row(recycler(slot), 1).findViewById(R.id.tv_meet_action)).getText().toString());
        tapTeacher(slot, 1);
        assertTrue(MeetCartUtil.getChosen(session).isEmpty());

        tapTeacher(slot, 0);
        View cartRow = ((ViewGroup) slot.findViewById(R.id.li_cart_items)).getChildAt(0);
        // Deleting from the cart panel clears both the stored row and the panel's own row views.
        cartRow.findViewById(R.id.tv_cart_delete).performClick();
        assertTrue(MeetCartUtil.getChosen(session).isEmpty());
        assertEquals(0, ((ViewGroup) slot.findViewById(R.id.li_cart_items)).getChildCount());
    }

    @Test
    public void openDrawerShowsTheBackgroundWhoseTapClosesIt() {
        MeetMainTimeTeacherActivity slot = openSlot("09:00", "10:00");
        // The window is laid out first so the drawer has a size; each one-second idle lets the
        // open or close animation finish before visibility is read.
        layout(slot.getWindow().getDecorView());
        slot.findViewById(R.id.handle).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, slot.findViewById(R.id.view_bg).getVisibility());
        slot.findViewById(R.id.view_bg).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, slot.findViewById(R.id.view_bg).getVisibility());
        assertEquals(View.GONE, slot.findViewById(R.id.content).getVisibility());
    }

    @Test
    public void pagesLoadMoreWhileMoreRemainAndRefreshStartsOver() {
        MeetMainTimeTeacherActivity slot = openSlot("09:00", "10:00");
        SwipeToLoadLayout swipe = slot.findViewById(R.id.swipeToLoadLayout);
        // The first page holds two teachers and load more stays on while more remain.
        assertEquals(2, recycler(slot).getAdapter().getItemCount());
        assertTrue(swipe.isLoadMoreEnabled());
        slot.onLoadMore();
        TestSupport.idle();
        // Loading more adds the third teacher and switches load more off, as nothing remains.
        assertEquals(3, recycler(slot).getAdapter().getItemCount());
        assertFalse(swipe.isLoadMoreEnabled());
        slot.onRefresh();
        TestSupport.idle();
        // Refresh reloads from the first page, back to two teachers.
        assertEquals(2, recycler(slot).getAdapter().getItemCount());

        MeetMainTimeTeacherActivity none = openSlot("11:00", "12:00");
        // The 11:00 slot has no teachers, so the empty view shows.
        assertEquals(View.VISIBLE, none.findViewById(R.id.my_course_empty).getVisibility());
    }

    /** The booking screen of course 1002 with both tabs created and loaded. */
    private static MeetMainActivity openMain() {
        MeetMainActivity main = Robolectric.buildActivity(MeetMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MeetMainActivity.class).putExtra("COURSE_ID", 1002L))
                .setup().get();
        layout(main.findViewById(R.id.view_pager));
        TestSupport.idle();
        return main;
    }

    private MeetMainTimeTeacherActivity openSlot(String begin, String end) {
        // Gives the slot screen the extras the main screen would pass: course 1002, the slot day,
        // begin and end, and a length of 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeetMainTimeTeacherActivity.class)
                .putExtra("COURSE_ID", 1002L)
                .putExtra(MeetMainTimeTeacherActivity.KEY_TIMEDATE, SLOT_DAY)
                .putExtra(MeetMainTimeTeacherActivity.KEY_TIMEBEGIN, begin)
                .putExtra(MeetMainTimeTeacherActivity.KEY_TIMEEND, end)
                .putExtra(MeetMainTimeTeacherActivity.KEY_TIMELENTH, 1);
        MeetMainTimeTeacherActivity a = Robolectric.buildActivity(MeetMainTimeTeacherActivity.class, intent)
                .setup().get();
        TestSupport.idle();
        return a;
    }

    /**
     * Returns the root view of the tab fragment at position, laying the pager out first.
     */
    private static View page(MeetMainActivity a, int position) {
        ViewPager pager = a.findViewById(R.id.view_pager);
        layout(pager);
        return ((BasePagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private static RecyclerView recycler(MeetMainTimeTeacherActivity a) {
        return a.findViewById(R.id.swipe_target);
    }

    /** Taps the teacher's button and lets the fly-to-cart animation end. */
    private static void tapTeacher(MeetMainTimeTeacherActivity a, int position) {
        row(recycler(a), position).findViewById(R.id.tv_meet_action).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestSupport.idle();
    }

    /** The row view at position, after laying the list out. */
    static View row(RecyclerView rv, int position) {
        layout(rv);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so an
        // unreachable position throws here.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Measures and lays the view out at exactly 1080 by 1920 pixels; the teacher and member tests
     * reuse it.
     */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }
}
