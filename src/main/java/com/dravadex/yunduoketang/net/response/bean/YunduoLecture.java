/*
 * One lecture with its name, storage type and two video ids. studyLength is the only field with a
 * setter, so a resume position can be updated after parsing.
 */
package com.dravadex.yunduoketang.net.response.bean;

/** 一讲视频 */
public class YunduoLecture {
    private long id;
    private String lectureName;
    private String storageType;
    private String webVideoId;
    private String videoCcId;
    /** 上次学到的位置（秒） */
    private int studyLength;

    public long getId() {
        return id;
    }

    public String getLectureName() {
        return lectureName;
    }

    public String getStorageType() {
        return storageType;
    }

    public String getWebVideoId() {
        return webVideoId;
    }

    public String getVideoCcId() {
        return videoCcId;
    }

    public int getStudyLength() {
        return studyLength;
    }

    /**
     * Overwrites the resume position in place; for example, 125 means resume at two minutes five
     * seconds.
     */
    public void setStudyLength(int studyLength) {
        this.studyLength = studyLength;
    }
}
