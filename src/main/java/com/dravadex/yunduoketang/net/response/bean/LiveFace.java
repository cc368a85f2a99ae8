/*
 * One scheduled lesson; the date and times stay as the server's strings and are not parsed here.
 */
package com.dravadex.yunduoketang.net.response.bean;

/** 直播/面授课次：日期 yyyy-MM-dd，起止时间 HH:mm */
public class LiveFace {
    private String lessonDate;
    private String lessonTimeStart;
    private String lessonTimeEnd;

    public String getLessonDate() {
        return lessonDate;
    }

    public String getLessonTimeStart() {
        return lessonTimeStart;
    }

    public String getLessonTimeEnd() {
        return lessonTimeEnd;
    }
}
