package com.dravadex.yunduoketang.net.response.bean;

/** 可约老师 */
public class MeetTeacherBean {
    private Long id;
    private Long teacherId;
    private String headpicUrl;
    private String name;
    /** 该时段已被占用 */
    private boolean busy;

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

    public boolean isBusy() {
        return busy;
    }
}
