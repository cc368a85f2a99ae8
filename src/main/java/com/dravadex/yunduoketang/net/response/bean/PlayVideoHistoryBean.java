/*
 * Holds the two record ids returned for a playback; each is 0 when absent from the JSON.
 */
package com.dravadex.yunduoketang.net.response.bean;

/** course/playVideo：提交学习进度时回传的记录 id */
public class PlayVideoHistoryBean {
    private long historyId;
    private long historyAllId;

    public long getHistoryId() {
        return historyId;
    }

    public long getHistoryAllId() {
        return historyAllId;
    }
}
