/*
 * A bookable teacher entry; id and teacherId are boxed Longs, so either is null when missing from
 * the JSON.
 */
package com.dravadex.yunduoketang.net.response.bean;

/** 可约老师 */
public class MeetTeacherBean {
    private Long id;
    private Long teacherId;
    private String headpicUrl;
    private String name;

    public Long getId() {
        return id;
    }

    public Long getTeacherId() {
        return teacherId;
    }

    public String getHeadpicUrl() {
        return headpicUrl;
    }

    public String getName() {
        return name;
    }
}
