/*
 * Shows one course. onCreate reads the course id from the intent, builds two tab pages (intro and
 * lecture list) and asks MeetCourseDetailPresenter for the course; the public showCourse and
 * showLectures methods fill those pages once data arrives. The toolbar's right button builds a
 * download list from the loaded course and the presenter's videos, and shows it in a popup that is
 * created once and reused. While the activity lives it is registered on the default EventBus, so
 * study-progress events update the matching lecture held by the presenter.
 */
package com.dravadex.yunduoketang.view.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.VideoCourseBean;
import com.dravadex.yunduoketang.net.response.bean.YunduoLecture;
import com.dravadex.yunduoketang.database.bean.DownLoadVideo;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.TextViewUtils;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.presenter.MeetCourseDetailPresenter;
import com.dravadex.yunduoketang.view.event.SubmitStudyEvent;
import com.dravadex.yunduoketang.view.popup.CourseVideoDownLoadPopup;
import com.dravadex.yunduoketang.view.widget.MeetCourseDetailBottomView;
import com.dravadex.yunduoketang.view.widget.qbsdk.X5WebView;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.noties.scrollable.ScrollableLayout;

/**
 * 课程详情：课程封面、介绍和目录，右上角打开视频缓存弹窗，约课课程显示底部预约栏
 */
public class MeetCourseDetailActivity extends BaseActivity {
    /**
     * Intent extra holding the course id as a long; a missing extra gives id 0.
     */
    public static final String KEY_COURSE_ID = "COURSE_ID";

    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;

    LinearLayout ll_root;
    Button mMenu;
    SlidingTabLayout slidingtablayout;
    ViewPager mViewPager;
    FrameLayout toolBar;
    Button mBack;
    ImageView mShow;
    View li_live_hint;
    TextView tv_live_state;
    TextView tv_live_time;
    ScrollableLayout scrollableLayout;
    MeetCourseDetailBottomView meetbottomview;
    FrameLayout header;
    FrameLayout webParent;
    X5WebView videoWeb;
    FrameLayout mShowLayout;
    SuperPlayerView mSuperPlayerView;

    /**
     * Null until showCourse runs; showDownloadPopup passes whatever is here to CommonUtil.
     */
    public CourseBean mCourseDetail;
    private long classTypeId;
    private MeetCourseDetailPresenter presenter;
    private CourseVideoDownLoadPopup downLoadPopup;
    /**
     * Built in code in initView rather than taken from the layout, and each one sits inside its
     * own ScrollView page of mViewPager.
     */
    private TextView introView;
    /**
     * Vertical list that showLectures clears and refills with one TextView per lecture.
     */
    private LinearLayout lectureView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_course_detail);
        ButterKnife.bind(this);
        classTypeId = getIntent().getLongExtra(KEY_COURSE_ID, 0);
        // The presenter receives this activity so it can call back into it; getPresenter returns
        // this same instance.
        presenter = new MeetCourseDetailPresenter(mNetManager, mDaoSession, this);
        initDownloadConfig();
        // Runs before the detail request below, so introView and lectureView exist before any
        // result can be shown in them.
        initView();
        // Registered here and unregistered in onDestroy; without the unregister the bus would keep
        // a reference to the finished activity.
        EventBus.getDefault().register(this);
        presenter.getCourseDetail(classTypeId);
    }

    @Override
    protected void createComponent() {
        // The app component then writes mDaoSession and mNetManager, and onCreate uses both right
        // after super.onCreate, so they must be set by then.
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (downLoadPopup != null) {
            // The popup may be registered on the bus on its own; this check keeps unregister from
            // running for a popup that is not, and dismiss closes it before the window goes away.
            if (EventBus.getDefault().isRegistered(downLoadPopup)) {
                EventBus.getDefault().unregister(downLoadPopup);
            }
            downLoadPopup.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 视频下载前先配置保利威和CC
     */
    private void initDownloadConfig() {
        CommonUtil.initBlVSConfig(YunApplation.context, Setting.getInstance(mCtx).getBlvsSecretKey(), Setting.getInstance(mCtx).getBlvsPramsKey(), Setting.getInstance(mCtx).getBlvsSdkScretStr());
        CommonUtil.initCCConfig((YunApplation) getApplication(), Setting.getInstance(mCtx).getCCUserId(), Setting.getInstance(mCtx).getCCApiKey());
    }

    private void initView() {
        // The hint and the booking bar start hidden; showCourse decides later whether the bar
        // appears.
        li_live_hint.setVisibility(View.GONE);
        meetbottomview.setVisibility(View.GONE);
        introView = new TextView(this);
        // One padding value from R.dimen.home_space is used on all four sides of both pages.
        int pad = getResources().getDimensionPixelSize(R.dimen.home_space);
        introView.setPadding(pad, pad, pad, pad);
        lectureView = new LinearLayout(this);
        lectureView.setOrientation(LinearLayout.VERTICAL);
        lectureView.setPadding(pad, pad, pad, pad);
        // The array is fixed at two pages, and the adapter serves these same views each time
        // instead of inflating new ones.
        final View[] pages = {wrap(introView), wrap(lectureView)};
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are their own keys: instantiateItem returns the view itself, so identity
                // is the match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The kept view is added back here; destroyItem must remove it, because a View can
                // have only one parent and re-adding it would fail otherwise.
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The title array order must match pages: intro first, lectures second.
        slidingtablayout.setViewPager(mViewPager, new String[]{getString(R.string.download_course_intro), getString(R.string.download_course_lectures)});
    }

    /**
     * Each page is wrapped because ScrollView takes a single child, which lets long intro text or
     * many lectures scroll.
     */
    private View wrap(View content) {
        ScrollView scroll = new ScrollView(this);
        scroll.addView(content);
        return scroll;
    }

    /**
     * Keeps the loaded course for the download popup and fills the title, intro text and cover.
     */
    public void showCourse(CourseBean course) {
        mCourseDetail = course;
        TextViewUtils.setText(findViewById(R.id.title), course.getName());
        TextViewUtils.setText(introView, course.getName());
        // The booking bar appears only when the course reports isMeet; otherwise it stays hidden.
        meetbottomview.setVisibility(course.isMeet() ? View.VISIBLE : View.GONE);
        // With no cover path no load starts, and mShow keeps its current image.
        if (CheckUtil.isNotEmpty(course.getCover())) {
            GlideApp.with(this).load(CommonUtil.getImageUrl(course.getCover())).into(mShow);
        }
    }

    /**
     * Clearing first means a repeated call replaces the lecture list instead of appending to it.
     */
    public void showLectures(List<VideoCourseBean> video) {
        lectureView.removeAllViews();
        // Null or empty input leaves the page empty after the clear.
        if (CheckUtil.isEmpty(video)) {
            return;
        }
        for (VideoCourseBean vcb : video) {
            // Chapters without lectures add nothing; for example, chapters with 2, 0 and 3
            // lectures give 5 rows.
            if (CheckUtil.isEmpty(vcb.getLectures())) {
                continue;
            }
            for (YunduoLecture lecture : vcb.getLectures()) {
                TextView item = new TextView(this);
                item.setText(lecture.getLectureName());
                // These paddings are raw pixels, not dp.
                item.setPadding(0, 16, 0, 16);
                lectureView.addView(item);
            }
        }
    }

    public long getClassTypeId() {
        return classTypeId;
    }

    public MeetCourseDetailPresenter getPresenter() {
        return presenter;
    }

    /**
     * Handles toolbar back, the download button and dismissing the live hint; any other id does
     * nothing.
     */
    void viewClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.toolbar_right:
                showDownloadPopup();
                break;
            case R.id.li_live_hint:
                li_live_hint.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void showDownloadPopup() {
        // The list is rebuilt on each tap from mCourseDetail and the videos the presenter holds.
        List<DownLoadVideo> list = CommonUtil.getDownLoadVideoByVCB(mCourseDetail, presenter.getVideo(), this);
        // With nothing to download, a toast is shown instead of the popup.
        if (CheckUtil.isEmpty(list)) {
            ToastUtil.showToast(this, R.string.download_no_video);
            return;
        }
        // Created with the first non-empty list and reused after that, so later taps show the same
        // popup without passing in a new list.
        if (downLoadPopup == null) {
            downLoadPopup = new CourseVideoDownLoadPopup(mDaoSession, this, list);
        }
        downLoadPopup.showPopupWindow();
    }

    /**
     * 播放后保存的进度（毫秒）作为下次续播位置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSubmitStudyEvent(SubmitStudyEvent event) {
        // Looks up the lecture by the event's id in the presenter's data; nothing changes when
        // there is no match.
        YunduoLecture lecture = presenter.getLecture(event.getLectureId());
        if (CheckUtil.isNotEmpty(lecture)) {
            // Milliseconds are converted to whole seconds, truncated: 95500 ms is stored as 95.
            lecture.setStudyLength((int) (event.getStudyLength() / 1000));
        }
    }
}
