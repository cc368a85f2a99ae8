/*
 * Hosts a two-tab screen built from MeetMainTeachersFragment and MeetMainTimeFragment, with a
 * sliding drawer holding shopping-cart head and content views. onCreate binds the views, and
 * initView then reads the course id from the launching intent, builds a MeetMainPresenter from the
 * injected NetManager and DaoSession, styles the segmented tab bar and wires it to the pager. On
 * every resume the cart views are re-initialised from classTypeId and the same injected objects. A
 * background view appears while the drawer is open and closes the drawer when tapped. A
 * MeetCommitEvent posted on the event bus finishes the screen.
 */
package com.dravadex.yunduoketang.view.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.GodUtils;
import com.dravadex.yunduoketang.view.activity.presenter.MeetMainPresenter;
import com.dravadex.yunduoketang.view.adapter.BasePagerAdapter;
import com.dravadex.yunduoketang.view.event.MeetCommitEvent;
import com.dravadex.yunduoketang.view.fragment.MeetMainTeachersFragment;
import com.dravadex.yunduoketang.view.fragment.MeetMainTimeFragment;
import com.dravadex.yunduoketang.view.widget.MeetShopCartContentView;
import com.dravadex.yunduoketang.view.widget.MeetShopCartHeadView;
import com.dravadex.yunduoketang.view.widget.NoScrollViewPager;
import com.dravadex.yunduoketang.view.widget.slidingdrawer.OnDrawerCloseListener;
import com.dravadex.yunduoketang.view.widget.slidingdrawer.OnDrawerOpenListener;
import com.dravadex.yunduoketang.view.widget.slidingdrawer.OnDrawerScrollListener;
import com.dravadex.yunduoketang.view.widget.slidingdrawer.SlidingDrawer;

import java.lang.reflect.Field;
import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetMainActivity extends BaseActivity  implements  OnDrawerScrollListener,OnDrawerOpenListener,OnDrawerCloseListener {
    public final static String KEY_TEACHER_NAME="KEY_TEACHER_NAME";
    public final static String KEY_CLASSTYPEID = "KEY_CLASSTYPEID";
    public final static String KEY_HEADPICURL = "KEY_HEADPICURL";
    @BindView(R.id.segmentTabLayout)
    SegmentTabLayout segmentTabLayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager view_pager;
    @BindView(R.id.toolbar_back)
    Button mBack;
    @BindView(R.id.content)
    MeetShopCartContentView content;
    @BindView(R.id.handle)
    MeetShopCartHeadView handle;

    @BindView(R.id.drawer)
    SlidingDrawer drawer;
    @BindView(R.id.view_bg)
    View view_bg;

    /**
     * Course id from the intent's COURSE_ID extra, or 0 when the extra is absent; it is read
     * through getClassTypeId and passed to the cart head view.
     */
    public long classTypeId;

    MeetMainPresenter presenter;

    public MeetMainPresenter getPresenter() {
        return presenter;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    @Inject
    DaoSession mDaoSession;


    public long getClassTypeId() {
        return classTypeId;
    }

    public NetManager getmNetManager() {
        return mNetManager;
    }

    @Inject
    NetManager mNetManager;


    /**
     * Tapping the background disables it before starting the close animation, so further taps
     * during the animation do nothing; onDrawerClosed enables it again.
     */
    @OnClick({R.id.toolbar_back,R.id.view_bg})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.view_bg:
                view_bg.setEnabled(false);
                drawer.animateClose();
                break;
            case R.id.toolbar_back:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_main);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    private void initView() {
        // Registered here and unregistered in onDestroy, so the commit event can finish this
        // screen only while it exists.
        EventBus.getDefault().register(this);
        classTypeId = this.getIntent().getLongExtra("COURSE_ID", 0);
        presenter = new MeetMainPresenter(mNetManager,mDaoSession,this);
        // Bounds are set explicitly because setCompoundDrawables uses the drawable's existing
        // bounds, and without them the back icon would have no size.
        Drawable drawable = getResources().getDrawable(R.mipmap.fanhui);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mBack.setCompoundDrawables(drawable, null, null, null);

        String[] mTitles = {"约老师", "约时间"};
        segmentTabLayout.setTabData(mTitles);
        segmentTabLayout.setTextSelectColor(CommonUtil.getColor(R.color.blue));
        segmentTabLayout.setTextUnselectColor(CommonUtil.getColor(R.color.white));
        segmentTabLayout.setIndicatorColor(CommonUtil.getColor(R.color.white));
        // Writes the tab layout's private mBarColor field by reflection, using blue passed through
        // GodUtils.TranslateDark with 20; if the field is missing or the write fails, the
        // exception is swallowed and the default bar colour stays.
        try {
            Field field_name = segmentTabLayout.getClass().getDeclaredField("mBarColor");
            field_name.setAccessible(true);
            int barcolor=CommonUtil.getColor(R.color.blue);
            barcolor= GodUtils.TranslateDark(barcolor,20);
            field_name.set(segmentTabLayout, barcolor);
        } catch (Exception e) {
        }
        // Tab positions map directly to pager pages, 0 to the first fragment and 1 to the second;
        // reselecting a tab does nothing.
        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                view_pager.setCurrentItem(position);
            }
            @Override
            public void onTabReselect(int position) {
            }
        });
        // Fragment order must match mTitles, since the tab index is used directly as the pager
        // index.
        ArrayList<Fragment> fragments=new ArrayList<Fragment>();
        fragments.add(MeetMainTeachersFragment.newInstance(this));
        fragments.add(MeetMainTimeFragment.newInstance(this));
        BasePagerAdapter meetPagerAdapter=new BasePagerAdapter(getSupportFragmentManager(),fragments);
        view_pager.setAdapter(meetPagerAdapter);
        drawer.setOnDrawerScrollListener(this);
        drawer.setOnDrawerOpenListener(this);
        drawer.setOnDrawerCloseListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMeetCommitEvent(MeetCommitEvent event) {
       this.finish();
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume on each resume, including the first one after onCreate, so
        // the cart views are set up again with the current data every time the screen comes back
        // to the front.
        resetShoppingCart();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check stops unregister from being called for a subscriber that is not
        // registered.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    private void resetShoppingCart(){
        handle.initMeetInfo(this,classTypeId,mNetManager,mDaoSession);
        content.initMeetInfo(mDaoSession);
    }


    @Override
    public void onScrollStarted() {

    }

    @Override
    public void onScrollEnded() {
    }

    @Override
    public void onDrawerOpened() {
        // Showing view_bg while the drawer is open lets a tap outside the drawer reach viewClick
        // and close it.
        view_bg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDrawerClosed() {
        // Hides the background and enables it again, undoing the disable in viewClick; the state
        // is reset however the drawer was closed.
        view_bg.setVisibility(View.GONE);
        view_bg.setEnabled(true);
    }
}
