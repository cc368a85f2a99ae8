package com.dravadex.yunduoketang.database.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class SubmitStudyProgressBean {
    @Id
    private Long id;
    long userId;
    long classTypeId;
    long lectureId;
    long studyLength;
    long totalMills ;
    int isSync = 0;

    @Generated(hash = 1979963031)
    public SubmitStudyProgressBean(Long id, long userId, long classTypeId,
                                   long lectureId, long studyLength, long totalMills,
                                   int isSync) {
        this.id = id;
        this.userId = userId;
        this.classTypeId = classTypeId;
        this.lectureId = lectureId;
        this.studyLength = studyLength;
        this.totalMills = totalMills;
        this.isSync = isSync;
    }

    @Generated(hash = 1856417754)
    public SubmitStudyProgressBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getClassTypeId() {
        return this.classTypeId;
    }

    public void setClassTypeId(long classTypeId) {
        this.classTypeId = classTypeId;
    }

    public long getLectureId() {
        return this.lectureId;
    }

    public void setLectureId(long lectureId) {
        this.lectureId = lectureId;
    }

    public long getStudyLength() {
        return this.studyLength;
    }

    public void setStudyLength(long studyLength) {
        this.studyLength = studyLength;
    }

    public long getTotalMills() {
        return this.totalMills;
    }

    public void setTotalMills(long totalMills) {
        this.totalMills = totalMills;
    }

    public int getIsSync() {
        return this.isSync;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }
}
