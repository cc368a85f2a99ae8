/*
 * Stores MeetNumInfo beans in MEET_NUM_INFO via ReflectDao: an integer _id key plus two integer
 * counts.
 */
package com.dravadex.yunduoketang.database.dao;

import com.dravadex.yunduoketang.database.bean.MeetNumInfo;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class MeetNumInfoDao extends ReflectDao<MeetNumInfo> {
    public static final String TABLENAME = "MEET_NUM_INFO";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive int columns are created NOT NULL, and a NULL read from them leaves the field's
         * current value in place instead of failing.
         */
        public final static Property TotalClassHour = new Property(1, int.class, "totalClassHour", false, "TOTAL_CLASS_HOUR");
        public final static Property LessonPlan = new Property(2, int.class, "lessonPlan", false, "LESSON_PLAN");
    }

    public MeetNumInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false this runs CREATE TABLE "MEET_NUM_INFO" ("_id" INTEGER PRIMARY
        // KEY,"TOTAL_CLASS_HOUR" INTEGER NOT NULL,"LESSON_PLAN" INTEGER NOT NULL);
        createTable(db, ifNotExists, TABLENAME, Properties.class, false);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
