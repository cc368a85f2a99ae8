/*
 * Maps TikuUserExercise entities to the TIKU_USER_EXERCISE table through ReflectDao, using
 * fourteen columns. These hold owner and question-bank ids, a name and type, a String of topic
 * ids, several int counters, timing values, a finish flag and a current index. Static hooks create
 * or drop the table.
 */
package com.dravadex.yunduoketang.database.dao;

import com.dravadex.yunduoketang.database.bean.TikuUserExercise;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class TikuUserExerciseDao extends ReflectDao<TikuUserExercise> {
    public static final String TABLENAME = "TIKU_USER_EXERCISE";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property TikuId = new Property(2, long.class, "tikuId", false, "TIKU_ID");
        public final static Property SubjectId = new Property(3, int.class, "subjectId", false, "SUBJECT_ID");
        /**
         * NAME is the only String column besides TOPIC_IDS, and both may be null in the entity.
         */
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property ExerciseType = new Property(5, int.class, "exerciseType", false, "EXERCISE_TYPE");
        /**
         * TOPIC_IDS is a single String column, and TOPIC_NUM is a separate int. This DAO does not
         * derive either one from the other.
         */
        public final static Property TopicIds = new Property(6, String.class, "topicIds", false, "TOPIC_IDS");
        public final static Property TopicNum = new Property(7, int.class, "topicNum", false, "TOPIC_NUM");
        /**
         * DONE_NUM and RIGHT_NUM are independent int columns. Nothing here keeps them below
         * TOPIC_NUM.
         */
        public final static Property DoneNum = new Property(8, int.class, "doneNum", false, "DONE_NUM");
        public final static Property RightNum = new Property(9, int.class, "rightNum", false, "RIGHT_NUM");
        /**
         * USE_TIME and CREATE_TIME are primitive longs, so they are never null in the entity.
         */
        public final static Property UseTime = new Property(10, long.class, "useTime", false, "USE_TIME");
        public final static Property CreateTime = new Property(11, long.class, "createTime", false, "CREATE_TIME");
        public final static Property FinishFlag = new Property(12, int.class, "finishFlag", false, "FINISH_FLAG");
        /**
         * CURRENT_INDEX has the last ordinal, 13, so a new column takes ordinal 14.
         */
        public final static Property CurrentIndex = new Property(13, int.class, "currentIndex", false, "CURRENT_INDEX");
    }

    public TikuUserExerciseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Passes true as the final flag.
        createTable(db, ifNotExists, TABLENAME, Properties.class, true);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
