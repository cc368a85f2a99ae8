/*
 * Checks the question-bank rules of TikuUtil against the bank loaded at app start, using the
 * application's DAO session and TikuFixture for topic ids. Tests seed collect or wrong rows, or
 * create and answer exercises, then compare counts and id lists; the ids helper turns topic lists
 * into id lists so they compare with the fixture's lists by equals.
 */
package com.dravadex.yunduoketang.exercise;

import static com.dravadex.yunduoketang.exercise.TikuFixture.SUBJECT;
import static com.dravadex.yunduoketang.exercise.TikuFixture.TIKU;
import static com.dravadex.yunduoketang.exercise.TikuFixture.USER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.TikuTopic;
import com.dravadex.yunduoketang.database.bean.TikuUserExercise;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.util.TikuUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Rules of the question bank the app loads at start: counts, mode filters, collect toggle, answers, hand in, picking. */
@RunWith(RobolectricTestRunner.class)
public class TikuRulesTest {
    /**
     * Every type code the tests use; with it an exercise picks the whole ten-topic bank.
     */
    private static final List<Integer> ALL_TYPES = Arrays.asList(1, 2, 3, 4, 5, 6);
    private DaoSession s;
    private TikuFixture f;

    @Before
    public void setUp() {
        s = YunApplation.getMDaoSession();
        f = new TikuFixture(s);
    }

    @Test
    public void countsAndModeTopicsKeepToTheUserAndSubject() {
        // The collect by user 999 and the one in subject 71 are decoys: only the two rows of USER
        // in SUBJECT are counted or listed, and the wrong list holds only the multi topic.
        TikuFixture.collect(s, USER, f.single, SUBJECT);
        TikuFixture.collect(s, USER, f.judge, SUBJECT);
        TikuFixture.collect(s, 999, f.multi, SUBJECT);
        TikuFixture.collect(s, USER, f.essay, 71);
        TikuFixture.wrong(s, USER, f.multi, SUBJECT);
        assertEquals(2, TikuUtil.countCollect(s, USER, TIKU, SUBJECT));
        assertEquals(1, TikuUtil.countWrong(s, USER, TIKU, SUBJECT));
        // The trailing 0 fills the exercise id slot, which the review mode in the hand-in test
        // fills instead, with tiku and subject 0.
        assertEquals(Arrays.asList(f.single, f.judge), ids(TikuUtil.getModeTopics(s, TikuUtil.MODE_COLLECT, USER, TIKU, SUBJECT, 0)));
        assertEquals(Arrays.asList(f.multi), ids(TikuUtil.getModeTopics(s, TikuUtil.MODE_WRONG, USER, TIKU, SUBJECT, 0)));
        assertTrue(TikuUtil.getModeTopics(s, TikuUtil.MODE_WRONG, 999, TIKU, SUBJECT, 0).isEmpty());
    }

    @Test
    public void collectToggleAddsOnceAndRemoves() {
        TikuTopic topic = s.getTikuTopicDao().load(f.single);
        TikuUtil.setCollected(s, USER, topic, true);
        // The repeated true must not add a second row: the count stays 1.
        TikuUtil.setCollected(s, USER, topic, true);
        assertEquals(1, TikuUtil.countCollect(s, USER, TIKU, SUBJECT));
        assertTrue(TikuUtil.isCollected(s, USER, f.single));
        TikuUtil.setCollected(s, USER, topic, false);
        assertFalse(TikuUtil.isCollected(s, USER, f.single));
        assertEquals(0, TikuUtil.countCollect(s, USER, TIKU, SUBJECT));
    }

    @Test
    public void answersMatchByKeysInAnyOrderOrByTrimmedText() {
        TikuTopic multi = s.getTikuTopicDao().load(f.multi);
        // The multi key is A and C: "CA" passes as key order is ignored, while an extra D or an
        // empty answer fails.
        assertTrue(TikuUtil.isRight(multi, "CA"));
        assertFalse(TikuUtil.isRight(multi, "ACD"));
        assertFalse(TikuUtil.isRight(multi, ""));
        TikuTopic essay = s.getTikuTopicDao().load(f.essay);
        // The essay matches its stored text once the surrounding spaces are trimmed.
        assertTrue(TikuUtil.isRight(essay, " 有借必有贷，借贷必相等 "));
        assertFalse(TikuUtil.isChoice(essay));
    }

    @Test
    public void pickingFiltersByTypeCategoryAndNumber() {
        // Types 1 and 3 give orders 1, 2, 5 and 6 in bank order; a limit of 2 over all types keeps
        // the first two.
        assertEquals(f.ids(1, 2, 5, 6), TikuUtil.pickTopicIds(s, USER, TIKU, SUBJECT, Arrays.asList(1, 3), TikuUtil.CATEGORY_ALL, 15));
        assertEquals(f.ids(1, 2), TikuUtil.pickTopicIds(s, USER, TIKU, SUBJECT, ALL_TYPES, TikuUtil.CATEGORY_ALL, 2));
        TikuFixture.wrong(s, USER, f.judge, SUBJECT);
        assertEquals(Arrays.asList(f.judge), TikuUtil.pickTopicIds(s, USER, TIKU, SUBJECT, ALL_TYPES, TikuUtil.CATEGORY_WRONG, 15));
        TikuUserExercise e = TikuUtil.createExercise(s, USER, TIKU, SUBJECT, Arrays.asList(1), TikuUtil.CATEGORY_ALL, 15, 0, "练习");
        TikuUtil.saveAnswer(s, e.getId(), s.getTikuTopicDao().load(f.single), "B");
        // Order 1 was answered in an exercise, so the undone category drops it and leaves 2, 5 and
        // 6.
        assertEquals(f.ids(2, 5, 6), TikuUtil.pickTopicIds(s, USER, TIKU, SUBJECT, Arrays.asList(1, 3), TikuUtil.CATEGORY_UNDONE, 15));
        // createExercise returns null when type 4 alone is asked for.
        assertNull(TikuUtil.createExercise(s, USER, TIKU, SUBJECT, Arrays.asList(4), TikuUtil.CATEGORY_ALL, 15, 0, "练习"));
    }

    @Test
    public void handInStoresTheResultAndAddsWrongAnswersToTheBook() {
        // The bank is loaded once: a second load adds nothing.
        TikuUtil.loadBank(RuntimeEnvironment.getApplication(), s);
        TikuUserExercise e = TikuUtil.createExercise(s, USER, TIKU, SUBJECT, ALL_TYPES, TikuUtil.CATEGORY_ALL, 15, 0, "练习");
        assertEquals(10, e.getTopicNum());
        // Order 1 answered B is right and order 3 answered A is wrong, which hand in turns into
        // done 2 and right 1.
        TikuUtil.saveAnswer(s, e.getId(), s.getTikuTopicDao().load(f.single), "B");
        TikuUtil.saveAnswer(s, e.getId(), s.getTikuTopicDao().load(f.multi), "A");
        assertEquals(e.getId(), TikuUtil.getUnfinished(s, USER, TIKU, SUBJECT).getId());
        // handIn updates e itself, so the counts below are read from the same object.
        TikuUtil.handIn(s, e, 1, 65_000);
        assertEquals(2, e.getDoneNum());
        assertEquals(1, e.getRightNum());
        assertNull(TikuUtil.getUnfinished(s, USER, TIKU, SUBJECT));
        assertEquals(1, TikuUtil.getHistory(s, USER, TIKU, SUBJECT).size());
        // Only the wrongly answered topic joins the wrong book; unanswered topics do not.
        assertEquals(Arrays.asList(f.multi), ids(TikuUtil.getModeTopics(s, TikuUtil.MODE_WRONG, USER, TIKU, SUBJECT, 0)));
        // Review lists every topic of the exercise in bank order, answered or not.
        assertEquals(f.ids(1, 2, 3, 4, 5, 6, 7, 8, 9, 10), ids(TikuUtil.getModeTopics(s, TikuUtil.MODE_REVIEW, USER, 0, 0, e.getId())));
    }

    /**
     * Keeps the topics' order, so assertEquals compares id sequences.
     */
    static List<Long> ids(List<TikuTopic> topics) {
        Long[] out = new Long[topics.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = topics.get(i).getId();
        }
        return Arrays.asList(out);
    }
}
