/*
 * Immutable event set entirely through its constructors; only the lesson id and the state have
 * getters.
 */
package com.dravadex.yunduoketang.view.event;

import com.dravadex.yunduoketang.view.typeEnum.DownloadState;

/** 某一讲视频的下载状态与进度（字节） */
public class DownloadStateEvent {
    private final long lessonid;
    private final String vid;
    private final DownloadState state;
    private final int downloadSize;
    private final int size;

    /**
     * For state changes that carry no progress, both the downloaded size and the total size are 0.
     */
    public DownloadStateEvent(long lessonid, String vid, DownloadState state) {
        this(lessonid, vid, state, 0, 0);
    }

    public DownloadStateEvent(long lessonid, String vid, DownloadState state, int downloadSize, int size) {
        this.lessonid = lessonid;
        this.vid = vid;
        this.state = state;
        this.downloadSize = downloadSize;
        this.size = size;
    }

    public long getLessonid() {
        return lessonid;
    }

    public DownloadState getState() {
        return state;
    }
}
