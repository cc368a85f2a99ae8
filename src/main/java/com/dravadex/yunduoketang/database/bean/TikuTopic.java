/*
 * greenDAO entity for one question of the local bank, tied to a bank by tikuId and to a subject by
 * subjectId, with its type code, text, right answer, analysis and position. Its options live in
 * TikuTopicOption rows that point back by this row's id.
 */
package com.dravadex.yunduoketang.database.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A question of the local bank. topicType: 1 单选 2 多选 3 判断 4 不定项 5 填空 6 简答; answer holds the
 * right option keys ("AC") or the answer text.
 */
@Entity
public class TikuTopic {
    /**
     * Null before insert; once stored, TikuTopicOption.topicId and the user tables' topicId hold
     * this value.
     */
    @Id(autoincrement = true)
    private Long id;
    private long tikuId;
    private int subjectId;
    /**
     * Codes 1 to 6 as the class doc lists; any other int is stored without complaint, and the
     * no-arg constructor leaves 0, which is none of them.
     */
    private int topicType;
    private String content;
    /**
     * For a multiple choice whose right options are A and C, this holds "AC", matching
     * TikuTopicOption keys letter by letter.
     */
    private String answer;
    private String analysis;
    /**
     * Primitive int position; ordering by it is left to the query that reads topics.
     */
    private int topicOrder;

    /**
     * Takes every field in declaration order; pass a null id for a new row so the autoincrement
     * key is assigned.
     */
    public TikuTopic(Long id, long tikuId, int subjectId, int topicType, String content, String answer, String analysis, int topicOrder) {
        this.id = id;
        this.tikuId = tikuId;
        this.subjectId = subjectId;
        this.topicType = topicType;
        this.content = content;
        this.answer = answer;
        this.analysis = analysis;
        this.topicOrder = topicOrder;
    }

    public TikuTopic() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public int getTopicType() {
        return topicType;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public int getTopicOrder() {
        return topicOrder;
    }

    public void setTopicOrder(int topicOrder) {
        this.topicOrder = topicOrder;
    }
}
