/*
 * greenDAO entity for one answer option of a bank question, pointing at its topic by topicId and
 * holding its key letter, text and position.
 */
package com.dravadex.yunduoketang.database.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One option of a TikuTopic, keyed "A", "B"... in optionOrder.
 */
@Entity
public class TikuTopicOption {
    @Id(autoincrement = true)
    private Long id;
    /**
     * Holds the owning TikuTopic's id as a plain long; 0 when unset.
     */
    private long topicId;
    /**
     * Compared letter by letter with TikuTopic.answer: with answer "AC", option "C" is right and
     * "B" is not.
     */
    private String optionKey;
    private String content;
    /**
     * Options read back in ascending optionOrder give keys in the order "A", "B" and so on, as the
     * class doc states.
     */
    private int optionOrder;

    /**
     * Takes every field in declaration order; a null id lets the autoincrement key be assigned on
     * insert.
     */
    public TikuTopicOption(Long id, long topicId, String optionKey, String content, int optionOrder) {
        this.id = id;
        this.topicId = topicId;
        this.optionKey = optionKey;
        this.content = content;
        this.optionOrder = optionOrder;
    }

    public TikuTopicOption() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public String getOptionKey() {
        return optionKey;
    }

    public void setOptionKey(String optionKey) {
        this.optionKey = optionKey;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getOptionOrder() {
        return optionOrder;
    }

    public void setOptionOrder(int optionOrder) {
        this.optionOrder = optionOrder;
    }
}
