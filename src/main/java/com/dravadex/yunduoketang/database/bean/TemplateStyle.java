/*
 * greenDAO entity storing one integer template style index under a Long key.
 */
package com.dravadex.yunduoketang.database.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class TemplateStyle {
    @Id
    private Long id;
    /**
     * Primitive int, so an unset style reads as 0.
     */
    private int indexTemplateStyle;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getIndexTemplateStyle() {
        return indexTemplateStyle;
    }

    public void setIndexTemplateStyle(int indexTemplateStyle) {
        this.indexTemplateStyle = indexTemplateStyle;
    }
}
