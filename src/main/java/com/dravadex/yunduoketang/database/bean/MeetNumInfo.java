/*
 * greenDAO entity holding two counts, totalClassHour and lessonPlan, under a Long key.
 */
package com.dravadex.yunduoketang.database.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class MeetNumInfo {
    @Id
    private Long id;
    /**
     * Primitive ints, so both counts read 0 until set.
     */
    private int totalClassHour;
    private int lessonPlan;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getTotalClassHour() {
        return totalClassHour;
    }

    public void setTotalClassHour(int totalClassHour) {
        this.totalClassHour = totalClassHour;
    }

    public int getLessonPlan() {
        return lessonPlan;
    }

    public void setLessonPlan(int lessonPlan) {
        this.lessonPlan = lessonPlan;
    }
}
