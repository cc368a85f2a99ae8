/*
 * Binds TikuTopicOption entities to the TIKU_TOPIC_OPTION table through ReflectDao, using five
 * columns. The columns are the key, a long topic id, a String option key, String content and an
 * int order. Static hooks create or drop the table.
 */
package com.dravadex.yunduoketang.database.dao;

import com.dravadex.yunduoketang.database.bean.TikuTopicOption;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class TikuTopicOptionDao extends ReflectDao<TikuTopicOption> {
    public static final String TABLENAME = "TIKU_TOPIC_OPTION";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * TOPIC_ID is a primitive long, the same width as the key type of TikuTopicDao, and it
         * cannot be null in the entity.
         */
        public final static Property TopicId = new Property(1, long.class, "topicId", false, "TOPIC_ID");
        public final static Property OptionKey = new Property(2, String.class, "optionKey", false, "OPTION_KEY");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        /**
         * OPTION_ORDER is a primitive int at the last ordinal, 4.
         */
        public final static Property OptionOrder = new Property(4, int.class, "optionOrder", false, "OPTION_ORDER");
    }

    public TikuTopicOptionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.class, true);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
