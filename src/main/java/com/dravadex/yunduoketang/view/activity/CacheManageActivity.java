/*
 * Shows the videos cached locally for one course, loaded from the database by course id, user id
 * and company id, and lets the user manage them. In normal mode a tap plays a finished download or
 * hands the item to YunduoDownloadService to start or pause it. In edit mode a tap toggles
 * selection, and the bottom bar offers select-all and delete. After the list is built, the course
 * detail is fetched, which may trigger a video-list fetch; that list, with database progress as a
 * fallback, supplies the resume position. EventBus events reload the list or update in-memory
 * study progress.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easefun.polyvsdk.activity.PolyvPlayerActivity;
import com.easefun.polyvsdk.enums.BlvsPlayMode;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.DownLoadVideo;
import com.dravadex.yunduoketang.database.bean.SubmitStudyProgressBean;
import com.dravadex.yunduoketang.database.bean.TXDownLoadVideo;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.VideoListResult;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.VideoCourseBean;
import com.dravadex.yunduoketang.net.response.bean.YunduoLecture;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.service.YunduoDownloadService;
import com.dravadex.yunduoketang.util.BundleUtil;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.FileUtils;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.NetworkUtils;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.util.WeakReferenceHandler;
import com.dravadex.yunduoketang.view.activity.cc.SpeedIjkMediaPlayActivity;
import com.dravadex.yunduoketang.view.adapter.CacheManageAdapter;
import com.dravadex.yunduoketang.view.dialog.ExamDialog;
import com.dravadex.yunduoketang.view.event.BaseEvent;
import com.dravadex.yunduoketang.view.event.SubmitStudyEvent;
import com.dravadex.yunduoketang.view.typeEnum.DownloadState;
import com.dravadex.yunduoketang.view.typeEnum.EditStatusEnum;
import com.dravadex.yunduoketang.view.typeEnum.VideoStorageTypeEnum;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CacheManageActivity extends BaseActivity {
    /**
     * ====================================== data
     */
    //1.数据
    long courseid;
    /**
     * Stays null until the course-detail request succeeds, so toNextPage checks validity only once
     * the detail has arrived.
     */
    CourseBean mCourseDetail;
    /**
     * Handed to the adapter in initView. Each reload or delete replaces it with a new list and
     * passes that list to the adapter through setNewData.
     */
    List<DownLoadVideo> datas;
    CacheManageAdapter adapter;
    /**
     * Chapters with their lectures from queryVideo. It stays empty if that request never runs or
     * fails, and getYunduoLectureByLeid then finds nothing.
     */
    List<VideoCourseBean> video = new ArrayList<>();
    //2.提示框
    ExamDialog mExamDialog;
    //3.点击全选按钮时是否设为全部选中
    boolean allSelected = false;
    //4.eventbus
    EventBus eventBus;

    /**
     * ====================================== view
     */
    //1.头部
    @BindView(R.id.toolbar_left)
    Button mBack;
    @BindView(R.id.toolbar_right)
    Button toolbar_right;
    @BindView(R.id.title)
    TextView mTitle;

    //2.数据列表
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.my_course_empty)
    EmptyHintView empty;
    @BindView(R.id.download_option_layout)
    LinearLayout download_option_layout;
    /**
     * Not bound by ButterKnife. It is looked up in the list header inflated by initView and is
     * null until then.
     */
    TextView item_title;

    //3.选择操作
    @BindView(R.id.favorite_chose_all)
    Button favorite_chose_all;
    @BindView(R.id.favorite_option_layout)
    LinearLayout favorite_option_layout;


    /**
     * ====================================== network
     */
    @Inject
    NetManager mNetManager;
    /**
     * ====================================== common
     */
    @Inject
    ImageLoader mImageLoader;
    /**
     * Set only through initViewByStatus. initView sets it to NORMAL before the click listener can
     * run, because that listener switches on it.
     */
    EditStatusEnum editStatusEnum;//这个页面的编辑状态

    /**
     * =======================================handle
     */
    static final int MSG_STOP_ALL = 100;
    /**
     * Repeats the stop-all call for MSG_STOP_ALL. stopAll posts it with a delay, and startAll
     * removes any pending copy so a quick restart is not stopped again.
     */
    WeakReferenceHandler wHandler = new WeakReferenceHandler(this) {
        @Override
        protected void handleMessage(Message msg, Object owner) {
            switch (msg.what) {
                case MSG_STOP_ALL:
                    YunduoDownloadService.getInstance().stopAllDownLoadVideo();
                    break;
            }
        }
    };


    /**
     * Delivered on the main thread. Flag 1000 re-reads the rows for this course from the database
     * and replaces both the list and the adapter data. Every other flag is ignored, as is any
     * event that arrives before the adapter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBaseEvent(BaseEvent event) {
        switch (event.getFlag()) {
            case 1000:
                if (CheckUtil.isNotEmpty(adapter)) {
                    datas = SqlUtil.getCourseVideoListByKey(mDaoSession, courseid, Setting.getInstance(this).getUserId(), Setting.getInstance(this).getCompanyId());
                    adapter.setNewData(datas);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The event carries milliseconds and the lecture stores seconds. For example, 95500 becomes
     * 95. Only the in-memory lecture changes, so a later getSeekToPosition resumes there; if the
     * video list is not loaded, the event has no effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSubmitStudyEvent(SubmitStudyEvent event) {
        YunduoLecture yunduoLecture = getYunduoLectureByLeid(event.getLectureId());
        if (CheckUtil.isNotEmpty(yunduoLecture)) {
            yunduoLecture.setStudyLength((int) (event.getStudyLength() / 1000));
        }
    }

    @Inject
    DaoSession mDaoSession;

    public DaoSession getmDaoSession() {
        return mDaoSession;
    }

    @OnClick(R.id.toolbar_left)
    void back() {
        finish();
    }

    @OnClick(R.id.toolbar_right)
    void option() {
        // Switches between NORMAL and EDITED and redraws the toolbar, the bottom bars and the list
        // for the new mode.
        initViewByStatus(changeEditStatus());
    }

    @OnClick(R.id.favorite_chose_all)
    void choseAll() {
        // Applies the current allSelected value to every row and then inverts it. After entering
        // edit mode it is true, so the first tap selects all and the label changes to cancel; the
        // second tap clears the selection.
        if (CheckUtil.isNotEmpty(datas)) {
            for (int i = 0; i < datas.size(); i++) {
                DownLoadVideo bean = datas.get(i);
                bean.setSelected(allSelected);
            }
            adapter.setNewData(datas);
        }
        initAllSelectView(!allSelected);
    }

    /**
     * The flag holds the value the next select-all tap will apply, and the button label is chosen
     * from it.
     */
    private void initAllSelectView(boolean selected) {
        allSelected = selected;
        if (allSelected) {
            favorite_chose_all.setText(R.string.all_chose);
        } else {
            favorite_chose_all.setText(R.string.all_cancel);
        }

    }

    @OnClick(R.id.favorite_delete)
    void delete() {
        // Nothing changes until the right button is confirmed. Cancel only closes the dialog, so
        // edit mode and the current selection stay as they were.
        mExamDialog = new ExamDialog(this)
                .setGreenTitle("删除所选内容")
                .setContent("确定删除所选内容吗？")
                .setLeft("取消")
                .setLeftClick(new ExamDialog.LeftClick() {
                    @Override
                    public void clickLeft(ExamDialog examDialog) {
                        examDialog.dismiss();
                    }
                })
                .setRight("确定")
                .setRightClick(new ExamDialog.RightClick() {
                    @Override
                    public void clickRight(ExamDialog examDialog) {
                        examDialog.dismiss();
                        if (CheckUtil.isNotEmpty(datas)) {
                            // Splits the rows in one pass and keeps their order. Unselected rows
                            // stay in the list, selected rows go to the service for deletion, and
                            // an empty selection sends an empty list.
                            List<DownLoadVideo> datasCopy = new ArrayList<>();
                            List<DownLoadVideo> deleteDatas = new ArrayList<>();
                            for (int i = 0; i < datas.size(); i++) {
                                if (!datas.get(i).getSelected()) {
                                    datasCopy.add(datas.get(i));
                                } else {
                                    deleteDatas.add(datas.get(i));
                                }
                            }
                            //删除被选中的，保留未选中的
                            YunduoDownloadService.getInstance().deleteDownLoadVideoList(deleteDatas);
                            datas = datasCopy;
                            adapter.setNewData(datas);
                        }
                        // Returns to normal mode even when the list was empty. This clears the
                        // remaining selections, and if every row was deleted, initViewByData
                        // switches to the empty hint.
                        initViewByStatus(EditStatusEnum.NORMAL);
                    }
                });
        mExamDialog.show();
    }

    @OnClick(R.id.download_stop)
    void stopAll() {
        // Stops downloads at once and again 200 ms later. Removing the pending message first means
        // repeated taps leave only one delayed repeat queued.
        YunduoDownloadService.getInstance().stopAllDownLoadVideo();
        wHandler.removeMessages(MSG_STOP_ALL);
        wHandler.sendEmptyMessageDelayed(MSG_STOP_ALL, 200);
    }

    @OnClick(R.id.download_start)
    void startAll() {
        // Must come first: a stop still pending from a recent stopAll would otherwise halt the
        // downloads started here.
        wHandler.removeMessages(MSG_STOP_ALL);
        // With no connection it only shows a toast and starts nothing.
        boolean isConnected = NetworkUtils.isConnected(mCtx);
        if (!isConnected) {
            ToastUtil.showToast(mCtx, R.string.network_unactive);
        } else {
            boolean isGSM = NetworkUtils.isGSM(mCtx);
            // On a mobile network the warning dialog appears only while the static application
            // flag is false. The flag is set before the user answers, so cancelling also
            // suppresses the warning for later starts.
            if (isGSM && !YunApplation.downloadHint) {
                YunApplation.downloadHint = true;
                ExamDialog mExamDialog = new ExamDialog(mCtx).setGreenTitle(mCtx.getResources().getString(R.string.download_hint_title)).setContent(mCtx.getResources().getString(R.string.download_hint_content)).setLeft("取消").setLeftClick(new ExamDialog.LeftClick() {
                    @Override
                    public void clickLeft(ExamDialog examDialog) {
                        examDialog.dismiss();
                    }
                }).setRight("确定").setRightClick(new ExamDialog.RightClick() {
                    @Override
                    public void clickRight(ExamDialog examDialog) {
                        examDialog.dismiss();
                        YunduoDownloadService.getInstance().startAllDownLoadVideo();
                    }
                });
                mExamDialog.show();
            } else {
                YunduoDownloadService.getInstance().startAllDownLoadVideo();
            }
        }
    }

    public EditStatusEnum getEditStatusEnum() {
        return editStatusEnum;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds views from it, and initView then depends
        // on those bound views.
        setContentView(R.layout.activity_cache_manage);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Unregisters only when registered. The registration happens in initView and would
        // otherwise keep this activity as a subscriber after it is destroyed.
        if (CheckUtil.isNotEmpty(eventBus)) {
            if (eventBus.isRegistered(this)) {
                eventBus.unregister(this);
            }
        }
        super.onDestroy();
    }

    @Override
    protected void createComponent() {
        // Fills the @Inject fields. initView reads mDaoSession and mNetManager, so injection has
        // to happen before initView runs.
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    private void initView() {
        // Registered here and removed in onDestroy. Events can reach the handlers before the
        // adapter or the video list exist, and both handlers guard against that.
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        //1.获取传参
        courseid = BundleUtil.getLongFormBundle(getIntent().getExtras(), "COURSE_ID");

        //2.标题
        mTitle.setText(R.string.cache_manage);
        // setCompoundDrawables draws nothing unless the drawable's bounds are set, so they are set
        // to its intrinsic minimum size.
        Drawable back = getResources().getDrawable(R.mipmap.fanhui);
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        mBack.setCompoundDrawables(back, null, null, null);

        //3.下载配置
        initDownloadConfig();

        //4.列表：缓存列表项
        //4.1 添加头部
        View head = View.inflate(mCtx, R.layout.item_cache_manage_head, null);
        // The header's title is filled later by initViewByData with the course name of the first
        // cached item.
        item_title = head.findViewById(R.id.item_title);
        //4.2 adapter
        datas = SqlUtil.getCourseVideoListByKey(mDaoSession, courseid, Setting.getInstance(this).getUserId(), Setting.getInstance(this).getCompanyId());
        adapter = new CacheManageAdapter(this, datas);
        adapter.addHeaderView(head);
        //4.3 recyclerview
        swipe_target.setAdapter(adapter);
        swipe_target.setLayoutManager(new LinearLayoutManager(mCtx));
        swipe_target.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        // In normal mode a fresh database row is read by lesson id, vid and user id. Only a row
        // whose state maps to COMPLETED opens the player; any other state, or no row at all,
        // starts or pauses the adapter's item.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter ad, View view, int position) {
                DownLoadVideo dv = adapter.getItem(position);
                DownLoadVideo dvsql = SqlUtil.getDownLoadVideoByVid(mCtx, mDaoSession, dv.getLessonId(), dv.getVid(), Setting.getInstance(mCtx).getUserId());
                switch (editStatusEnum) {
                    case NORMAL:
                        if (CheckUtil.isNotEmpty(dvsql)) {
                            if (DownloadState.getTypeEnumByName(dvsql.getState()) == DownloadState.COMPLETED) {
                                toNextPage(dvsql);
                            } else {
                                tostartOrPauseDownload(dv);
                            }
                        } else {
                            tostartOrPauseDownload(dv);
                        }
                        break;
                    case EDITED:
                        // In edit mode a tap only flips the row's selected flag and redraws the
                        // list. Nothing is deleted until the delete dialog is confirmed.
                        DownLoadVideo bean = datas.get(position);
                        bean.setSelected(!bean.getSelected());
                        datas.set(position, bean);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        // Tells the adapter whether the list is moving: true while dragging or settling, false
        // once idle.
        swipe_target.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        adapter.setScrolling(false);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        adapter.setScrolling(true);
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        adapter.setScrolling(true);
                        break;
                }
            }
        });
        //4.4 根据状态初始化列表
        initViewByStatus(EditStatusEnum.NORMAL);

        //5.获取课程详情
        getCourseDetail();

    }

    /**
     * Configures both video SDKs with keys read from Setting. It runs before the list exists, so
     * the SDKs are ready before any item can be tapped.
     */
    private void initDownloadConfig() {
        //保利威配置
        CommonUtil.initBlVSConfig(YunApplation.context, Setting.getInstance(mCtx).getBlvsSecretKey(), Setting.getInstance(mCtx).getBlvsPramsKey(), Setting.getInstance(mCtx).getBlvsSdkScretStr());
        //CC配置
        CommonUtil.initCCConfig((YunApplation) getApplication(), Setting.getInstance(mCtx).getCCUserId(), Setting.getInstance(mCtx).getCCApiKey());
    }

    /**
     * Applies the same connection check and one-time mobile-network warning as startAll, but to a
     * single video. The service decides whether to start or pause it.
     */
    private void tostartOrPauseDownload(DownLoadVideo dv) {
        boolean isConnected = NetworkUtils.isConnected(mCtx);
        if (!isConnected) {
            ToastUtil.showToast(mCtx, R.string.network_unactive);
        } else {
            boolean isGSM = NetworkUtils.isGSM(mCtx);
            if (isGSM && !YunApplation.downloadHint) {
                YunApplation.downloadHint = true;
                ExamDialog mExamDialog = new ExamDialog(mCtx).setGreenTitle(mCtx.getResources().getString(R.string.download_hint_title)).setContent(mCtx.getResources().getString(R.string.download_hint_content)).setLeft("取消").setLeftClick(new ExamDialog.LeftClick() {
                    @Override
                    public void clickLeft(ExamDialog examDialog) {
                        examDialog.dismiss();
                    }
                }).setRight("确定").setRightClick(new ExamDialog.RightClick() {
                    @Override
                    public void clickRight(ExamDialog examDialog) {
                        examDialog.dismiss();
                        YunduoDownloadService.getInstance().startOrPauseDownload(dv);
                    }
                });
                mExamDialog.show();
            } else {
                YunduoDownloadService.getInstance().startOrPauseDownload(dv);
            }
        }
    }

    /**
     * Does nothing for a null item. Playback is refused with a toast only when the course detail
     * has loaded and reports invalid data; before the detail arrives, no check is made.
     */
    private void toNextPage(DownLoadVideo dv) {
        if (CheckUtil.isEmpty(dv)) {
            return;
        }
        if (CheckUtil.isNotEmpty(mCourseDetail) && !mCourseDetail.isDataValid()) {
            ToastUtil.showToast(mCtx, R.string.course_is_outdate_for_play);
            return;
        }

        // The item's storage type selects the player. Types outside the three handled cases start
        // nothing.
        VideoStorageTypeEnum vte = VideoStorageTypeEnum.getTypeEnumByName(dv.getStorageType());
        String path;
        Intent intent = null;

        // Computed for every storage type, but only the Tencent player receives it.
        int studyLength = getSeekToPosition(dv.getLessonId());

        switch (vte) {
            case VIDEO_STORAGE_TYPE_BLVS:
                FileUtils.getBlvsCompletedFilePath(dv.getVid(), dv.getBitrate());
                intent = PolyvPlayerActivity.newIntent(this, BlvsPlayMode.landScape, dv.getVid(), dv.getBitrate(), true, true, dv.getVideoName());
                startActivity(intent);

                break;
            case VIDEO_STORAGE_TYPE_TENCENT:
                // The Tencent play path comes from a separate table keyed by vid. When that row is
                // missing or its path is empty, nothing is started and the user gets no message.
                TXDownLoadVideo txDownLoadVideo = SqlUtil.getTXDownLoadVideoByKey(mDaoSession, dv.getVid());
                path = "";
                if (CheckUtil.isNotEmpty(txDownLoadVideo)) {
                    path = txDownLoadVideo.getPlayPath();
                }
                if (!CheckUtil.isEmpty(path)) {
                    intent = new Intent(mCtx, TencetVideoPlayActivity.class);
                    intent.putExtra("path", path);
                    intent.putExtra("vid", dv.getVid());
                    intent.putExtra("title", dv.getVideoName());
                    intent.putExtra("fileid", dv.getVid());
                    // A position in seconds, as returned by getSeekToPosition.
                    intent.putExtra("KEY_seekToPosition", studyLength);
                    intent.putExtra("classTypeId", dv.getCourseId());
                    intent.putExtra("lectureId", dv.getLessonId());
                    startActivity(intent);
                }
                break;
            case VIDEO_STORAGE_TYPE_CC:
                // CC playback is marked local and receives no resume position.
                intent = new Intent(mCtx, SpeedIjkMediaPlayActivity.class);
                intent.putExtra("videoId", dv.getVid());
                intent.putExtra("isLocalPlay", true);
                intent.putExtra("title", dv.getVideoName());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Skipped unless the course detail is loaded and its videoFlag equals 1. It is called only
     * from getCourseDetail, and only when the course is not a meeting.
     */
    private void queryVideo() {
        if (CheckUtil.isEmpty(mCourseDetail)) {
            return;
        }
        if (mCourseDetail.getVideoFlag() != 1) {
            return;
        }

        JsonObject detailParams = BasicBean.newInstance(this);
        detailParams.addProperty("token", Setting.getInstance(this).getToken());
        detailParams.addProperty("classTypeId", mCourseDetail.getId());
        // The userId parameter is sent only when the stored id is not -1; the same rule applies in
        // getCourseDetail.
        if (Setting.getInstance(this).getUserId() != -1) {
            detailParams.addProperty("userId", Setting.getInstance(this).getUserId());
        }

        mNetManager.getApiData("course/queryCourseVideoListNew", detailParams, CacheMode.NO_CACHE).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                VideoListResult<VideoCourseBean> videoListResult = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<VideoListResult<VideoCourseBean>>() {
                });
                // The video list is replaced only when the response flag is 0. Other flags and
                // request errors leave the current list unchanged.
                if (videoListResult.getFlag() == 0) {
                    video = videoListResult.getData();
                }
            }

            @Override
            protected void onHandleError(Throwable e) {

            }
        });
    }

    /**
     * Searches every chapter's lectures in order and returns the first lecture whose id matches.
     * It returns null when the list is empty or nothing matches.
     */
    private YunduoLecture getYunduoLectureByLeid(long leId) {
        if (!CheckUtil.isEmpty(video)) {
            for (VideoCourseBean vcb : video) {
                List<YunduoLecture> lectureList = vcb.getLectures();
                if (CheckUtil.isNotEmpty(lectureList)) {
                    for (YunduoLecture lecture : lectureList) {
                        if (lecture.getId() == leId) {
                            return lecture;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * An in-memory lecture takes priority, even when its stored length is 0. Otherwise the last
     * saved progress is read from the database in milliseconds and converted to seconds; for
     * example, 125000 becomes 125. Any exception while reading leaves the result at 0.
     */
    private int getSeekToPosition(long leId) {
        int studyLength = 0;
        YunduoLecture yunduoLecture = getYunduoLectureByLeid(leId);
        if (CheckUtil.isNotEmpty(yunduoLecture)) {
            studyLength = yunduoLecture.getStudyLength();
        } else {
            //获取之前可能保存的进度
            try {
                SubmitStudyProgressBean sbean = SqlUtil.getLastSubmitStudyProgressBeanByLectureId(mDaoSession, Setting.getInstance(this).getUserId(), leId);
                if (CheckUtil.isNotEmpty(sbean)) {
                    studyLength = (int) (sbean.getStudyLength() / 1000);
                }
            } catch (Exception e) {

            }
        }
        return studyLength;
    }

    private void getCourseDetail() {
        JsonObject detailParams = BasicBean.newInstance(mCtx);
        detailParams.addProperty("token", Setting.getInstance(mCtx).getToken());
        detailParams.addProperty("classTypeId", courseid);
        if (Setting.getInstance(mCtx).getUserId() != -1) {
            detailParams.addProperty("userId", Setting.getInstance(mCtx).getUserId());
        }
        // A failure, or a flag other than 0, leaves mCourseDetail null. In that case no video list
        // is fetched and playback skips the validity check.
        mNetManager.getApiData("course/queryCourseDetail", detailParams, CacheMode.NO_CACHE).subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                YunduoApiResult<CourseBean> apiResult = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<YunduoApiResult<CourseBean>>() {
                });
                if (apiResult.getFlag() == 0) {
                    mCourseDetail = apiResult.getData();
                    if (CheckUtil.isNotEmpty(mCourseDetail) && !mCourseDetail.isMeet()) {
                        queryVideo();
                    }
                }
            }

            @Override
            protected void onHandleError(Throwable e) {

            }
        });
    }

    /**
     * Normal mode clears every selection and shows the download bar. Edit mode shows the select
     * and delete bar and resets select-all so the next tap selects everything. Both then recompute
     * the views from the data.
     */
    private void initViewByStatus(EditStatusEnum e) {
        editStatusEnum = e;
        switch (editStatusEnum) {
            case NORMAL:
                toolbar_right.setText(R.string.option_edited);
                favorite_option_layout.setVisibility(View.GONE);
                download_option_layout.setVisibility(View.VISIBLE);
                //去掉数据的选中状态
                for (int i = 0; i < datas.size(); i++) {
                    DownLoadVideo bean = datas.get(i);
                    bean.setSelected(false);
                }
                adapter.setNewData(datas);
                break;
            case EDITED:
                toolbar_right.setText(R.string.option_complete);
                download_option_layout.setVisibility(View.GONE);
                favorite_option_layout.setVisibility(View.VISIBLE);
                initAllSelectView(true);
                break;
        }
        initViewByData();
    }

    private EditStatusEnum changeEditStatus() {
        // Anything other than NORMAL, including null, switches to NORMAL.
        return editStatusEnum == EditStatusEnum.NORMAL ? EditStatusEnum.EDITED : EditStatusEnum.NORMAL;
    }

    /**
     * Runs after the mode switch, so an empty list always hides the download bar that normal mode
     * has just shown. A non-empty list takes the header title from the first row.
     */
    private void initViewByData() {
        if (CheckUtil.isNotEmpty(adapter)) {
            adapter.notifyDataSetChanged();
            if (CheckUtil.isNotEmpty(adapter.getData())) {
                toolbar_right.setVisibility(View.VISIBLE);
                swipe_target.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);
                DownLoadVideo dv = adapter.getItem(0);
                item_title.setText(dv.getCourseName());
            } else {
                toolbar_right.setVisibility(View.GONE);
                swipe_target.setVisibility(View.GONE);
                download_option_layout.setVisibility(View.GONE);
                showEmptyHintView();
            }
        }
    }

    /**
     * Builds the spannable hint text and makes the empty view visible.
     */
    private void showEmptyHintView() {
        SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
        simplifySpanBuild.append(new SpecialTextUnit("暂无缓存内容"));
        empty.setHintContent(simplifySpanBuild.build());
        empty.setVisibility(View.VISIBLE);
    }


}
