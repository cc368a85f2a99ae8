/*
 * Immutable value: the three counts are fixed by the constructor and only read through getters,
 * with no check that they are non-negative or consistent.
 */
package com.dravadex.yunduoketang.view.bean;

/**
 * A subject's exercise counts: collected topics, wrong topics and finished exercises.
 */
public class DisciplineBean {
    private long cllectNum;
    private long wrongNum;
    private long studyNum;

    public DisciplineBean(long cllectNum, long wrongNum, long studyNum) {
        this.cllectNum = cllectNum;
        this.wrongNum = wrongNum;
        this.studyNum = studyNum;
    }

    public long getCllectNum() {
        return cllectNum;
    }

    public long getWrongNum() {
        return wrongNum;
    }

    public long getStudyNum() {
        return studyNum;
    }
}
