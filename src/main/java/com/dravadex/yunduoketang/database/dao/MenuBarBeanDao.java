/*
 * Stores MenuBarBean objects in MENU_BAR_BEAN through ReflectDao: integer _id key, text NAME and
 * PAGE_TYPE, and required integer PAGE_CODE and SEQUENCE.
 */
package com.dravadex.yunduoketang.database.dao;

import com.dravadex.yunduoketang.database.bean.MenuBarBean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class MenuBarBeanDao extends ReflectDao<MenuBarBean> {
    public static final String TABLENAME = "MENU_BAR_BEAN";

    /**
     * Ordinals double as array indexes in ReflectDao: ordinal i is bound to statement slot i + 1
     * and read from cursor column offset + i.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property PageCode = new Property(2, int.class, "pageCode", false, "PAGE_CODE");
        public final static Property PageType = new Property(3, String.class, "pageType", false, "PAGE_TYPE");
        /**
         * A primitive int is always bound, so ReflectDao never writes NULL into this column.
         */
        public final static Property Sequence = new Property(4, int.class, "sequence", false, "SEQUENCE");
    }

    public MenuBarBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.class, false);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
