/*
 * Checks the teacher list and the member area screens against the stub backend after a student
 * login. The teacher list is checked tab by tab for the order of its names; the member area for
 * its level rows, its details screen, its disabled and empty states, its reuse of one adapter on
 * resume and its error toast. Tests edit the stub server's JSON state before building an activity
 * to reach those cases, and borrow MeetBookingTest's layout and row helpers.
 */
package com.dravadex.yunduoketang.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonArray;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.TestSupport;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.MenuBarBean;
import com.dravadex.yunduoketang.net.response.bean.TeacherBean;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.TeacherListActivity;
import com.dravadex.yunduoketang.view.activity.VipAreaActivity;
import com.dravadex.yunduoketang.view.activity.VipAreaMoreActivity;
import com.dravadex.yunduoketang.view.adapter.BasePagerAdapter;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/** The teacher list and the member (VIP) area. */
@RunWith(RobolectricTestRunner.class)
public class TeacherAndMemberAreaTest {
    private StubServer server;

    @Before
    public void setUp() {
        // Each test starts the stub backend and logs in, so screens load from its state, which
        // several tests edit before building an activity.
        server = TestSupport.startBackend();
        TestSupport.loginAs("student", "123456");
    }

    @Test
    public void teacherListShowsEachTabInItsOrder() {
        TeacherListActivity a = Robolectric.buildActivity(TeacherListActivity.class).setup().get();
        TestSupport.idle();
        assertEquals("名师专区", ((TextView) a.findViewById(R.id.title)).getText().toString());
        ViewPager pager = a.findViewById(R.id.vp_content);
        // Each tab lists the same three teachers in its own order.
        String[][] expected = {{"王老师", "李老师", "赵老师"}, {"李老师", "王老师", "赵老师"}, {"赵老师", "王老师", "李老师"}};
        SlidingTabLayout strip = a.findViewById(R.id.slidingtablayout);
        for (int tab = 0; tab < 3; tab++) {
            ((ViewGroup) strip.getChildAt(0)).getChildAt(tab).performClick();
            // Clicking the strip's tab view moves both the pager and the strip to that tab.
            assertEquals(tab, pager.getCurrentItem());
            assertEquals(tab, strip.getCurrentTab());
            // The pager is laid out so the selected page has its view, then idled so the page's
            // list loads.
            MeetBookingTest.layout(pager);
            TestSupport.idle();
            View page = ((BasePagerAdapter) pager.getAdapter()).getItem(tab).getView();
            RecyclerView rv = page.findViewById(R.id.recyclerview);
            List<String> names = new ArrayList<>();
            // Names come from the adapter's data, so the check does not depend on which rows fit
            // on screen.
            for (Object t : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
                names.add(((TeacherBean) t).getName());
            }
            assertEquals(List.of(expected[tab]), names);
        }
        View first = MeetBookingTest.row(((BasePagerAdapter) pager.getAdapter()).getItem(1).getView()
                .findViewById(R.id.recyclerview), 0);
        // The first row of the second tab shows the popularity label with that teacher's count.
        assertEquals("人气 300", ((TextView) first.findViewById(R.id.tv_teacher_popularity)).getText().toString());
        a.findViewById(R.id.toolbar_left).performClick();
        // The toolbar's left button finishes the screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void memberAreaShowsLevelsAndOpensTheMemberDetails() {
        VipAreaActivity a = Robolectric.buildActivity(VipAreaActivity.class).setup().get();
        TestSupport.idle();
        assertEquals("会员专区", ((TextView) a.findViewById(R.id.title)).getText().toString());
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        assertEquals(View.VISIBLE, rv.getVisibility());
        // Two levels load and the list shows.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());
        // Header, then the levels: the user's own level (1) is marked, the other is not.
        assertEquals(View.VISIBLE, MeetBookingTest.row(rv, 1).findViewById(R.id.tv_level_mine).getVisibility());
        assertEquals(View.GONE, MeetBookingTest.row(rv, 2).findViewById(R.id.tv_level_mine).getVisibility());
        // The second level's details show as bullet lines joined by a newline.
        assertEquals("· 全部课程八折\n· 一对一辅导优先预约",
                ((TextView) MeetBookingTest.row(rv, 2).findViewById(R.id.tv_level_details)).getText().toString());

        // Row 3, after the header and the two levels, holds the enter button; it opens the details
        // screen for member id 1, which shows the level name and three detail lines.
        MeetBookingTest.row(rv, 3).findViewById(R.id.bt_enter).performClick();
        Intent more = shadowOf(a).getNextStartedActivity();
        assertEquals(1L, more.getLongExtra(VipAreaMoreActivity.KEY_MEMBERID, 0));
        VipAreaMoreActivity m = Robolectric.buildActivity(VipAreaMoreActivity.class, more).setup().get();
        TestSupport.idle();
        assertEquals("普通会员", ((TextView) m.findViewById(R.id.tv_vip_more_name)).getText().toString());
        assertEquals(3, ((ViewGroup) m.findViewById(R.id.li_vip_more_details)).getChildCount());
    }

    @Test
    public void disabledAreaShowsTheHintWithTheOverriddenTitle() {
        // memberStatus 0 turns the area off before the screen loads.
        server.state().getAsJsonObject("vip").addProperty("memberStatus", 0);
        MenuBarBean other = new MenuBarBean();
        other.setPageType("appHead");
        other.setPageCode(3);
        other.setSequence(0);
        other.setName("首页");
        MenuBarBean vip = new MenuBarBean();
        vip.setPageType("appHead");
        vip.setPageCode(9);
        vip.setSequence(1);
        vip.setName("VIP特区");
        // Two appHead menu entries are stored; the title and hint text follow the name of the one
        // with page code 9, not the other entry or the default title.
        YunApplation.getMDaoSession().getMenuBarBeanDao().insert(other);
        YunApplation.getMDaoSession().getMenuBarBeanDao().insert(vip);

        VipAreaActivity a = Robolectric.buildActivity(VipAreaActivity.class).setup().get();
        TestSupport.idle();
        assertEquals("VIP特区", ((TextView) a.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.li_vip_disable_hint).getVisibility());
        assertEquals("VIP特区暂未开放", ((TextView) a.findViewById(R.id.tv_vip_disable_hint)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.recyclerview).getVisibility());
    }

    @Test
    public void emptyLevelsShowTheEmptyHint() {
        // An empty levels array hides the list and shows the empty view with its hint.
        server.state().getAsJsonObject("vip").add("levels", new JsonArray());
        VipAreaActivity a = Robolectric.buildActivity(VipAreaActivity.class).setup().get();
        TestSupport.idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.li_empty).getVisibility());
        assertEquals("暂无会员等级信息.", ((EmptyHintView) a.findViewById(R.id.my_favorite_empty)).getHintContent().toString());
        assertEquals(View.GONE, a.findViewById(R.id.recyclerview).getVisibility());
    }

    @Test
    public void adapterIsBuiltOnceAndRefreshedOnResume() {
        ActivityController<VipAreaActivity> c = Robolectric.buildActivity(VipAreaActivity.class).setup();
        TestSupport.idle();
        RecyclerView rv = c.get().findViewById(R.id.recyclerview);
        RecyclerView.Adapter<?> first = rv.getAdapter();
        // Dropping the second level and clearing the user's level id on the stub checks that
        // resume reloads both.
        server.state().getAsJsonObject("vip").getAsJsonArray("levels").remove(1);
        // the membership lapsed meanwhile: the level is no longer marked as the user's own
        server.state().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("memberLevelId", 0);
        c.pause().resume();
        TestSupport.idle();
        // Resume refills the same adapter instead of building a new one, and the header is not
        // added a second time.
        assertSame(first, rv.getAdapter());
        assertEquals(1, ((BaseQuickAdapter<?, ?>) first).getData().size());
        assertEquals(1, ((BaseQuickAdapter<?, ?>) first).getHeaderLayoutCount());
        assertEquals(View.GONE, MeetBookingTest.row(rv, 1).findViewById(R.id.tv_level_mine).getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheServersMessage() {
        // A token the stub rejects makes the load fail; the toast shows the text the server sent.
        Setting.getInstance(RuntimeEnvironment.getApplication()).setToken("stale");
        Robolectric.buildActivity(VipAreaActivity.class).setup();
        TestSupport.idle();
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
