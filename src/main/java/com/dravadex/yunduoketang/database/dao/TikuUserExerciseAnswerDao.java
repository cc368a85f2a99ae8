/*
 * Maps TikuUserExerciseAnswer entities to the TIKU_USER_EXERCISE_ANSWER table through ReflectDao,
 * using six columns: the key, long exercise and topic ids, a String answer and two int flags.
 * Static hooks create or drop the table.
 */
package com.dravadex.yunduoketang.database.dao;

import com.dravadex.yunduoketang.database.bean.TikuUserExerciseAnswer;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class TikuUserExerciseAnswerDao extends ReflectDao<TikuUserExerciseAnswer> {
    public static final String TABLENAME = "TIKU_USER_EXERCISE_ANSWER";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * EXERCISE_ID has the same long width as the key of TikuUserExerciseDao.
         */
        public final static Property ExerciseId = new Property(1, long.class, "exerciseId", false, "EXERCISE_ID");
        public final static Property TopicId = new Property(2, long.class, "topicId", false, "TOPIC_ID");
        public final static Property UserAnswer = new Property(3, String.class, "userAnswer", false, "USER_ANSWER");
        /**
         * RIGHT_FLAG and SIGN_FLAG are plain int columns, so any int value can be stored in them,
         * not just 0 or 1.
         */
        public final static Property RightFlag = new Property(4, int.class, "rightFlag", false, "RIGHT_FLAG");
        public final static Property SignFlag = new Property(5, int.class, "signFlag", false, "SIGN_FLAG");
    }

    public TikuUserExerciseAnswerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // The final flag is true here.
        createTable(db, ifNotExists, TABLENAME, Properties.class, true);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
