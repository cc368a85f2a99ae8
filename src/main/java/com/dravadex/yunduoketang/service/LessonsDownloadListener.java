/*
 * Tracks which lessons share one video download, keyed by vid. Every access to the list locks the
 * instance, so download callbacks and the controller can add and remove lessons from different
 * threads. Subclasses iterate a copy taken by lessons().
 */
package com.dravadex.yunduoketang.service;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个vid的下载监听，多个课时共用：保利威和CC的监听都记下监听的课时（各一次）
 */
public abstract class LessonsDownloadListener {
    private final List<Long> lessonidList = new ArrayList<>();
    protected final String vid;

    protected LessonsDownloadListener(long lessonid, String vid) {
        this.vid = vid;
        addLessonid2List(lessonid);
    }

    public synchronized int getListenerNum() {
        return lessonidList.size();
    }

    public synchronized void addLessonid2List(long lessonid) {
        // Duplicates are ignored, so each lesson appears at most once.
        if (!lessonidList.contains(lessonid)) {
            lessonidList.add(lessonid);
        }
    }

    public synchronized void removeLessonidFromList(long lessonid) {
        // The id is boxed so that List.remove(Object) removes the value rather than the element at
        // that index.
        lessonidList.remove(Long.valueOf(lessonid));
    }

    protected synchronized List<Long> lessons() {
        // Returns a copy so callers can iterate while other threads add or remove lessons.
        return new ArrayList<>(lessonidList);
    }
}
