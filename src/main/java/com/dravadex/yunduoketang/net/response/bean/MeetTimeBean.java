/*
 * A read-only holder for one slot; only the date is numeric, while begin and end stay as strings.
 */
package com.dravadex.yunduoketang.net.response.bean;

/** course/findMeetTime：可约时段 */
public class MeetTimeBean {
    /** 日期（毫秒） */
    private long timeDate;
    private String timeBegin;
    private String timeEnd;
    /** 时长（课时） */
    private int timeLenth;

    public long getTimeDate() {
        return timeDate;
    }

    public String getTimeBegin() {
        return timeBegin;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public int getTimeLenth() {
        return timeLenth;
    }
}
