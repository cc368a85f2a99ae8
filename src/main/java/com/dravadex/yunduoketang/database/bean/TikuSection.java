/*
 * Holds one section row as a greenDAO entity that can also be shown directly in a
 * BaseRecyclerViewAdapterHelper multi-type list, because it implements MultiItemEntity. All fields
 * are plain values read and written through getters and setters. Its only behaviour is the fixed
 * item type that such an adapter reads to pick a layout.
 */
package com.dravadex.yunduoketang.database.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class TikuSection implements MultiItemEntity {

    /**
     * A null id on insert lets greenDAO and SQLite assign the next key. remote_id is a separate
     * column, so the local key and remote_id need not match.
     */
    @Id(autoincrement = true)
    private Long id;
    private int remote_id;
    int chapter_id;
    int topic_num;
    String section_name;
    int section_order;
    int del_flag;
    int company_id;
    int tiku_category_id;
    int tiku_subject_id;

    public int getTopic_num() {
        return topic_num;
    }

    public void setTopic_num(int topic_num) {
        this.topic_num = topic_num;
    }

    /**
     * topic_num is not a parameter here, so an instance built with this constructor keeps
     * topic_num at 0 until setTopic_num is called.
     */
    public TikuSection(Long id, int remote_id, int chapter_id, String section_name, int section_order, int del_flag, int company_id, int tiku_category_id, int tiku_subject_id) {
        this.id = id;
        this.remote_id = remote_id;
        this.chapter_id = chapter_id;
        this.section_name = section_name;
        this.section_order = section_order;
        this.del_flag = del_flag;
        this.company_id = company_id;
        this.tiku_category_id = tiku_category_id;
        this.tiku_subject_id = tiku_subject_id;
    }

    public TikuSection() {
    }

    /**
     * Every section reports item type 1. A multi-type adapter maps each item type to one layout,
     * so any other item class shown in the same list needs a different value to get a different
     * layout.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getRemote_id() {
        return remote_id;
    }

    public void setRemote_id(int remote_id) {
        this.remote_id = remote_id;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getSection_name() {
        return section_name;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }

    public int getSection_order() {
        return section_order;
    }

    public void setSection_order(int section_order) {
        this.section_order = section_order;
    }

    public int getDel_flag() {
        return del_flag;
    }

    public void setDel_flag(int del_flag) {
        this.del_flag = del_flag;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public int getTiku_category_id() {
        return tiku_category_id;
    }

    public void setTiku_category_id(int tiku_category_id) {
        this.tiku_category_id = tiku_category_id;
    }

    public int getTiku_subject_id() {
        return tiku_subject_id;
    }

    public void setTiku_subject_id(int tiku_subject_id) {
        this.tiku_subject_id = tiku_subject_id;
    }
}
