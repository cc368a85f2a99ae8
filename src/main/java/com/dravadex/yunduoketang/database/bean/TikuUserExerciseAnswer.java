/*
 * greenDAO row holding a user's answer to one topic within one exercise, whether it was right and
 * whether the user marked it.
 */
package com.dravadex.yunduoketang.database.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The user's answer to one topic of an exercise, and whether it is marked (signFlag 1).
 */
@Entity
public class TikuUserExerciseAnswer {
    @Id(autoincrement = true)
    private Long id;
    /**
     * exerciseId holds TikuUserExercise's id and topicId holds TikuTopic's id, both as plain longs
     * that read 0 when unset.
     */
    private long exerciseId;
    private long topicId;
    /**
     * A string like TikuTopic.answer, e.g. "AC" for options A and C; null while the topic is
     * unanswered.
     */
    private String userAnswer;
    /**
     * rightFlag and signFlag are int flags; signFlag 1 marks the topic, and both start at 0.
     */
    private int rightFlag;
    private int signFlag;

    /**
     * Takes every field in declaration order; a null id lets the autoincrement key be assigned on
     * insert.
     */
    public TikuUserExerciseAnswer(Long id, long exerciseId, long topicId, String userAnswer, int rightFlag, int signFlag) {
        this.id = id;
        this.exerciseId = exerciseId;
        this.topicId = topicId;
        this.userAnswer = userAnswer;
        this.rightFlag = rightFlag;
        this.signFlag = signFlag;
    }

    public TikuUserExerciseAnswer() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(long exerciseId) {
        this.exerciseId = exerciseId;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public int getRightFlag() {
        return rightFlag;
    }

    public void setRightFlag(int rightFlag) {
        this.rightFlag = rightFlag;
    }

    public int getSignFlag() {
        return signFlag;
    }

    public void setSignFlag(int signFlag) {
        this.signFlag = signFlag;
    }
}
