/*
 * Maps SubmitStudyProgressBean entities to the SUBMIT_STUDY_PROGRESS_BEAN table through the
 * inherited ReflectDao and describes its seven columns as greenDAO Property constants. Schema
 * setup code calls the static createTable and dropTable hooks, which forward the table name to the
 * ReflectDao overloads.
 */
package com.dravadex.yunduoketang.database.dao;

import com.dravadex.yunduoketang.database.bean.SubmitStudyProgressBean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class SubmitStudyProgressBeanDao extends ReflectDao<SubmitStudyProgressBean> {
    public static final String TABLENAME = "SUBMIT_STUDY_PROGRESS_BEAN";

    /**
     * Each Property gives ordinal, Java type, field name, primary-key flag and column name. The
     * ordinals here run 0 to 6 without a gap, so a new column takes ordinal 7.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property ClassTypeId = new Property(2, long.class, "classTypeId", false, "CLASS_TYPE_ID");
        public final static Property LectureId = new Property(3, long.class, "lectureId", false, "LECTURE_ID");
        public final static Property StudyLength = new Property(4, long.class, "studyLength", false, "STUDY_LENGTH");
        public final static Property TotalMills = new Property(5, long.class, "totalMills", false, "TOTAL_MILLS");
        /**
         * Stored as a primitive int rather than a boolean, so the entity never holds null here.
         */
        public final static Property IsSync = new Property(6, int.class, "isSync", false, "IS_SYNC");
    }

    public SubmitStudyProgressBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.class, false);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
