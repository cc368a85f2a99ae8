/*
 * Turns the polled progress of one CC download into per-lesson states in YunduoDownloadService,
 * because one video can back several lessons. For each lesson, update checks the wrapper's failure
 * flag and the SDK status against the lesson's current state and writes a new state only on a
 * change. A progress event is posted when a waiting lesson starts. For a lesson already
 * downloading, an event is posted only when the downloaded offset has moved since the previous
 * poll.
 */
package com.dravadex.yunduoketang.view.activity.cc.downloadutil;

import com.bokecc.sdk.mobile.download.Downloader;
import com.dravadex.yunduoketang.service.LessonsDownloadListener;
import com.dravadex.yunduoketang.service.YunduoDownloadService;
import com.dravadex.yunduoketang.view.activity.cc.DownloadInfo;
import com.dravadex.yunduoketang.view.event.DownloadStateEvent;
import com.dravadex.yunduoketang.view.typeEnum.DownloadState;

/**
 * CC下载的监听器（一个vid一个，多个课时共用），由 DownloadController.update 每200ms调用一次
 */
public class CCDownloadListener extends LessonsDownloadListener {
    private long lastStart = -1;

    public CCDownloadListener(long lessonid, String vid) {
        super(lessonid, vid);
    }

    void update(DownloaderWrapper wrapper) {
        DownloadInfo info = wrapper.getDownloadInfo();
        // The movement check is computed once per poll, before the loop, so every lesson of this
        // vid sees the same answer.
        boolean moved = info.getStart() != lastStart;
        lastStart = info.getStart();
        for (long lessonid : lessons()) {
            DownloadState state = YunduoDownloadService.getVideoState(lessonid);
            // A failure reported by the SDK takes priority over any status value, so ERROR is set
            // even if the status field says otherwise.
            if (wrapper.isFailed()) {
                if (state != DownloadState.ERROR) {
                    YunduoDownloadService.changeVideoState(lessonid, vid, DownloadState.ERROR);
                }
            } else if (info.getStatus() == Downloader.FINISH) {
                if (state != DownloadState.COMPLETED) {
                    YunduoDownloadService.changeVideoState(lessonid, vid, DownloadState.COMPLETED);
                }
            } else if (info.getStatus() == Downloader.DOWNLOAD && (state == DownloadState.WAITING
                    || state == DownloadState.DOWNLOGING && moved)) {
                if (state == DownloadState.WAITING) {
                    YunduoDownloadService.changeVideoState(lessonid, vid, DownloadState.DOWNLOGING);
                }
                YunduoDownloadService.getEventBus().post(new DownloadStateEvent(lessonid, vid,
                        DownloadState.DOWNLOGING, (int) info.getStart(), (int) info.getEnd()));
            }
        }
    }
}
