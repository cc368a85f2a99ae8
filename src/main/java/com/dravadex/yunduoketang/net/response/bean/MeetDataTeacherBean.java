/*
 * One page of bookable teachers; pageNo and totalPage tell a caller whether more pages remain, for
 * example pageNo 2 of totalPage 3.
 */
package com.dravadex.yunduoketang.net.response.bean;

import java.util.List;

/** course/findTeacherCanMeet：一页可约老师 */
public class MeetDataTeacherBean {
    private int pageNo;
    private int totalPage;
    private List<MeetTeacherBean> teachers;

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<MeetTeacherBean> getTeachers() {
        return teachers;
    }
}
