package com.dravadex.yunduoketang.database.bean;

/**
 * Base of the entities whose tables no code reads or writes yet: the row key only. Each table
 * still has its own entity class, as a DaoSession maps entity classes to DAOs.
 */
public class IdBean {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
