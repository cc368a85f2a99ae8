/*
 * Lists the teachers who can be booked for one date and start time, and lets the user add a
 * teacher's slot to a local booking cart or remove it. onCreate binds the views and calls
 * initView, which reads the slot from the intent extras, sets up the adapter and loads page 1
 * through findTeacherCanMeet; pull-to-refresh and load-more call that same method. A tap on a
 * teacher row runs onMeetAction, which checks the remaining hours and starts a fly-to-cart
 * animation. When the animation ends, onEndAnim saves or removes the slot in the DaoSession and
 * posts events. The event handlers then redraw the cart views and the list, and a commit event
 * closes the screen. The fields page, copyThb and isAnimEnd carry state between these callbacks.
 */
package com.dravadex.yunduoketang.view.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.MeetNumInfo;
import com.dravadex.yunduoketang.database.bean.TeacherHourBean;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.MeetDataTeacherBean;
import com.dravadex.yunduoketang.net.response.bean.MeetTeacherBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.BundleUtil;
import com.dravadex.yunduoketang.util.DateUtil;
import com.dravadex.yunduoketang.util.GoodsAnimUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.util.TextViewUtils;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.adapter.MeetTeacherAdapter;
import com.dravadex.yunduoketang.view.divider.HorizontalDividerItemDecoration;
import com.dravadex.yunduoketang.view.event.MeetChangeEvent;
import com.dravadex.yunduoketang.view.event.MeetCommitEvent;
import com.dravadex.yunduoketang.view.event.MeetDeleteEvent;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;
import com.dravadex.yunduoketang.view.widget.MeetShopCartContentView;
import com.dravadex.yunduoketang.view.widget.MeetShopCartHeadView;
import com.dravadex.yunduoketang.view.widget.slidingdrawer.OnDrawerCloseListener;
import com.dravadex.yunduoketang.view.widget.slidingdrawer.OnDrawerOpenListener;
import com.dravadex.yunduoketang.view.widget.slidingdrawer.OnDrawerScrollListener;
import com.dravadex.yunduoketang.view.widget.slidingdrawer.SlidingDrawer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *   教师列表界面
 */
public class MeetMainTimeTeacherActivity extends BaseActivity implements OnRefreshListener,
        OnLoadMoreListener, OnDrawerScrollListener, OnDrawerOpenListener, OnDrawerCloseListener {

    /**
     * Keys of the intent extras that initView reads. KEY_TIMEDATE holds a long that DateUtil
     * formats both for the title and for the request date.
     */
    public static final String KEY_TIMEDATE = "KEY_TIMEDATE";        //时间戳
    public static final String KEY_TIMEBEGIN = "KEY_TIMEBEGIN";      //开课时间
    public static final String KEY_TIMEEND = "KEY_TIMEEND";      //结束时间
    public static final String KEY_TIMELENTH = "KEY_TIMELENTH";      //时长

    @BindView(R.id.toolbar_back)
    Button mBack;   // 返回
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.drawer)
    SlidingDrawer drawer;
    @BindView(R.id.view_bg)
    View view_bg;

    /**
     * Cart head view. Its getBuyView is the target the add-to-cart animation flies to.
     */
    @BindView(R.id.handle)
    MeetShopCartHeadView handle;
    @BindView(R.id.content)
    MeetShopCartContentView content;

    @BindView(R.id.my_course_empty)
    EmptyHintView empty;

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Inject
    NetManager mNetManager;
    @Inject
    DaoSession mDaoSession;

    /**
     * Last page that loaded successfully. It changes only when the server flag is 0, so a failed
     * load-more asks for the same next page again.
     */
    int page = 1;
    /**
     * Read from the "COURSE_ID" extra. It is sent with every request and given to the adapter and
     * the cart head.
     */
    long classTypeId;
    long timeDate;         //时间戳
    String timeBegin;      //开课时间
    String timeEnd;      //结束时间
    int timeLenth;         //时长

    MeetTeacherAdapter adapter;

    @OnClick({R.id.view_bg, R.id.toolbar_back})
    public void viewClick(View v) {
        // The overlay disables itself before animateClose, so repeated taps during the close
        // animation do nothing. onDrawerClosed enables it again.
        switch (v.getId()) {
            case R.id.view_bg:
                view_bg.setEnabled(false);
                drawer.animateClose();
                break;
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_main_time_teacher);
        // Binding must come before initView, because initView uses the bound views straight away.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    private void initView(){
        // Registered here and unregistered in onDestroy, so the three @Subscribe methods receive
        // events only while this activity exists.
        EventBus.getDefault().register(this);
        Bundle bd = getIntent().getExtras();
        classTypeId = BundleUtil.getLongFormBundle(bd, "COURSE_ID");
        timeDate = BundleUtil.getLongFormBundle(bd, KEY_TIMEDATE);        //时间戳
        timeBegin = BundleUtil.getStringFormBundle(bd, KEY_TIMEBEGIN);      //开课时间
        timeEnd = BundleUtil.getStringFormBundle(bd, KEY_TIMEEND);
        timeLenth = BundleUtil.getIntFormBundle(bd, KEY_TIMELENTH);
        // The title shows the formatted date, a space, then the begin time.
        TextViewUtils.setText(mTitle, DateUtil.getYearMonthDay(timeDate)+" " + timeBegin);
        //修改返回键样式
        Drawable back = getResources().getDrawable(R.mipmap.fanhui);
        // setCompoundDrawables draws the drawable with the bounds it already has, so the bounds
        // are set to its minimum size first; otherwise the icon would have no size.
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        mBack.setCompoundDrawables(back, null, null, null);

        // The adapter starts empty and is filled by the first findTeacherCanMeet response.
        adapter = new MeetTeacherAdapter(mCtx, new ArrayList<>(), MeetTeacherAdapter.TYPE_TIME_TEACHER, classTypeId);
        adapter.initTimeTeacherInfo(mDaoSession,timeDate,timeBegin);
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new LinearLayoutManager(mCtx));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mCtx)
                .color(mCtx.getResources().getColor(R.color.gray_five))
                .margin((int) getResources().getDimension(R.dimen.home_space), (int) getResources().getDimension(R.dimen.home_space))
                .size(1)
                .build());

        setListener();
        // The first load counts as a refresh, so it replaces the list and stops the refresh
        // spinner.
        page = 1;
        findTeacherCanMeet(true, page);
    }

    protected void setListener() {
        adapter.setListener(new MeetTeacherAdapter.OnTimeTeacherMeetListener() {
            @Override
            public void onMeetAction(View view, MeetTeacherBean mtb) {
                // Reads the total class hours and the planned lessons from the local meet record.
                // These set the booking quota.
                MeetNumInfo meetNumInfo = SqlUtil.getMeetInfo(mDaoSession);
                int meet_totalClassHour = meetNumInfo.getTotalClassHour();
                int meet_lessonPlan = meetNumInfo.getLessonPlan();
                // Describes this teacher at this screen's slot. The same object is used to test
                // whether the slot is already in the cart and is later saved or removed.
                TeacherHourBean thb = new TeacherHourBean();
                thb.setId(mtb.getId());
                thb.setTeacherId(mtb.getTeacherId());
                thb.setHeadpicUrl(mtb.getHeadpicUrl());
                thb.setTeachername(mtb.getName());
                thb.setTimeDate(timeDate);
                thb.setTimeBegin(timeBegin);
                thb.setTimeEnd(timeEnd);
                thb.setTimeLenth(timeLenth);
                //先判断是否已经存在,存在的话不用增加可预约数
                if (!SqlUtil.isContainInTeacherHourBeans(mDaoSession,thb)
                    && meet_totalClassHour > 0) {
                    long usedNum = SqlUtil.getLocalMeetHourNum(mDaoSession);
                    int remainNum = (int)(meet_totalClassHour - meet_lessonPlan - usedNum);
                    if (remainNum <= 0) {
                        ToastUtil.showToast(mCtx,R.string.meet_hour_out);
                        return ;
                    }
                }
                // Only one animation runs at a time; taps during it are ignored. copyThb keeps the
                // tapped slot until onEndAnim uses it.
                if (isAnimEnd) {
                    isAnimEnd = false;
                    copyThb = thb;
                    // A slot already in the cart animates with a null target, which is the removal
                    // case. A new slot flies to the cart head's buy view.
                    if ( SqlUtil.isContainInTeacherHourBeans(mDaoSession,thb)) {
                        GoodsAnimUtil.setAnim((Activity) mCtx, view,null);
                    } else {
                        GoodsAnimUtil.setAnim((Activity) mCtx, view, handle.getBuyView());
                    }
                }
            }
        });
        // The end listener is set on GoodsAnimUtil itself rather than for each animation, so every
        // animation it runs reports to endAnimListener.
        GoodsAnimUtil.setOnEndAnimListener(endAnimListener);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        drawer.setOnDrawerScrollListener(this);
        drawer.setOnDrawerOpenListener(this);
        drawer.setOnDrawerCloseListener(this);
    }

    /**
     * Slot waiting between the tap and the end of its animation. It is overwritten only when
     * isAnimEnd is true.
     */
    TeacherHourBean copyThb;
    GoodsAnimUtil.OnEndAnimListener endAnimListener = new GoodsAnimUtil.OnEndAnimListener() {
        @Override
        public void onEndAnim() {
            // Toggles the slot in the local database. MeetChangeEvent then redraws the cart
            // through resetShoppingCart, and MeetDeleteEvent redraws the list; any other
            // registered screen also receives them.
            SqlUtil.saveOrRemoveTeacherHourBean(mCtx,mDaoSession,copyThb);
            EventBus.getDefault().post(new MeetChangeEvent());
            EventBus.getDefault().post(new MeetDeleteEvent());
            // Cleared last, so a new tap can start only after the save or remove and both events
            // are done.
            isAnimEnd = true;
        }
    };     //动画结束回调监听
    boolean isAnimEnd = true;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check stops unregister from being called when initView never registered
        // this activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        // The cart is rebuilt on every resume so that changes made on other screens appear here.
        resetShoppingCart();
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMeetChangeEvent(MeetChangeEvent event) {
        resetShoppingCart();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMeetDeleteEvent(MeetDeleteEvent event) {
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMeetCommitEvent(MeetCommitEvent event) {
        // A committed booking closes this screen.
        finish();
    }

    private void resetShoppingCart() {
        // Rebuilds the cart head with the network manager and session, and the cart content from
        // the local database.
        handle.initMeetInfo(this, classTypeId,mNetManager,mDaoSession);
        content.initMeetInfo(mDaoSession);
    }

    /**
     * Drawer scroll callbacks are required by the interface but need no action here.
     */
    @Override
    public void onScrollStarted() {

    }

    @Override
    public void onScrollEnded() {

    }

    @Override
    public void onDrawerOpened() {
        // The overlay is shown only while the drawer is open, so taps outside the drawer close it.
        view_bg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDrawerClosed() {
        view_bg.setVisibility(View.GONE);
        // Enables the overlay again after viewClick disabled it, ready for the next time the
        // drawer opens.
        view_bg.setEnabled(true);
    }


    /**
     * Requests one page of available teachers. isRefresh decides whether the list is replaced or
     * appended, and which spinner is stopped.
     */
    protected void findTeacherCanMeet(final boolean isRefresh, final int pageno) {
        JsonObject detailParams = BasicBean.newInstance(mCtx);
        detailParams.addProperty("token", Setting.getInstance(mCtx).getToken());
        detailParams.addProperty("classTypeId",classTypeId);
        detailParams.addProperty("queryType",1);
        detailParams.addProperty("pageNo", pageno);
        detailParams.addProperty("stuId", Setting.getInstance(mCtx).getStuId());
        detailParams.addProperty("timeBegin", timeBegin);
        // The date is sent as the same formatted day string used in the title, together with the
        // begin time.
        detailParams.addProperty("timeDateStr",DateUtil.getYearMonthDay(timeDate));

        mNetManager.getApiDataFirstNet("course/findTeacherCanMeet", detailParams)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult<MeetDataTeacherBean> apiResult = JsonUtil
                                .json2Bean(response.body(), new TypeToken<YunduoApiResult<MeetDataTeacherBean>>() {
                                });
                        // The spinner is stopped before the flag is checked, so it stops for both
                        // success and server-error replies.
                        hideSwipeLoad(isRefresh);
                        if (apiResult.getFlag() == 0) {
                            page = pageno;
                            MeetDataTeacherBean mb = apiResult.getData();
                            // Load-more stays enabled only while pageNo is below totalPage.
                            // Example: page 2 of 3 enables it; page 3 of 3 disables it.
                            if (mb.getPageNo() < mb.getTotalPage()) {
                                swipeToLoadLayout.setLoadMoreEnabled(true);
                            } else {
                                swipeToLoadLayout.setLoadMoreEnabled(false);
                            }
                            List<MeetTeacherBean> list = mb.getTeachers();
                            // A refresh replaces the adapter data; load-more appends the new
                            // teachers after the current ones.
                            if (isRefresh) {
                                adapter.setNewData(list);
                            } else {
                                adapter.addData(list);
                            }
                        } else {
                            // With a nonzero flag the server message is shown and the list and
                            // page are left unchanged.
                            noticeError(apiResult.getMsg());
                        }
                        // Runs after both branches, so the empty hint always matches the current
                        // item count.
                        initEmpty();
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        // After a network error only the spinner is stopped; page keeps its old
                        // value.
                        super.onHandleError(e);
                        hideSwipeLoad(isRefresh);
                    }
                });
    }

    private void initEmpty(){
        // The empty hint is shown exactly when the adapter holds no teachers.
        if(adapter.getItemCount()>0){
            empty.setVisibility(View.GONE);
        }else{
            empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the last one loaded. Example: page 2 requests 3, and page
        // becomes 3 only if that request succeeds.
        findTeacherCanMeet(false, page + 1);
    }

    @Override
    public void onRefresh() {
        // A refresh starts again from page 1 and replaces the whole list.
        page = 1;
        findTeacherCanMeet(true, page);
    }

    private void hideSwipeLoad(boolean isRefresh){
        // Each kind of load stops only its own spinner.
        if(isRefresh){
            swipeToLoadLayout.setRefreshing(false);
        } else {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

}
