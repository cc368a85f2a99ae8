/*
 * greenDAO entity for one menu bar entry: its label, page code and page type, and a sequence
 * number.
 */
package com.dravadex.yunduoketang.database.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class MenuBarBean {
    @Id
    private Long id;
    private String name;
    private int pageCode;
    private String pageType;
    /**
     * Primitive int, so an entry never given a sequence holds 0 and comes first when entries are
     * sorted ascending by it.
     */
    private int sequence;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPageCode() {
        return pageCode;
    }

    public void setPageCode(int pageCode) {
        this.pageCode = pageCode;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
}
