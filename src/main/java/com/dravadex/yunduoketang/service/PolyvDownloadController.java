/*
 * Keeps one PolyvDownloadListener per vid in a static map shared by all callers. Adding a lesson
 * either creates the listener or registers the lesson on the existing one. Removing a lesson drops
 * the map entry once no lesson is left, and the boolean result tells the caller whether the vid is
 * still being listened to.
 */
package com.dravadex.yunduoketang.service;

import java.util.HashMap;
import java.util.Map;

/**
 * 类名：PolyvDownloadController</br>
 * 描述：保利威视频的下载监听管理，每个vid一个监听器，多个课时共用</br>
 */
public class PolyvDownloadController {
    private static final Map<String, PolyvDownloadListener> listeners = new HashMap<>();

    public static PolyvDownloadListener addPolyvDownloadListener(YunduoDownloadService service, long lessonid, String vid) {
        // Locking the map makes the lookup and insert atomic, so two lessons starting the same vid
        // get one shared listener.
        synchronized (listeners) {
            PolyvDownloadListener listener = listeners.get(vid);
            if (listener == null) {
                // A new listener already holds this lesson through its constructor, so it is not
                // added again.
                listener = new PolyvDownloadListener(service, lessonid, vid);
                listeners.put(vid, listener);
            } else {
                listener.addLessonid2List(lessonid);
            }
            return listener;
        }
    }

    /**
     * 移除监听的课程，返回监听器是否仍有监听
     */
    public static boolean clearPolyvDownloadListener(long lessonid, String vid) {
        synchronized (listeners) {
            PolyvDownloadListener listener = listeners.get(vid);
            if (listener == null) {
                return false;
            }
            listener.removeLessonidFromList(lessonid);
            // For example, with two lessons on one vid, removing the first returns true and keeps
            // the listener; removing the second empties it, drops the entry and returns false.
            if (listener.getListenerNum() > 0) {
                return true;
            }
            listeners.remove(vid);
            return false;
        }
    }
}
