package com.dravadex.yunduoketang.exercise;

import com.dravadex.yunduoketang.database.bean.TikuTopic;
import com.dravadex.yunduoketang.database.bean.TikuTopicOption;
import com.dravadex.yunduoketang.database.bean.TikuUserCollect;
import com.dravadex.yunduoketang.database.bean.TikuUserWrong;
import com.dravadex.yunduoketang.database.dao.DaoSession;

/** Stores a small question bank: tiku 7, subject 70 (four topics) and subject 71 (one topic). */
class TikuFixture {
    static final long TIKU = 7;
    static final int SUBJECT = 70;
    static final long USER = 101;
    long single;
    long multi;
    long judge;
    long essay;
    long other;

    TikuFixture(DaoSession s) {
        single = topic(s, SUBJECT, 1, "1+1=?", "B", 1, "1", "2", "3");
        multi = topic(s, SUBJECT, 2, "哪些是偶数？", "AC", 2, "2", "3", "4");
        judge = topic(s, SUBJECT, 3, "地球是圆的", "A", 3, "对", "错");
        essay = topic(s, SUBJECT, 6, "简述借贷记账法", "有借必有贷，借贷必相等", 4);
        other = topic(s, 71, 1, "别的科目", "A", 1, "甲", "乙");
    }

    static long topic(DaoSession s, int subject, int type, String content, String answer, int order, String... options) {
        TikuTopic t = new TikuTopic(null, TIKU, subject, type, content, answer, "解析" + order, order);
        s.getTikuTopicDao().insert(t);
        for (int i = 0; i < options.length; i++) {
            s.getTikuTopicOptionDao().insert(new TikuTopicOption(null, t.getId(), String.valueOf((char) ('A' + i)), options[i], i));
        }
        return t.getId();
    }

    static void collect(DaoSession s, long user, long topicId, int subject) {
        s.getTikuUserCollectDao().insert(new TikuUserCollect(null, user, TIKU, subject, topicId, 1));
    }

    static void wrong(DaoSession s, long user, long topicId, int subject) {
        s.getTikuUserWrongDao().insert(new TikuUserWrong(null, user, TIKU, subject, topicId, 1, 1));
    }
}
