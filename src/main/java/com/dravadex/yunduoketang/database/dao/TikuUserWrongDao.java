/*
 * Maps TikuUserWrong entities to the TIKU_USER_WRONG table through ReflectDao, using seven
 * columns: the key, long user, question-bank and topic ids, an int subject id, an int count and a
 * long creation time. Static hooks create or drop the table.
 */
package com.dravadex.yunduoketang.database.dao;

import com.dravadex.yunduoketang.database.bean.TikuUserWrong;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class TikuUserWrongDao extends ReflectDao<TikuUserWrong> {
    public static final String TABLENAME = "TIKU_USER_WRONG";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property TikuId = new Property(2, long.class, "tikuId", false, "TIKU_ID");
        public final static Property SubjectId = new Property(3, int.class, "subjectId", false, "SUBJECT_ID");
        /**
         * These columns match the id layout of TikuUserCollectDao, with SUBJECT_ID as an int and
         * the others as longs.
         */
        public final static Property TopicId = new Property(4, long.class, "topicId", false, "TOPIC_ID");
        /**
         * WRONG_NUM is a primitive int. Its upper bound is Integer.MAX_VALUE, and it is never null
         * in the entity.
         */
        public final static Property WrongNum = new Property(5, int.class, "wrongNum", false, "WRONG_NUM");
        public final static Property CreateTime = new Property(6, long.class, "createTime", false, "CREATE_TIME");
    }

    public TikuUserWrongDao(DaoConfig config, DaoSession daoSession) {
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
