/*
 * Draws each cached lesson row of CacheManageActivity from two sources: the live state held by
 * YunduoDownloadService, and the byte progress kept by whichever provider stored the video (Polyv
 * SDK database, Tencent records or the CC DownloadController). The adapter registers itself on the
 * default EventBus when it is built and redraws on each DownloadStateEvent, on the main thread,
 * except while scrolling. setScrolling(false) performs the redraw that was skipped meanwhile. The
 * adapter unregisters on the first event that arrives once its activity is finishing or destroyed.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easefun.polyvsdk.bean.PolyvDownloadInfo;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.database.bean.DownLoadVideo;
import com.dravadex.yunduoketang.database.bean.TXDownLoadVideo;
import com.dravadex.yunduoketang.service.YunduoDownloadService;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.view.activity.CacheManageActivity;
import com.dravadex.yunduoketang.view.activity.cc.DownloadInfo;
import com.dravadex.yunduoketang.view.activity.cc.downloadutil.DownloaderWrapper;
import com.dravadex.yunduoketang.view.activity.cc.downloadutil.DownloadController;
import com.dravadex.yunduoketang.view.event.DownloadStateEvent;
import com.dravadex.yunduoketang.view.typeEnum.DownloadState;
import com.dravadex.yunduoketang.view.typeEnum.EditStatusEnum;
import com.dravadex.yunduoketang.view.typeEnum.VideoStorageTypeEnum;
import com.dravadex.yunduoketang.view.widget.DownProgressView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Rows of CacheManageActivity: name, state with progress, and a check box in edit mode. Download
 * events redraw the list while it is not scrolling.
 */
public class CacheManageAdapter extends BaseQuickAdapter<DownLoadVideo, BaseViewHolder> {
    private final CacheManageActivity activity;
    /**
     * While this is true, download events do not redraw the list.
     */
    private boolean scrolling;

    public CacheManageAdapter(CacheManageActivity activity, List<DownLoadVideo> data) {
        super(R.layout.item_cache_manage, data);
        this.activity = activity;
        EventBus.getDefault().register(this);
    }

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
        if (!scrolling) {
            // Redraws once when scrolling stops, catching up on any events that arrived during the
            // scroll.
            notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownloadState(DownloadStateEvent event) {
        // The event that triggers unregistering causes no redraw.
        if (activity.isFinishing() || activity.isDestroyed()) {
            EventBus.getDefault().unregister(this);
        } else if (!scrolling) {
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, DownLoadVideo item) {
        // The service's copy carries the live state; a row it does not hold shows its stored one.
        DownLoadVideo live = YunduoDownloadService.getDownLoadVideoFromMap(item.getLessonId());
        DownloadState state = DownloadState.getTypeEnumByName(live != null ? live.getState() : item.getState());
        long[] progress = getProgress(item);
        // Percent of total, with done capped at total and 0 when total is not positive: 300 of
        // 1200 gives 25, and 1500 of 1200 gives 100.
        int percent = progress[1] > 0 ? (int) (Math.min(progress[0], progress[1]) * 100 / progress[1]) : 0;
        helper.setText(R.id.tv_title, item.getVideoName());
        helper.setText(R.id.tv_state, stateText(state, percent));
        boolean edited = activity.getEditStatusEnum() == EditStatusEnum.EDITED;
        helper.getView(R.id.cb_select).setVisibility(edited ? View.VISIBLE : View.GONE);
        // Selection is read from the list item itself, not from the service's copy.
        helper.setChecked(R.id.cb_select, item.getSelected());
        DownProgressView progressView = helper.getView(R.id.downprogressview);
        // The view takes degrees: COMPLETED is drawn as a full 360 whatever the byte counts say;
        // other states use percent times 3.6, e.g. 25 gives 90.
        progressView.initStateWtihProgress(state, state == DownloadState.COMPLETED ? 360 : percent * 3.6);
    }

    private String stateText(DownloadState state, int percent) {
        // Only downloading and paused show the percent; any state not listed falls back to the
        // normal text.
        switch (state) {
            case WAITING:
                return activity.getString(R.string.cache_state_waiting);
            case DOWNLOGING:
                return activity.getString(R.string.cache_state_downloading, percent);
            case PAUSEING:
                return activity.getString(R.string.cache_state_pause, percent);
            case COMPLETED:
                return activity.getString(R.string.cache_state_completed);
            case ERROR:
                return activity.getString(R.string.cache_state_error);
            default:
                return activity.getString(R.string.cache_state_normal);
        }
    }

    /** Bytes done and total bytes, from the provider's own record. */
    private long[] getProgress(DownLoadVideo item) {
        // Each storage type reads its (done, total) pair from that provider's own record, keyed by
        // the item's vid.
        switch (VideoStorageTypeEnum.getTypeEnumByName(item.getStorageType())) {
            case VIDEO_STORAGE_TYPE_BLVS:
                PolyvDownloadInfo info = PolyvDownloadSQLiteHelper.getInstance(activity).getDownloadFileByVid(item.getVid());
                if (CheckUtil.isNotEmpty(info)) {
                    return new long[]{info.getPercent(), info.getTotal()};
                }
                break;
            case VIDEO_STORAGE_TYPE_TENCENT:
                TXDownLoadVideo txv = SqlUtil.getTXDownLoadVideoByKey(activity.getmDaoSession(), item.getVid());
                if (CheckUtil.isNotEmpty(txv)) {
                    return new long[]{txv.getDownloadSize(), txv.getSize()};
                }
                break;
            case VIDEO_STORAGE_TYPE_CC:
                // Looking up a CC wrapper can drop a finished record whose file is gone, so
                // drawing a row can change DownloadController's lists.
                DownloaderWrapper dw = DownloadController.getDownloaderWrapperByVid(item.getVid());
                DownloadInfo ccInfo = dw == null ? null : dw.getDownloadInfo();
                if (CheckUtil.isNotEmpty(ccInfo)) {
                    return new long[]{ccInfo.getStart(), ccInfo.getEnd()};
                }
                break;
            default:
                break;
        }
        // An unknown storage type or a missing record gives {0, 0}, which convert turns into 0
        // percent.
        return new long[]{0, 0};
    }
}
