/*
 * greenDAO row for one queued lecture video download. Each row carries the user and company it
 * belongs to, the video id, storage type and bitrate, the course and cover shown in download
 * lists, and a state string. A selection flag is kept for the UI only and is never stored.
 */
package com.dravadex.yunduoketang.database.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * One lecture video queued for download by a user of a company; state is a DownloadState name.
 */
@Entity
public class DownLoadVideo {
    /**
     * Leave null on insert so greenDAO assigns the next autoincrement key; a set value targets
     * that exact row.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * lessonId, courseId, userId and companyId are primitive longs, so an unset value reads as 0,
     * not null.
     */
    private long lessonId;
    private String vid;
    private String storageType;
    /**
     * Holds a DownloadState constant's name as text, so renaming that constant leaves stored rows
     * whose text no longer matches any name.
     */
    private String state;
    private int bitrate;
    private String videoName;
    private long courseId;
    private String courseName;
    private String cover;
    private long userId;
    private long companyId;
    /**
     * Primitive long; an unset creation time is 0, which sorts before every real timestamp.
     */
    private long createdate;
    @Transient
    private boolean selected;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getLessonId() {
        return lessonId;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getStorageType() {
        return storageType;
    }

    public void setStorageType(String storageType) {
        this.storageType = storageType;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public long getCreatedate() {
        return createdate;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
