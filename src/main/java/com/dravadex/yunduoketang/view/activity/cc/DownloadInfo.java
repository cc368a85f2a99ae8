/*
 * One download record. Video id, title and definition are fixed at construction. Status and
 * progress are volatile, so a write on one thread is seen by readers on others.
 */
package com.dravadex.yunduoketang.view.activity.cc;

/**
 * CC视频的一条下载记录：start 已下载字节，end 总字节，status 为 Downloader 的状态码（200 下载中，400 完成）
 */
public class DownloadInfo {
    private final String videoId;
    private final String title;
    private final int definition;
    private volatile int status;
    private volatile long start;
    private volatile long end;

    public DownloadInfo(String videoId, String title, int definition, int status, long start, long end) {
        this.videoId = videoId;
        this.title = title;
        this.definition = definition;
        this.status = status;
        this.start = start;
        this.end = end;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public int getDefinition() {
        return definition;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    /**
     * The two fields are written one after the other, so a reader on another thread may see the
     * new start with the old end.
     */
    public void setProgress(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
