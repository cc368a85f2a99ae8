/*
 * Receives download callbacks from the Tencent VOD SDK for one video and passes them to every
 * lesson that uses that video. It keeps a list of lesson ids without duplicates. Progress and
 * finish callbacks first write the SDK's play path and sizes to the TXDownLoadVideo table. They
 * then update each lesson's state through YunduoDownloadService, and progress also posts a
 * DownloadStateEvent on its event bus. Errors mark every listed lesson as ERROR.
 */
package com.dravadex.yunduoketang.service;

import com.easefun.polyvsdk.bean.PolyvDownloadInfo;
import com.tencent.rtmp.downloader.ITXVodDownloadListener;
import com.tencent.rtmp.downloader.TXVodDownloadMediaInfo;
import com.dravadex.yunduoketang.database.bean.TXDownLoadVideo;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.view.event.DownloadStateEvent;
import com.dravadex.yunduoketang.view.typeEnum.DownloadState;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名：TencentDownloadListener</br>
 */
public class TencentDownloadListener implements ITXVodDownloadListener {
    String TAG = getClass().getSimpleName();
    /**
     * Each id appears at most once because addLessonid2List checks isContain first, so
     * getListenerNum counts distinct lessons.
     */
    List<Long> lessonidList = new ArrayList<Long>();
    private String vid;
    private long total;
    YunduoDownloadService service;


    /**
     * The vid stored here is the one error callbacks report; progress and finish read the file id
     * from the SDK info instead.
     */
    public TencentDownloadListener(YunduoDownloadService service, long lessonid, String vid) {
        addLessonid2List(lessonid);
        this.vid = vid;
        this.service = service;
    }

    public int getListenerNum() {
        return lessonidList.size();
    }

    public void addLessonid2List(long lessonid) {
        if (!isContain(lessonid)) {
            lessonidList.add(lessonid);
        }
    }

    /**
     * Removing the first match is enough because addLessonid2List keeps ids unique; an absent id
     * leaves the list unchanged.
     */
    public void removeLessonidFromList(long lessonid) {
        if (CheckUtil.isNotEmpty(lessonidList)) {
            int p = -1;
            for (int i = 0; i < lessonidList.size(); i++) {
                long lid = lessonidList.get(i);
                if (lid == lessonid) {
                    p = i;
                    break;
                }
            }

            if (p >= 0) {
                lessonidList.remove(p);
            }
        }
    }

    public boolean isContain(long lessonid) {
        if (CheckUtil.isNotEmpty(lessonidList)) {
            for (long lid : lessonidList) {
                if (lessonid == lid) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void onDownloadStart(TXVodDownloadMediaInfo txVodDownloadMediaInfo) {

    }

    @Override
    public void onDownloadProgress(TXVodDownloadMediaInfo txVodDownloadMediaInfo) {
        String playPath = txVodDownloadMediaInfo.getPlayPath();


        // This local vid, read from the auth builder's file id, shadows the field and keys both
        // the stored row and the posted events.
        String vid = txVodDownloadMediaInfo.getDataSource().getAuthBuilder().getFileId();

        TXDownLoadVideo video = new TXDownLoadVideo();
        video.setVid(vid);
        video.setPlayPath(playPath);
        video.setSize(txVodDownloadMediaInfo.getSize());
        video.setDownloadSize(txVodDownloadMediaInfo.getDownloadSize());

        // The row is written on every progress callback, even when no lesson is listening.
        SqlUtil.insertOrUpdateTXDownLoadVideo(YunduoDownloadService.getMDaoSession(), video);
        if (CheckUtil.isNotEmpty(lessonidList)) {
            for (long lessonid : lessonidList) {
                DownloadState state = YunduoDownloadService.getInstance().getVideoState(lessonid);
                // A lesson already COMPLETED is skipped. Lessons after it in the list still get
                // their state change and event.
                if (state == DownloadState.COMPLETED) {
                    continue;
                } else if (state != DownloadState.DOWNLOGING) {
                    state = DownloadState.DOWNLOGING;
                    YunduoDownloadService.changeVideoState(lessonid, vid, state);
                }


                int downLoadSize = txVodDownloadMediaInfo.getDownloadSize();
                int size = txVodDownloadMediaInfo.getSize();

                // Sizes are reread from the SDK info for each lesson and posted as downloaded and
                // total, for example 3000 of 12000 when a quarter is done.
                YunduoDownloadService.getEventBus().post(new DownloadStateEvent(lessonid, vid, DownloadState.DOWNLOGING, downLoadSize, size));
            }
        }
    }

    @Override
    public int hlsKeyVerify(TXVodDownloadMediaInfo txVodDownloadMediaInfo, String url, byte[] key) {
        return 0;
    }

    @Override
    public void onDownloadStop(TXVodDownloadMediaInfo txVodDownloadMediaInfo) {

    }

    @Override
    public void onDownloadFinish(TXVodDownloadMediaInfo txVodDownloadMediaInfo) {
        String playPath = txVodDownloadMediaInfo.getPlayPath();


        String vid = txVodDownloadMediaInfo.getDataSource().getAuthBuilder().getFileId();
        TXDownLoadVideo video = new TXDownLoadVideo();
        video.setVid(vid);
        video.setPlayPath(playPath);
        video.setSize(txVodDownloadMediaInfo.getSize());
        video.setDownloadSize(txVodDownloadMediaInfo.getDownloadSize());

        SqlUtil.insertOrUpdateTXDownLoadVideo(YunduoDownloadService.getMDaoSession(), video);
        if (CheckUtil.isNotEmpty(lessonidList)) {
            for (long lessonid : lessonidList) {

                // total starts at 0 and is assigned nowhere else in this class. When a Polyv
                // record exists for the vid, it is therefore updated with 1 and 1, so progress
                // equals total.
                if (total == 0) {
                    total = 1;
                }

                PolyvDownloadInfo downloadInfo = YunduoDownloadService.getDownloadSQLiteHelper().getDownloadFileByVid(vid);
                if (CheckUtil.isNotEmpty(downloadInfo)) {
                    YunduoDownloadService.getDownloadSQLiteHelper().update(downloadInfo, total,total);
                }

                // Every listed lesson is marked COMPLETED, including lessons already completed;
                // unlike on progress, no event is posted here.
                YunduoDownloadService.changeVideoState(lessonid, vid, DownloadState.COMPLETED);

            }
        }
    }

    @Override
    public void onDownloadError(TXVodDownloadMediaInfo txVodDownloadMediaInfo, int errorCode, String reason) {


        if (CheckUtil.isNotEmpty(lessonidList)) {
            for (long lessonid : lessonidList) {


                // Uses the vid given at construction, not the file id from the SDK info, and
                // leaves the stored row unchanged.
                YunduoDownloadService.changeVideoState(lessonid, vid, DownloadState.ERROR);
            }
        }
    }


}
