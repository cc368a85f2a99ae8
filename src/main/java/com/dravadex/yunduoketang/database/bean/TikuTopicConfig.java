/*
 * Stores one configuration row of topic counts and flags as a greenDAO entity. All behaviour is
 * field access through getters and setters, plus one field that carries a default value. The boxed
 * Integer fields can hold null, which the int fields cannot. Readers of the Integer getters must
 * therefore handle null before treating the result as a number.
 */
package com.dravadex.yunduoketang.database.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class TikuTopicConfig {
    /**
     * A null id on insert lets greenDAO and SQLite assign the next key, so a new config object
     * should be inserted with its id left null.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Fields declared as int cannot be null and read as 0 on any object whose setter or
     * constructor argument never supplied a value.
     */
    int nologinTopicFlag;
    int nologinTopicNum;
    int sectionTopicFlag;
    /**
     * Unlike nologinTopicNum, sectionTopicNum is held as a String. Any numeric use of it needs a
     * parse step, and that step can fail on null or non-numeric text.
     */
    String sectionTopicNum;
    /**
     * The TOPIC_OF_* fields and freeStuTry are Integer, so an unset value stays null rather than
     * 0. Unboxing a null returned by their getters into an int throws NullPointerException.
     */
    Integer TOPIC_OF_ALL;
    Integer TOPIC_OF_PAST;
    Integer TOPIC_OF_MODEL;
    Integer TOPIC_OF_ALL_NOT_PAPER;
    Integer TOPIC_OF_AFTER_CLASS;
    Integer TOPIC_OF_EXAM;
    Integer freeStuTry;
    /**
     * getTopicNum starts at 15 only for objects made with the no-argument constructor. The full
     * constructor replaces it with whatever value is passed, including 0.
     */
    int getTopicNum = 15;

    public TikuTopicConfig() {
    }

    /**
     * Takes every column in declaration order. getTopicNum comes last, and the value passed for it
     * overrides the default of 15.
     */
    public TikuTopicConfig(Long id, int nologinTopicFlag, int nologinTopicNum, int sectionTopicFlag, String sectionTopicNum, Integer TOPIC_OF_ALL, Integer TOPIC_OF_PAST, Integer TOPIC_OF_MODEL, Integer TOPIC_OF_ALL_NOT_PAPER, Integer TOPIC_OF_AFTER_CLASS, Integer TOPIC_OF_EXAM, Integer freeStuTry, int getTopicNum) {
        this.id = id;
        this.nologinTopicFlag = nologinTopicFlag;
        this.nologinTopicNum = nologinTopicNum;
        this.sectionTopicFlag = sectionTopicFlag;
        this.sectionTopicNum = sectionTopicNum;
        this.TOPIC_OF_ALL = TOPIC_OF_ALL;
        this.TOPIC_OF_PAST = TOPIC_OF_PAST;
        this.TOPIC_OF_MODEL = TOPIC_OF_MODEL;
        this.TOPIC_OF_ALL_NOT_PAPER = TOPIC_OF_ALL_NOT_PAPER;
        this.TOPIC_OF_AFTER_CLASS = TOPIC_OF_AFTER_CLASS;
        this.TOPIC_OF_EXAM = TOPIC_OF_EXAM;
        this.freeStuTry = freeStuTry;
        this.getTopicNum = getTopicNum;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getNologinTopicFlag() {
        return nologinTopicFlag;
    }

    public void setNologinTopicFlag(int nologinTopicFlag) {
        this.nologinTopicFlag = nologinTopicFlag;
    }

    public int getNologinTopicNum() {
        return nologinTopicNum;
    }

    public void setNologinTopicNum(int nologinTopicNum) {
        this.nologinTopicNum = nologinTopicNum;
    }

    public int getSectionTopicFlag() {
        return sectionTopicFlag;
    }

    public void setSectionTopicFlag(int sectionTopicFlag) {
        this.sectionTopicFlag = sectionTopicFlag;
    }

    public String getSectionTopicNum() {
        return sectionTopicNum;
    }

    public void setSectionTopicNum(String sectionTopicNum) {
        this.sectionTopicNum = sectionTopicNum;
    }

    public Integer getTOPIC_OF_ALL() {
        return TOPIC_OF_ALL;
    }

    public void setTOPIC_OF_ALL(Integer TOPIC_OF_ALL) {
        this.TOPIC_OF_ALL = TOPIC_OF_ALL;
    }

    public Integer getTOPIC_OF_PAST() {
        return TOPIC_OF_PAST;
    }

    public void setTOPIC_OF_PAST(Integer TOPIC_OF_PAST) {
        this.TOPIC_OF_PAST = TOPIC_OF_PAST;
    }

    public Integer getTOPIC_OF_MODEL() {
        return TOPIC_OF_MODEL;
    }

    public void setTOPIC_OF_MODEL(Integer TOPIC_OF_MODEL) {
        this.TOPIC_OF_MODEL = TOPIC_OF_MODEL;
    }

    public Integer getTOPIC_OF_ALL_NOT_PAPER() {
        return TOPIC_OF_ALL_NOT_PAPER;
    }

    public void setTOPIC_OF_ALL_NOT_PAPER(Integer TOPIC_OF_ALL_NOT_PAPER) {
        this.TOPIC_OF_ALL_NOT_PAPER = TOPIC_OF_ALL_NOT_PAPER;
    }

    public Integer getTOPIC_OF_AFTER_CLASS() {
        return TOPIC_OF_AFTER_CLASS;
    }

    public void setTOPIC_OF_AFTER_CLASS(Integer TOPIC_OF_AFTER_CLASS) {
        this.TOPIC_OF_AFTER_CLASS = TOPIC_OF_AFTER_CLASS;
    }

    public Integer getTOPIC_OF_EXAM() {
        return TOPIC_OF_EXAM;
    }

    public void setTOPIC_OF_EXAM(Integer TOPIC_OF_EXAM) {
        this.TOPIC_OF_EXAM = TOPIC_OF_EXAM;
    }

    public Integer getFreeStuTry() {
        return freeStuTry;
    }

    public void setFreeStuTry(Integer freeStuTry) {
        this.freeStuTry = freeStuTry;
    }

    /**
     * The field itself is named getTopicNum, so its accessor pair is getGetTopicNum and
     * setGetTopicNum.
     */
    public int getGetTopicNum() {
        return getTopicNum;
    }

    public void setGetTopicNum(int getTopicNum) {
        this.getTopicNum = getTopicNum;
    }
}
