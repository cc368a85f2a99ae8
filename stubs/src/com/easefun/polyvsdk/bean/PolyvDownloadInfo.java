// Stand-in for the Polyv SDK's PolyvDownloadInfo (the real SDK is not served here): one download record.
package com.easefun.polyvsdk.bean;

/**
 * In this stub the record only holds values: percent and total change only through their setters
 * or PolyvDownloadSQLiteHelper.update.
 */
public class PolyvDownloadInfo {
    private final String vid;
    private final String duration;
    private final long filesize;
    private final int bitrate;
    private final String title;
    private long percent;
    private long total;

    public PolyvDownloadInfo(String vid, String duration, long filesize, int bitrate, String title) {
        this.vid = vid;
        this.duration = duration;
        this.filesize = filesize;
        this.bitrate = bitrate;
        this.title = title;
    }

    public String getVid() {
        return vid;
    }

    public String getDuration() {
        return duration;
    }

    public long getFilesize() {
        return filesize;
    }

    public int getBitrate() {
        return bitrate;
    }

    public String getTitle() {
        return title;
    }

    public long getPercent() {
        return percent;
    }

    public void setPercent(long percent) {
        this.percent = percent;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
