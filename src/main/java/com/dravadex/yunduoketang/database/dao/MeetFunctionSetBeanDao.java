/*
 * Stores MeetFunctionSetBean objects in MEET_FUNCTION_SET_BEAN via ReflectDao, keyed by an integer
 * _id that is the table's only column.
 */
package com.dravadex.yunduoketang.database.dao;

import com.dravadex.yunduoketang.database.bean.MeetFunctionSetBean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class MeetFunctionSetBeanDao extends ReflectDao<MeetFunctionSetBean> {
    public static final String TABLENAME = "MEET_FUNCTION_SET_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public MeetFunctionSetBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.class, false);
    }

    /**
     * Dropping removes every stored row; with ifExists false, execSQL throws when the table is
     * absent.
     */
    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
