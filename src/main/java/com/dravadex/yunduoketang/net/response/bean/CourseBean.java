/*
 * Course details parsed from JSON and exposed only through getters, with no setters.
 */
package com.dravadex.yunduoketang.net.response.bean;

/** 课程详情 */
public class CourseBean {
    private long id;
    private String name;
    private String cover;
    private boolean dataValid;
    private boolean meet;
    private int videoFlag;
    private long comId;
    /** 完成学习的进度阈值（0-100） */
    private double studyFinishPercent;
    /** 有效学习的进度阈值（0-100） */
    private double studyCountPercent;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public boolean isDataValid() {
        return dataValid;
    }

    public boolean isMeet() {
        return meet;
    }

    public int getVideoFlag() {
        return videoFlag;
    }

    public long getComId() {
        return comId;
    }

    /**
     * Returns the threshold as stored on the 0 to 100 scale, so 80.0 means 80 percent, not 0.8.
     */
    public double getStudyFinishPercentDouble() {
        return studyFinishPercent;
    }

    public double getStudyCountPercentDouble() {
        return studyCountPercent;
    }
}
