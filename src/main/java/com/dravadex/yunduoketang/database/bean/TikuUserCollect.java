/*
 * greenDAO row recording that a user collected one topic, with the bank, subject and creation time
 * stored alongside so lists can be narrowed without reading the topic.
 */
package com.dravadex.yunduoketang.database.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A topic the user collected (我收藏的题).
 */
@Entity
public class TikuUserCollect {
    @Id(autoincrement = true)
    private Long id;
    /**
     * userId, tikuId and topicId are primitive longs, so a row cannot tell an unset id from id 0.
     */
    private long userId;
    private long tikuId;
    private int subjectId;
    /**
     * The row holds TikuTopic's id as a plain number; no unique constraint on user and topic is
     * declared here, so one topic can be stored twice if inserted twice.
     */
    private long topicId;
    /**
     * Primitive long; 0 until set.
     */
    private long createTime;

    /**
     * Takes every field in declaration order; a null id lets the autoincrement key be assigned on
     * insert.
     */
    public TikuUserCollect(Long id, long userId, long tikuId, int subjectId, long topicId, long createTime) {
        this.id = id;
        this.userId = userId;
        this.tikuId = tikuId;
        this.subjectId = subjectId;
        this.topicId = topicId;
        this.createTime = createTime;
    }

    public TikuUserCollect() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getTikuId() {
        return tikuId;
    }

    public void setTikuId(long tikuId) {
        this.tikuId = tikuId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
