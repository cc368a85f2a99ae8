/*
 * greenDAO row for a locally picked teacher time slot. It keeps its own autoincrement table key
 * apart from the id of the teacher entry it copies, and stores the teacher's name and picture with
 * the slot's date, begin and end text and length.
 */
package com.dravadex.yunduoketang.database.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A teacher time slot chosen locally for booking; key is the row key, id the teacher entry's id.
 */
@Entity
public class TeacherHourBean {
    /**
     * key, not id, is the primary key; changing id never changes which row an update or delete
     * hits.
     */
    @Id(autoincrement = true)
    private Long key;
    /**
     * Boxed Long, so it can stay null when the slot came without an entry id.
     */
    private Long id;
    private Long teacherId;
    private String headpicUrl;
    private String teachername;
    /**
     * The date is a long while begin and end are strings, so the two forms must be combined by
     * whoever shows or compares slots.
     */
    private long timeDate;
    private String timeBegin;
    private String timeEnd;
    /**
     * Primitive int, so a slot saved without a length holds 0.
     */
    private int timeLenth;

    public Long getKey() {
        return key;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Long teacherId) {
        this.teacherId = teacherId;
    }

    public String getHeadpicUrl() {
        return headpicUrl;
    }

    public void setHeadpicUrl(String headpicUrl) {
        this.headpicUrl = headpicUrl;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public long getTimeDate() {
        return timeDate;
    }

    public void setTimeDate(long timeDate) {
        this.timeDate = timeDate;
    }

    public String getTimeBegin() {
        return timeBegin;
    }

    public void setTimeBegin(String timeBegin) {
        this.timeBegin = timeBegin;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    public int getTimeLenth() {
        return timeLenth;
    }

    public void setTimeLenth(int timeLenth) {
        this.timeLenth = timeLenth;
    }
}
