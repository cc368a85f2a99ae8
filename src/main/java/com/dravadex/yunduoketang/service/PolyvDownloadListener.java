/*
 * Receives Polyv SDK progress callbacks for one vid. It writes byte progress to the Polyv download
 * database and moves each lesson sharing that vid through WAITING, DOWNLOGING, COMPLETED or ERROR
 * via YunduoDownloadService's static methods. While a download is in progress, a
 * DownloadStateEvent with current and total is posted on the service's event bus for every lesson
 * that is downloading. Each loop iterates a copy of the lesson list, so lessons can be added or
 * removed during a callback.
 */
package com.dravadex.yunduoketang.service;

import com.easefun.polyvsdk.bean.PolyvDownloadInfo;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.dravadex.yunduoketang.view.event.DownloadStateEvent;
import com.dravadex.yunduoketang.view.typeEnum.DownloadState;

/**
 * 类名：PolyvDownloadListener</br>
 * 描述：保利威视频下载的进度监听，把进度写入保利威下载库，状态写入所有监听的课时</br>
 */
public class PolyvDownloadListener extends LessonsDownloadListener implements IPolyvDownloaderProgressListener {
    /**
     * The service argument is not stored; all state changes go through YunduoDownloadService's
     * static methods.
     */
    public PolyvDownloadListener(YunduoDownloadService service, long lessonid, String vid) {
        super(lessonid, vid);
    }

    @Override
    public void onDownload(long current, long total) {
        // Progress is saved only if the database already has a row for this vid.
        PolyvDownloadInfo info = YunduoDownloadService.getDownloadSQLiteHelper().getDownloadFileByVid(vid);
        if (info != null) {
            YunduoDownloadService.getDownloadSQLiteHelper().update(info, current, total);
        }
        for (long lessonid : lessons()) {
            DownloadState state = YunduoDownloadService.getVideoState(lessonid);
            // A waiting lesson is switched to DOWNLOGING on its first progress tick. A lesson in
            // any state other than WAITING or DOWNLOGING, such as a paused or finished one, is
            // skipped and gets no event.
            if (state == DownloadState.WAITING) {
                YunduoDownloadService.changeVideoState(lessonid, vid, DownloadState.DOWNLOGING);
            } else if (state != DownloadState.DOWNLOGING) {
                continue;
            }
            YunduoDownloadService.getEventBus().post(new DownloadStateEvent(lessonid, vid, DownloadState.DOWNLOGING, (int) current, (int) total));
        }
    }

    @Override
    public void onDownloadSuccess() {
        PolyvDownloadInfo info = YunduoDownloadService.getDownloadSQLiteHelper().getDownloadFileByVid(vid);
        // On success the row is marked finished by setting current equal to total; this is skipped
        // when the stored total is not positive.
        if (info != null && info.getTotal() > 0) {
            YunduoDownloadService.getDownloadSQLiteHelper().update(info, info.getTotal(), info.getTotal());
        }
        for (long lessonid : lessons()) {
            YunduoDownloadService.changeVideoState(lessonid, vid, DownloadState.COMPLETED);
        }
    }

    @Override
    public void onDownloadFail(String reason) {
        // A failure marks every listening lesson ERROR, whatever state it was in.
        for (long lessonid : lessons()) {
            YunduoDownloadService.changeVideoState(lessonid, vid, DownloadState.ERROR);
        }
    }
}
