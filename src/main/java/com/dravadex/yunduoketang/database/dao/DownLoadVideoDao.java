/*
 * Persists DownLoadVideo beans in DOWN_LOAD_VIDEO through ReflectDao, thirteen columns from an
 * autoincrement _id to CREATEDATE; every column other than the key and the String columns is a
 * primitive and so is created NOT NULL.
 */
package com.dravadex.yunduoketang.database.dao;

import com.dravadex.yunduoketang.database.bean.DownLoadVideo;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class DownLoadVideoDao extends ReflectDao<DownLoadVideo> {
    public static final String TABLENAME = "DOWN_LOAD_VIDEO";

    public static class Properties {
        /**
         * Ordinals 0 to 12 index ReflectDao's field array, statement slot ordinal + 1 and cursor
         * column offset + ordinal, so they must stay contiguous and unique.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * LessonId is a primitive long: it is always bound, and a NULL read from the column leaves
         * the field's existing value.
         */
        public final static Property LessonId = new Property(1, long.class, "lessonId", false, "LESSON_ID");
        public final static Property Vid = new Property(2, String.class, "vid", false, "VID");
        public final static Property StorageType = new Property(3, String.class, "storageType", false, "STORAGE_TYPE");
        public final static Property State = new Property(4, String.class, "state", false, "STATE");
        public final static Property Bitrate = new Property(5, int.class, "bitrate", false, "BITRATE");
        public final static Property VideoName = new Property(6, String.class, "videoName", false, "VIDEO_NAME");
        public final static Property CourseId = new Property(7, long.class, "courseId", false, "COURSE_ID");
        public final static Property CourseName = new Property(8, String.class, "courseName", false, "COURSE_NAME");
        public final static Property Cover = new Property(9, String.class, "cover", false, "COVER");
        public final static Property UserId = new Property(10, long.class, "userId", false, "USER_ID");
        public final static Property CompanyId = new Property(11, long.class, "companyId", false, "COMPANY_ID");
        public final static Property Createdate = new Property(12, long.class, "createdate", false, "CREATEDATE");
    }

    public DownLoadVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // true adds AUTOINCREMENT, so SQLite never reuses an _id from a deleted row for this
        // table.
        createTable(db, ifNotExists, TABLENAME, Properties.class, true);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
