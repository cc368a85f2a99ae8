/*
 * Maps TikuTopic entities to the TIKU_TOPIC table via ReflectDao, using eight columns. These are a
 * boxed key, numeric ids and type and order values, and three String text columns. Static hooks
 * create or drop the table.
 */
package com.dravadex.yunduoketang.database.dao;

import com.dravadex.yunduoketang.database.bean.TikuTopic;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class TikuTopicDao extends ReflectDao<TikuTopic> {
    public static final String TABLENAME = "TIKU_TOPIC";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * TIKU_ID is a primitive long, while SUBJECT_ID below is an int, so the two ids have
         * different ranges.
         */
        public final static Property TikuId = new Property(1, long.class, "tikuId", false, "TIKU_ID");
        public final static Property SubjectId = new Property(2, int.class, "subjectId", false, "SUBJECT_ID");
        public final static Property TopicType = new Property(3, int.class, "topicType", false, "TOPIC_TYPE");
        /**
         * CONTENT, ANSWER and ANALYSIS are String columns and may be null in the entity.
         */
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Answer = new Property(5, String.class, "answer", false, "ANSWER");
        public final static Property Analysis = new Property(6, String.class, "analysis", false, "ANALYSIS");
        /**
         * This is the last ordinal, 7, so a new column takes ordinal 8.
         */
        public final static Property TopicOrder = new Property(7, int.class, "topicOrder", false, "TOPIC_ORDER");
    }

    public TikuTopicDao(DaoConfig config, DaoSession daoSession) {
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
