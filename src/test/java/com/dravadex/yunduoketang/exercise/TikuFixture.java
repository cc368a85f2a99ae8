/*
 * Test helper over the question bank already loaded into the DAO session: it resolves topic ids by
 * their order in the bank and inserts collect or wrong-book rows for a chosen user and subject.
 */
package com.dravadex.yunduoketang.exercise;

import com.dravadex.yunduoketang.database.bean.TikuUserCollect;
import com.dravadex.yunduoketang.database.bean.TikuUserWrong;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.database.dao.TikuTopicDao;

import java.util.ArrayList;
import java.util.List;

/** The question bank the app loads at start (tiku 7, subject 70), its topics named by their order in the bank. */
class TikuFixture {
    static final long TIKU = 7;
    static final int SUBJECT = 70;
    static final long USER = 101;
    final DaoSession s;
    final long single;
    final long multi;
    final long judge;
    final long essay;

    /**
     * Resolves bank orders 1, 3, 5 and 10 once, so the bank must be loaded before the fixture is
     * built.
     */
    TikuFixture(DaoSession s) {
        this.s = s;
        single = ids(1).get(0);
        multi = ids(3).get(0);
        judge = ids(5).get(0);
        essay = ids(10).get(0);
    }

    List<Long> ids(int... orders) {
        List<Long> ids = new ArrayList<>();
        for (int order : orders) {
            // unique() throws when two topics share the order and returns null when none has it,
            // so getId() then fails.
            ids.add(s.getTikuTopicDao().queryBuilder().where(TikuTopicDao.Properties.TopicOrder.eq(order)).unique().getId());
        }
        return ids;
    }

    static void collect(DaoSession s, long user, long topicId, int subject) {
        s.getTikuUserCollectDao().insert(new TikuUserCollect(null, user, TIKU, subject, topicId, 1));
    }

    static void wrong(DaoSession s, long user, long topicId, int subject) {
        s.getTikuUserWrongDao().insert(new TikuUserWrong(null, user, TIKU, subject, topicId, 1, 1));
    }
}
