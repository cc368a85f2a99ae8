/*
 * greenDAO row for one practice or exam a user takes in a subject. It stores the picked topic ids
 * as one comma-joined string together with counts of topics, answered and right ones, the time
 * spent, the position to resume at and whether it was handed in. Answers to its topics are kept in
 * TikuUserExerciseAnswer rows keyed by this row's id.
 */
package com.dravadex.yunduoketang.database.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One exercise of a subject: its topics (ids joined by ','), progress and, once handed in
 * (finishFlag 1), its result. exerciseType 0 练习, 1 考试.
 */
@Entity
public class TikuUserExercise {
    /**
     * Null before insert; afterwards TikuUserExerciseAnswer.exerciseId holds this value.
     */
    @Id(autoincrement = true)
    private Long id;
    private long userId;
    private long tikuId;
    private int subjectId;
    private String name;
    /**
     * 0 or 1 as the class doc says; the setter stores any int, so other values are not rejected.
     */
    private int exerciseType;
    /**
     * Comma-joined topic ids, e.g. "12,15,40" lists three topics; splitting on ',' gives them back
     * in the stored order.
     */
    private String topicIds;
    /**
     * topicNum, doneNum and rightNum are separate counters; nothing here keeps doneNum or rightNum
     * at or below topicNum.
     */
    private int topicNum;
    private int doneNum;
    /**
     * With 8 right out of 10 topics the rate is 80%; integer division 8 / 10 would give 0, so the
     * ratio needs floating point or a multiply by 100 first.
     */
    private int rightNum;
    /**
     * Primitive longs; both start at 0 and their unit is set by the code that writes them.
     */
    private long useTime;
    private long createTime;
    /**
     * 0 while in progress, 1 once handed in; rightNum and useTime hold the result only from then
     * on.
     */
    private int finishFlag;
    /**
     * Position within the topicIds list to reopen at; a primitive int that starts at 0.
     */
    private int currentIndex;

    /**
     * Takes every field in declaration order; a null id lets the autoincrement key be assigned on
     * insert.
     */
    public TikuUserExercise(Long id, long userId, long tikuId, int subjectId, String name, int exerciseType, String topicIds, int topicNum, int doneNum, int rightNum, long useTime, long createTime, int finishFlag, int currentIndex) {
        this.id = id;
        this.userId = userId;
        this.tikuId = tikuId;
        this.subjectId = subjectId;
        this.name = name;
        this.exerciseType = exerciseType;
        this.topicIds = topicIds;
        this.topicNum = topicNum;
        this.doneNum = doneNum;
        this.rightNum = rightNum;
        this.useTime = useTime;
        this.createTime = createTime;
        this.finishFlag = finishFlag;
        this.currentIndex = currentIndex;
    }

    /**
     * Leaves every count, flag and index at 0 and name and topicIds null until set.
     */
    public TikuUserExercise() {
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getExerciseType() {
        return exerciseType;
    }

    public void setExerciseType(int exerciseType) {
        this.exerciseType = exerciseType;
    }

    public String getTopicIds() {
        return topicIds;
    }

    public void setTopicIds(String topicIds) {
        this.topicIds = topicIds;
    }

    public int getTopicNum() {
        return topicNum;
    }

    public void setTopicNum(int topicNum) {
        this.topicNum = topicNum;
    }

    public int getDoneNum() {
        return doneNum;
    }

    public void setDoneNum(int doneNum) {
        this.doneNum = doneNum;
    }

    public int getRightNum() {
        return rightNum;
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getFinishFlag() {
        return finishFlag;
    }

    public void setFinishFlag(int finishFlag) {
        this.finishFlag = finishFlag;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
