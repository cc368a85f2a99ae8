/*
 * Shows a full-screen popup that lists a course's videos, each with a progress view. From it the
 * user can start or pause one download, queue them all, or play a video that has finished
 * downloading. The constructor runs initView, which registers with the default EventBus, wires the
 * buttons and binds vcbList to DownLoadAdapter. While binding a row, convert records its position
 * in vMap under the lesson id, so a download-state event repaints only that row. Each row reads
 * its progress from one of three sources, chosen by the video's storage type.
 */
package com.dravadex.yunduoketang.view.popup;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easefun.polyvsdk.activity.PolyvPlayerActivity;
import com.easefun.polyvsdk.bean.PolyvDownloadInfo;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.easefun.polyvsdk.enums.BlvsPlayMode;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.DeviceInfoManager;
import com.dravadex.yunduoketang.database.bean.DownLoadVideo;
import com.dravadex.yunduoketang.database.bean.TXDownLoadVideo;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.service.TencentDownloadController;
import com.dravadex.yunduoketang.service.TencetDownloaderWrapper;
import com.dravadex.yunduoketang.service.YunduoDownloadService;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.FileUtils;
import com.dravadex.yunduoketang.util.NetworkUtils;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.util.TextViewUtils;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.CacheManageActivity;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailActivity;
import com.dravadex.yunduoketang.view.activity.TencetVideoPlayActivity;
import com.dravadex.yunduoketang.view.activity.cc.DownloadInfo;
import com.dravadex.yunduoketang.view.activity.cc.SpeedIjkMediaPlayActivity;
import com.dravadex.yunduoketang.view.activity.cc.downloadutil.DownloadController;
import com.dravadex.yunduoketang.view.activity.cc.downloadutil.DownloaderWrapper;
import com.dravadex.yunduoketang.view.dialog.ExamDialog;
import com.dravadex.yunduoketang.view.event.BaseEvent;
import com.dravadex.yunduoketang.view.event.DownloadStateEvent;
import com.dravadex.yunduoketang.view.typeEnum.DownloadState;
import com.dravadex.yunduoketang.view.typeEnum.VideoStorageTypeEnum;
import com.dravadex.yunduoketang.view.widget.DownProgressView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

public class CourseVideoDownLoadPopup extends BasePopupWindow {
    public static final int COUNTDOWN_TIME = 60;
    RecyclerView swipe_target;
    DownLoadAdapter adapter;
    TextView tv_cache_hint;
    EventBus eventBus;
    /**
     * Set while the list is being dragged or is settling after a fling, and cleared when it goes
     * idle. onEventDownloadStateEvent reads it to drop progress updates during a scroll.
     */
    boolean isScrolling=false;
    List<DownLoadVideo> vcbList;
    /**
     * Maps a lesson id to the adapter position where that lesson was last bound. If two videos
     * share a lesson id, the later bind overwrites the earlier one, so only that row gets
     * refreshed.
     */
    Map<Long,Integer> vMap=new HashMap<>();
    private PolyvDownloadSQLiteHelper downloadSQLiteHelper;
    MeetCourseDetailActivity mContext;
    DaoSession mDaoSession;

    /**
     * The fields must be assigned before initView runs, because initView builds the hint from
     * mDaoSession and mContext and hands vcbList to the adapter.
     */
    public CourseVideoDownLoadPopup(DaoSession mDaoSession, MeetCourseDetailActivity context, List<DownLoadVideo> vList) {
        super(context);
        this.mDaoSession=mDaoSession;
        mContext = context;
        vcbList=vList;
        initView();
    }

    private void addPostion(Long lessonid,int postion) {
            vMap.put(lessonid,postion);
    }

    /**
     * A lesson with no recorded position gives -1. The event handler takes -1 to mean there is no
     * row to refresh.
     */
    private int getPostion(Long lessonid){
        Integer p=vMap.get(lessonid);
        return CheckUtil.isEmpty(p)?-1:p;
    }

    /**
     * Only flag 1000 is acted on. It rebuilds the cached-count hint, and every other flag is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBaseEvent(BaseEvent event) {
        switch (event.getFlag()) {
            case 1000:
                initDownloadHintView();
                break;
            default:
                break;
        }
    }

    /**
     * Events in the DOWNLOGING state are skipped while scrolling, so a fling is not slowed by a
     * row rebind for each progress tick. Any other state still refreshes its row. A skipped row
     * catches up when it is next bound or when the next event for it arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownloadStateEvent(DownloadStateEvent event){
        if(isScrolling && event.getState()== DownloadState.DOWNLOGING){
            return;
        }
        int p=getPostion(event.getLessonid());
        if(p>=0){
            adapter.notifyItemChanged(p);
        }
    }


    /**
     * Builds the hint line from two values: the number of downloaded videos stored for this user
     * and class type, and the free SD space formatted as a size string.
     */
    private void initDownloadHintView() {
        long count= SqlUtil.getDownLoadVideoNum(mDaoSession, Setting.getInstance(mContext).getUserId(),mContext.getClassTypeId());
        String size=FileUtils.getFileSizeBySize(DeviceInfoManager.getInstance(mContext).getSDAvailableSize());
        SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
        // Only the count is coloured green; the labels and the size keep the view's default
        // colour.
        simplifySpanBuild.append(new SpecialTextUnit("已缓存:"))
                .append(new SpecialTextUnit(count+"").setTextColor(mContext.getResources().getColor(R.color.green))).append("/剩余空间:" + size);
        tv_cache_hint.setText(simplifySpanBuild.build());
    }

    private void initView() {
        setPopupWindowFullScreen(true);
        eventBus=EventBus.getDefault();
        eventBus.register(this);
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(mContext);

        // The confirm_dialog_cancel button does not close the popup. It queues every video in
        // vcbList through downLoadAll.
        findViewById(R.id.confirm_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downLoadAll();

            }
        });
        // Opens the cache management screen for this course's class type, passing the id as
        // COURSE_ID, then closes the popup.
        findViewById(R.id.confirm_dialog_configm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nextIntent=new Intent(mContext, CacheManageActivity.class);
                nextIntent.putExtra("COURSE_ID",mContext.getClassTypeId());
                mContext.startActivity(nextIntent);
                dismiss();
            }
        });
        findViewById(R.id.li_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_cache_hint=(TextView)findViewById(R.id.tv_cache_hint);

        swipe_target = (RecyclerView) findViewById(R.id.swipe_target);
        swipe_target.setLayoutManager(new LinearLayoutManager(mContext));
        swipe_target.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new DownLoadAdapter(R.layout.item_video_download_popup,vcbList);
        swipe_target.setAdapter(adapter);
        // A row's state is taken from the stored record, not from the list item. A stored
        // COMPLETED record plays the video; anything else, including no record at all, toggles the
        // download.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DownLoadVideo dv = (DownLoadVideo) adapter.getItem(position);
                // The record is looked up by lesson id, vid and the current user id. This means
                // another user's finished download does not count as playable.
                DownLoadVideo dvsql= SqlUtil.getDownLoadVideoByVid(mContext,mDaoSession,dv.getLessonId(),dv.getVid(),Setting.getInstance(mContext).getUserId());
                if(CheckUtil.isNotEmpty(dvsql)&&DownloadState.getTypeEnumByName(dvsql.getState())==DownloadState.COMPLETED){
                   toNextPage(dvsql);
                }else{
                    tostartOrPauseDownload(dv);
                }
            }
        });
        // Only the scroll state is tracked here; no rows are refreshed.
        swipe_target.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // 滑动停止
                        isScrolling=false;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING: // 手指拖动滑动中
                    case RecyclerView.SCROLL_STATE_SETTLING: // 手指滑动之后惯性滑动中（抛）
                        isScrolling=true;
                        break;
                    default:
                        break;
                }
            }
        });
        initDownloadHintView();
    }

    /**
     * Nothing happens beyond a toast when offline. On a GSM connection the first request shows a
     * confirm dialog, and only the confirm button starts the download.
     */
    private void tostartOrPauseDownload(final DownLoadVideo dv) {
        boolean isConnected = NetworkUtils.isConnected(mContext);
        if (!isConnected) {
            ToastUtil.showToast(mContext, R.string.network_unactive);
        } else {
            boolean isGSM = NetworkUtils.isGSM(mContext);
            // The flag is set before the dialog is shown, and the same flag is checked by
            // downLoadAll. So while it stays true, later requests from either button go straight
            // through on mobile data, even if the user cancelled the first prompt.
            if (isGSM && !YunApplation.downloadHint) {
                YunApplation.downloadHint = true;

                ExamDialog mExamDialog = new ExamDialog(mContext).setGreenTitle(mContext.getResources().getString(R.string.download_hint_title)).setContent(mContext.getResources().getString(R.string.download_hint_content)).
                        setLeft("取消").setLeftClick(new ExamDialog.LeftClick() {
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
                // Taken on non-GSM networks, or once the prompt has already been shown.
                YunduoDownloadService.getInstance().startOrPauseDownload(dv);
            }
        }
    }

    /**
     * Uses the same network checks and one-time GSM prompt as tostartOrPauseDownload. The
     * difference is that it hands the whole vcbList, the same list the adapter shows, to the
     * download service.
     */
    private void downLoadAll() {
        boolean isConnected = NetworkUtils.isConnected(mContext);
        if (!isConnected) {
            ToastUtil.showToast(mContext, R.string.network_unactive);
        } else {
            boolean isGSM = NetworkUtils.isGSM(mContext);
            if (isGSM && !YunApplation.downloadHint) {
                YunApplation.downloadHint = true;

                ExamDialog mExamDialog = new ExamDialog(mContext).setGreenTitle(mContext.getResources().getString(R.string.download_hint_title)).setContent(mContext.getResources().getString(R.string.download_hint_content)).
                        setLeft("取消").setLeftClick(new ExamDialog.LeftClick() {
                    @Override
                    public void clickLeft(ExamDialog examDialog) {
                        examDialog.dismiss();
                    }
                }).setRight("确定").setRightClick(new ExamDialog.RightClick() {
                    @Override
                    public void clickRight(ExamDialog examDialog) {
                        examDialog.dismiss();
                         YunduoDownloadService.getInstance().addDownLoadVideoList(vcbList);
                    }
                });
                mExamDialog.show();
            } else {
                YunduoDownloadService.getInstance().addDownLoadVideoList(vcbList);
            }


        }

    }
    /**
     * Checks run in order: a missing record is ignored, and an expired course shows a toast and
     * keeps the popup open. Otherwise the player activity matching the storage type is opened and
     * the popup is dismissed.
     */
    private void toNextPage(DownLoadVideo dv) {
        if(CheckUtil.isEmpty(dv)){
            return;
        }
            if(!mContext.mCourseDetail.isDataValid()){
                ToastUtil.showToast(mContext,R.string.course_is_outdate_for_play);
                return;
            }
            // Any failure while looking up the saved position is swallowed, so playback starts
            // from 0. Only the Tencent player receives this value.
            int studyLength=0;
            try {
                 studyLength = mContext.getPresenter().getSeekToPosition(dv.getLessonId());
            }catch (Exception e){

            }
            VideoStorageTypeEnum vte=VideoStorageTypeEnum.getTypeEnumByName(dv.getStorageType());
            switch (vte){
                case VIDEO_STORAGE_TYPE_BLVS:
                    Intent intent= PolyvPlayerActivity.newIntent(mContext, BlvsPlayMode.landScape, dv.getVid(), dv.getBitrate(), true,true,dv.getVideoName());
                    mContext.startActivity(intent);
                    break;
                case VIDEO_STORAGE_TYPE_TENCENT:
                    TencetDownloaderWrapper wrapper = TencentDownloadController.getDownloaderWrapperByVid(dv.getVid());
                    Intent intent2 = new Intent(mContext, TencetVideoPlayActivity.class);
                    // The local play path is added only when a downloader wrapper exists for the
                    // vid. Without one, the player receives just the vid, file id and metadata.
                    if (CheckUtil.isNotEmpty(wrapper)) {
                        String path = wrapper.getDownloadInfo().getPlayPath();
                        intent2.putExtra("path", path);
                    }
                    intent2.putExtra("vid", dv.getVid());
                    intent2.putExtra("title", dv.getVideoName());
                    intent2.putExtra("fileid", dv.getVid());
                    intent2.putExtra("KEY_seekToPosition", studyLength);
                    intent2.putExtra("classTypeId", dv.getCourseId());
                    intent2.putExtra("lectureId", dv.getLessonId());
                    mContext.startActivity(intent2);break;
                // The CC player is told to play locally by vid, with no seek position.
                case VIDEO_STORAGE_TYPE_CC:
                    Intent playIntent = new Intent(mContext, SpeedIjkMediaPlayActivity.class);
                    playIntent.putExtra("videoId", dv.getVid());
                    playIntent.putExtra("isLocalPlay", true);
                    playIntent.putExtra("title", dv.getVideoName());
                    mContext.startActivity(playIntent);
                    break;
            }
            // Reached after any storage-type branch, so the popup closes once a player has been
            // started.
            dismiss();
    }

    /**
     * The view slides in from 600 px below its place while fading in, with deceleration. Calling
     * setDuration on the set pushes 200 ms down to the child animations, so the 300 passed to the
     * translate is overridden.
     */
    @Override
    protected Animation initShowAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator());
        set.addAnimation(getTranslateAnimation(600, 0, 300));
        set.addAnimation(getDefaultAlphaAnimation());
        set.setDuration(200);
        return set;

    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_video_download);
    }

    @Override
    public View initAnimaView() {
        return getPopupWindowView().findViewById(R.id.popup_anima);
    }

    /**
     * Each show rebuilds the hint and rebinds every row, so state changed while the popup was
     * hidden is picked up. The base show is skipped if the popup is already on screen, so calling
     * this again just acts as a refresh.
     */
    @Override
    public void showPopupWindow() {
        initDownloadHintView();
        adapter.notifyDataSetChanged();
        if(!isShowing()){
            super.showPopupWindow();
        }
    }

    /**
     * Binds each DownLoadVideo to the item layout. Binding is also the only place where vMap
     * learns row positions.
     */
    private class DownLoadAdapter extends BaseQuickAdapter<DownLoadVideo, BaseViewHolder> {


        public DownLoadAdapter(@LayoutRes int layoutResId, @Nullable List<DownLoadVideo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DownLoadVideo item) {
            // The layout position is stored on every bind, so positions stay current as rows are
            // recycled. If items were inserted or removed without a rebind, the stored positions
            // would go stale.
            addPostion(item.getLessonId(),helper.getLayoutPosition());
            TextView tv_title = helper.getView(R.id.tv_title);
            DownProgressView downprogressview = helper.getView(R.id.downprogressview);
            TextViewUtils.setText(tv_title, item.getVideoName());
            // Each storage type reads progress from its own store. The download state, though,
            // always comes from the service's in-memory map keyed by lesson id.
            VideoStorageTypeEnum ve= VideoStorageTypeEnum.getTypeEnumByName(item.getStorageType());
            switch (ve){
                case VIDEO_STORAGE_TYPE_BLVS:
                    initItemBlvsView(item.getLessonId(),item.getVid(),downprogressview);
                    break;
                case VIDEO_STORAGE_TYPE_TENCENT:
                    initItemTXView(item.getLessonId(),item.getVid(),downprogressview);
                    break;
                case VIDEO_STORAGE_TYPE_CC:
                    initItemCCView(item.getLessonId(),item.getVid(),downprogressview);
                    break;
            }
        }
    }

    /**
     * Progress comes from the live CC downloader for this vid, if there is one. When the service
     * has no record for the lesson, the row shows NORMAL at 0, whatever the downloader reports.
     */
    private void initItemCCView(long lessonid,String vid, DownProgressView downprogressview) {
        DownloaderWrapper dw = DownloadController.getDownloaderWrapperByVid(vid);
        DownLoadVideo dv = YunduoDownloadService.getInstance().getDownLoadVideoFromMap(lessonid);
        DownloadInfo info = null;
        if (CheckUtil.isNotEmpty(dw)) {
            info = dw.getDownloadInfo();
        }
        if (CheckUtil.isNotEmpty(dv)) {
            DownloadState s = DownloadState.getTypeEnumByName(dv.getState());
            if (CheckUtil.isNotEmpty(info)) {
                long percent = info.getStart();
                long filesize = info.getEnd();
                if (percent > filesize) {
                    percent = filesize;
                }
                // Converts bytes to degrees for the circular progress view. For example, 50 of 200
                // bytes gives 90.0. The clamp above keeps the result at or below 360 when the
                // reported start runs past the end, and an end still unknown (0) gives 0.
                double progress = filesize == 0 ? 0 : percent * 360.0 / filesize;
                downprogressview.initStateWtihProgress(s, progress);
            } else {
                // Without downloader info the state is still shown, but the progress already drawn
                // on the view is not reset.
                downprogressview.changeState(s);
            }
        } else {
            downprogressview.initStateWtihProgress(DownloadState.NORMAL, 0);
        }
    }

    /**
     * Same pattern as the CC row, but the byte counts come from the stored TX record for the vid,
     * not from a live downloader.
     */
    private void initItemTXView(long lessonid,String vid, DownProgressView downprogressview) {
        DownLoadVideo dv = YunduoDownloadService.getInstance().getDownLoadVideoFromMap(lessonid);
        TXDownLoadVideo txv=SqlUtil.getTXDownLoadVideoByKey(mDaoSession,vid);
        if (CheckUtil.isNotEmpty(dv)) {
            DownloadState s = DownloadState.getTypeEnumByName(dv.getState());
            if (CheckUtil.isNotEmpty(txv)) {
                long percent = txv.getDownloadSize();
                long filesize = txv.getSize();
                if (percent > filesize) {
                    percent = filesize;
                }
                // For example, 600 downloaded of 800 gives 270.0 degrees. A size of 0 gives 0
                // rather than dividing by zero.
                double progress = filesize == 0 ? 0 : percent * 360.0 / filesize;
                downprogressview.initStateWtihProgress(s, progress);
            } else {
                downprogressview.changeState(s);
            }
        } else {
            downprogressview.initStateWtihProgress(DownloadState.NORMAL, 0);
        }
    }
    /**
     * The byte figures come from the Polyv download database row for the vid, and the state comes
     * from the service's map. A row with a state but no database entry keeps whatever progress it
     * last drew.
     */
    private void initItemBlvsView(long lessonid,String vid, DownProgressView downprogressview) {
        PolyvDownloadInfo info = downloadSQLiteHelper.getDownloadFileByVid(vid);
        DownLoadVideo dv = YunduoDownloadService.getInstance().getDownLoadVideoFromMap(lessonid);
        if (CheckUtil.isNotEmpty(dv)) {
            DownloadState s = DownloadState.getTypeEnumByName(dv.getState());
            if (CheckUtil.isNotEmpty(info)) {
                long percent = info.getPercent();
                long total = info.getTotal();
                long filesize = info.getFilesize();
                // Progress goes through a whole percent first, so it moves in steps of 1 percent,
                // or 3.6 degrees. For example, percent 30 and total 120 give 25. With filesize
                // 2000 that becomes 500 bytes, which is 90.0 degrees. A total of 0 leaves the
                // percent at 0 instead of dividing by it, and a filesize of 0 gives 0.
                int baiProgress = 0;
                if (total != 0) {
                    baiProgress = (int) (percent * 100 / total);
                }
                percent = baiProgress * filesize / 100;
                // Logs the rounded byte count next to the file size on every bind of a Polyv row.
                Log.d("----percent---", percent + ";" + filesize);
                double progress = filesize == 0 ? 0 : percent * 360.0 / filesize;
                downprogressview.initStateWtihProgress(s, progress);
            } else {
                downprogressview.changeState(s);
            }
        } else {
            downprogressview.initStateWtihProgress(DownloadState.NORMAL, 0);
        }
    }
}
