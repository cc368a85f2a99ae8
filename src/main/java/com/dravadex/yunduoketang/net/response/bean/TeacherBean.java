/*
 * A teacher list entry: name, avatar URL, popularity as an integer and rating as a double, all
 * read-only after parsing.
 */
package com.dravadex.yunduoketang.net.response.bean;

/** teacher/teacherList：名师 */
public class TeacherBean {
    private long id;
    private String name;
    private String headpicUrl;
    private int popularity;
    private double rating;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadpicUrl() {
        return headpicUrl;
    }

    public int getPopularity() {
        return popularity;
    }

    public double getRating() {
        return rating;
    }
}
