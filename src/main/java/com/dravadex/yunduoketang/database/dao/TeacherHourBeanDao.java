/*
 * Maps TeacherHourBean entities to the TEACHER_HOUR_BEAN table through ReflectDao, using nine
 * columns. The primary key sits in a column named KEY instead of the _id used elsewhere here.
 * Static hooks create or drop the table by name.
 */
package com.dravadex.yunduoketang.database.dao;

import com.dravadex.yunduoketang.database.bean.TeacherHourBean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class TeacherHourBeanDao extends ReflectDao<TeacherHourBean> {
    public static final String TABLENAME = "TEACHER_HOUR_BEAN";

    public static class Properties {
        /**
         * The primary-key flag is true only on Key, stored in column KEY. Lookups by primary key
         * therefore use Key, not the Id property below.
         */
        public final static Property Key = new Property(0, Long.class, "key", true, "KEY");
        /**
         * Id is an ordinary boxed Long column with its own name ID. Because it is boxed, it may be
         * null and is not the row key.
         */
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property TeacherId = new Property(2, Long.class, "teacherId", false, "TEACHER_ID");
        public final static Property HeadpicUrl = new Property(3, String.class, "headpicUrl", false, "HEADPIC_URL");
        public final static Property Teachername = new Property(4, String.class, "teachername", false, "TEACHERNAME");
        /**
         * TIME_DATE is a primitive long column, while TIME_BEGIN and TIME_END are String columns,
         * so these values are stored in different forms.
         */
        public final static Property TimeDate = new Property(5, long.class, "timeDate", false, "TIME_DATE");
        public final static Property TimeBegin = new Property(6, String.class, "timeBegin", false, "TIME_BEGIN");
        public final static Property TimeEnd = new Property(7, String.class, "timeEnd", false, "TIME_END");
        /**
         * The column name TIME_LENTH follows the field spelling timeLenth, and queries must use
         * that exact spelling.
         */
        public final static Property TimeLenth = new Property(8, int.class, "timeLenth", false, "TIME_LENTH");
    }

    public TeacherHourBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.class, true);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
