/*
 * One chapter holding its lectures; the list is null when the JSON omits it.
 */
package com.dravadex.yunduoketang.net.response.bean;

import java.util.List;

/** 课程视频列表中的一章 */
public class VideoCourseBean {
    private List<YunduoLecture> lectures;

    public List<YunduoLecture> getLectures() {
        return lectures;
    }
}
