/*
 * Stores Subject beans in SUBJECT via ReflectDao, keyed by a realId field in a REAL_ID column
 * rather than the usual _id.
 */
package com.dravadex.yunduoketang.database.dao;

import com.dravadex.yunduoketang.database.bean.Subject;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class SubjectDao extends ReflectDao<Subject> {
    public static final String TABLENAME = "SUBJECT";

    public static class Properties {
        public final static Property RealId = new Property(0, Long.class, "realId", true, "REAL_ID");
    }

    public SubjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // AUTOINCREMENT keeps SQLite from reusing a REAL_ID, even after the highest row is
        // deleted.
        createTable(db, ifNotExists, TABLENAME, Properties.class, true);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
