/*
 * Stores School beans in the SCHOOL table through ReflectDao: an integer _id key plus nullable
 * NAME and SUFFIX text columns.
 */
package com.dravadex.yunduoketang.database.dao;

import com.dravadex.yunduoketang.database.bean.School;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class SchoolDao extends ReflectDao<School> {
    public static final String TABLENAME = "SCHOOL";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * String fields map to TEXT without NOT NULL, so a null name is stored and read back as
         * null.
         */
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Suffix = new Property(2, String.class, "suffix", false, "SUFFIX");
    }

    public SchoolDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // No AUTOINCREMENT, so the id of a deleted highest row can be reused.
        createTable(db, ifNotExists, TABLENAME, Properties.class, false);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
