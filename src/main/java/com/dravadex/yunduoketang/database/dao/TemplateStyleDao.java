/*
 * Stores TemplateStyle entities in the TEMPLATE_STYLE table via ReflectDao: an _id key plus one
 * int column. Static hooks create or drop the table.
 */
package com.dravadex.yunduoketang.database.dao;

import com.dravadex.yunduoketang.database.bean.TemplateStyle;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class TemplateStyleDao extends ReflectDao<TemplateStyle> {
    public static final String TABLENAME = "TEMPLATE_STYLE";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * This is a primitive int column, so it is never null in the entity. The next added column
         * would take ordinal 2.
         */
        public final static Property IndexTemplateStyle = new Property(1, int.class, "indexTemplateStyle", false, "INDEX_TEMPLATE_STYLE");
    }

    public TemplateStyleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.class, false);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
