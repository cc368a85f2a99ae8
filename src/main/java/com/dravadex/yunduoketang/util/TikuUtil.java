/*
 * Question-bank storage built on the DaoSession's DAOs. loadBank seeds topics and options once
 * from a raw JSON resource. createExercise picks topics by type and category and stores them as a
 * comma-joined id list. The exercise screens then read topics by mode, save one answer row per
 * topic, and call saveProgress while working and handIn at the end. handIn marks the exercise
 * finished and records the missed topics in the wrong-topic rows, while collect rows hold the
 * user's favourites.
 */
package com.dravadex.yunduoketang.util;

import android.content.Context;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.database.bean.TikuTopic;
import com.dravadex.yunduoketang.database.bean.TikuTopicOption;
import com.dravadex.yunduoketang.database.bean.TikuUserCollect;
import com.dravadex.yunduoketang.database.bean.TikuUserExercise;
import com.dravadex.yunduoketang.database.bean.TikuUserExerciseAnswer;
import com.dravadex.yunduoketang.database.bean.TikuUserWrong;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.database.dao.TikuTopicDao;
import com.dravadex.yunduoketang.database.dao.TikuTopicOptionDao;
import com.dravadex.yunduoketang.database.dao.TikuUserCollectDao;
import com.dravadex.yunduoketang.database.dao.TikuUserExerciseAnswerDao;
import com.dravadex.yunduoketang.database.dao.TikuUserExerciseDao;
import com.dravadex.yunduoketang.database.dao.TikuUserWrongDao;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads and writes the local question bank (tiku tables) for the exercise screens.
 */
public class TikuUtil {
    /**
     * Modes for getModeTopics: 2 reads wrong rows, 3 reads collect rows, and 0, 1 or any other
     * value reads the exercise's stored topic list.
     */
    public static final int MODE_EXERCISE = 0;
    public static final int MODE_REVIEW = 1;
    public static final int MODE_WRONG = 2;
    public static final int MODE_COLLECT = 3;

    /**
     * Categories for pickTopicIds: UNDONE skips topics answered in any exercise of the subject,
     * WRONG keeps only topics in the wrong-topic book, and ALL or any other value filters nothing.
     */
    public static final int CATEGORY_ALL = 1;
    public static final int CATEGORY_UNDONE = 2;
    public static final int CATEGORY_WRONG = 3;

    /**
     * Loads the question bank that ships with the app (res/raw/tiku_bank: topics grouped by topic type, options keyed
     * A, B, ...) into the tiku tables, once: nothing happens when the tables already hold topics.
     */
    public static void loadBank(Context context, final DaoSession session) {
        // Seeding runs only while the topic table is empty; a load that throws inside the
        // transaction is rolled back, so the next call tries again.
        if (session.getTikuTopicDao().count() > 0) {
            return;
        }
        // Gson parses the whole resource before any insert, so a malformed file throws here and
        // leaves the tables untouched.
        final JsonObject bank = JsonParser.parseReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.tiku_bank), StandardCharsets.UTF_8)).getAsJsonObject();
        final JsonObject types = bank.getAsJsonObject("types");
        // One transaction makes the seed all-or-nothing and avoids a commit per row.
        session.runInTx(new Runnable() {
            @Override
            public void run() {
                // order counts across all types, in the JSON key order, so topicOrder runs 1, 2,
                // 3, ... over the whole bank and gives pickTopicIds a stable sort.
                int order = 0;
                for (String type : types.keySet()) {
                    for (JsonElement e : types.getAsJsonArray(type)) {
                        JsonObject t = e.getAsJsonObject();
                        // Integer.parseInt(type) requires every key under types to be a numeric
                        // topic type; tikuId and subjectId come from the bank root and are shared
                        // by every topic.
                        TikuTopic topic = new TikuTopic(null, bank.get("tikuId").getAsLong(), bank.get("subjectId").getAsInt(),
                                Integer.parseInt(type), t.get("content").getAsString(), t.get("answer").getAsString(),
                                t.get("analysis").getAsString(), ++order);
                        // The insert fills in the topic's id, which the option rows below need as
                        // their topicId.
                        session.getTikuTopicDao().insert(topic);
                        // Topics without an options array, such as text-answer topics, get no
                        // option rows.
                        JsonArray options = t.has("options") ? t.getAsJsonArray("options") : new JsonArray();
                        for (int i = 0; i < options.size(); i++) {
                            // Keys follow position (index 0 gives A, index 2 gives C), and the
                            // same index becomes the optionOrder that getOptions sorts by.
                            session.getTikuTopicOptionDao().insert(new TikuTopicOption(null, topic.getId(),
                                    String.valueOf((char) ('A' + i)), options.get(i).getAsString(), i));
                        }
                    }
                }
            }
        });
    }

    /**
     * setCollected adds at most one row per user and topic, so this count equals the number of
     * collected topics in the subject.
     */
    public static long countCollect(DaoSession session, long userId, long tikuId, int subjectId) {
        return session.getTikuUserCollectDao().queryBuilder().where(TikuUserCollectDao.Properties.UserId.eq(userId),
                TikuUserCollectDao.Properties.TikuId.eq(tikuId), TikuUserCollectDao.Properties.SubjectId.eq(subjectId)).count();
    }

    public static long countWrong(DaoSession session, long userId, long tikuId, int subjectId) {
        return session.getTikuUserWrongDao().queryBuilder().where(TikuUserWrongDao.Properties.UserId.eq(userId),
                TikuUserWrongDao.Properties.TikuId.eq(tikuId), TikuUserWrongDao.Properties.SubjectId.eq(subjectId)).count();
    }

    /** The subject's handed-in exercises, newest first. */
    public static List<TikuUserExercise> getHistory(DaoSession session, long userId, long tikuId, int subjectId) {
        // finishFlag 1 is set only by handIn.
        return exercises(session, userId, tikuId, subjectId, 1);
    }

    /** The latest exercise not handed in yet, or null. */
    public static TikuUserExercise getUnfinished(DaoSession session, long userId, long tikuId, int subjectId) {
        List<TikuUserExercise> list = exercises(session, userId, tikuId, subjectId, 0);
        // exercises lists newest first, so get(0) is the latest; older unfinished rows stay in the
        // table but are not returned.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Ties on createTime are broken by the larger id, so the later insert comes first.
     */
    private static List<TikuUserExercise> exercises(DaoSession session, long userId, long tikuId, int subjectId, int finishFlag) {
        return session.getTikuUserExerciseDao().queryBuilder().where(TikuUserExerciseDao.Properties.UserId.eq(userId),
                TikuUserExerciseDao.Properties.TikuId.eq(tikuId), TikuUserExerciseDao.Properties.SubjectId.eq(subjectId),
                TikuUserExerciseDao.Properties.FinishFlag.eq(finishFlag))
                .orderDesc(TikuUserExerciseDao.Properties.CreateTime, TikuUserExerciseDao.Properties.Id).list();
    }

    /**
     * The topics a TopicActivity mode shows: an exercise's topics in its order (modes 0 and 1), the
     * wrong-topic book (2) or the collected topics (3).
     */
    public static List<TikuTopic> getModeTopics(DaoSession session, int mode, long userId, long tikuId, int subjectId, long exerciseId) {
        // ids keep their source order: wrong and collect rows by row id, which is insertion order,
        // and exercise topics in their stored order.
        List<Long> ids = new ArrayList<>();
        if (mode == MODE_WRONG) {
            for (TikuUserWrong w : session.getTikuUserWrongDao().queryBuilder().where(TikuUserWrongDao.Properties.UserId.eq(userId),
                    TikuUserWrongDao.Properties.TikuId.eq(tikuId), TikuUserWrongDao.Properties.SubjectId.eq(subjectId))
                    .orderAsc(TikuUserWrongDao.Properties.Id).list()) {
                ids.add(w.getTopicId());
            }
        } else if (mode == MODE_COLLECT) {
            for (TikuUserCollect c : session.getTikuUserCollectDao().queryBuilder().where(TikuUserCollectDao.Properties.UserId.eq(userId),
                    TikuUserCollectDao.Properties.TikuId.eq(tikuId), TikuUserCollectDao.Properties.SubjectId.eq(subjectId))
                    .orderAsc(TikuUserCollectDao.Properties.Id).list()) {
                ids.add(c.getTopicId());
            }
        } else {
            // Only exerciseId matters in this branch; userId, tikuId and subjectId are ignored,
            // which is why handIn can pass 0 for them.
            TikuUserExercise exercise = session.getTikuUserExerciseDao().load(exerciseId);
            if (exercise != null && CheckUtil.isNotEmpty(exercise.getTopicIds())) {
                // topicIds is the comma-joined form built by createExercise, so "12,7,30" yields
                // 12, 7, 30; a part that is not a number throws NumberFormatException.
                for (String id : exercise.getTopicIds().split(",")) {
                    ids.add(Long.parseLong(id));
                }
            }
        }
        List<TikuTopic> topics = new ArrayList<>();
        // One load per id; ids whose topic no longer exists are dropped, so the result can be
        // shorter than the stored list.
        for (Long id : ids) {
            TikuTopic topic = session.getTikuTopicDao().load(id);
            if (topic != null) {
                topics.add(topic);
            }
        }
        return topics;
    }

    public static List<TikuTopicOption> getOptions(DaoSession session, long topicId) {
        // loadBank set optionOrder to the option's index, so this sort returns the options as A,
        // B, C, ...
        return session.getTikuTopicOptionDao().queryBuilder().where(TikuTopicOptionDao.Properties.TopicId.eq(topicId))
                .orderAsc(TikuTopicOptionDao.Properties.OptionOrder).list();
    }

    /**
     * Looked up by user and topic only; limit(1) returns a single row even if duplicates exist.
     */
    private static TikuUserCollect getCollect(DaoSession session, long userId, long topicId) {
        List<TikuUserCollect> list = session.getTikuUserCollectDao().queryBuilder().where(TikuUserCollectDao.Properties.UserId.eq(userId),
                TikuUserCollectDao.Properties.TopicId.eq(topicId)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public static boolean isCollected(DaoSession session, long userId, long topicId) {
        return getCollect(session, userId, topicId) != null;
    }

    public static void setCollected(DaoSession session, long userId, TikuTopic topic, boolean collect) {
        TikuUserCollect old = getCollect(session, userId, topic.getId());
        // The table changes only when the state differs, so repeating a call with the same flag
        // adds no duplicate and deletes nothing.
        if (collect && old == null) {
            session.getTikuUserCollectDao().insert(new TikuUserCollect(null, userId, topic.getTikuId(), topic.getSubjectId(),
                    topic.getId(), System.currentTimeMillis()));
        } else if (!collect && old != null) {
            session.getTikuUserCollectDao().delete(old);
        }
    }

    public static TikuUserExerciseAnswer getAnswer(DaoSession session, long exerciseId, long topicId) {
        List<TikuUserExerciseAnswer> list = session.getTikuUserExerciseAnswerDao().queryBuilder().where(
                TikuUserExerciseAnswerDao.Properties.ExerciseId.eq(exerciseId), TikuUserExerciseAnswerDao.Properties.TopicId.eq(topicId))
                .limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /** The exercise's answer row of a topic, made (unanswered) when missing. */
    public static TikuUserExerciseAnswer getOrNewAnswer(DaoSession session, long exerciseId, long topicId) {
        TikuUserExerciseAnswer answer = getAnswer(session, exerciseId, topicId);
        if (answer == null) {
            // Inserted at once with a null answer and zero flags, so the later update in
            // saveAnswer has a stored row to write to.
            answer = new TikuUserExerciseAnswer(null, exerciseId, topicId, null, 0, 0);
            session.getTikuUserExerciseAnswerDao().insert(answer);
        }
        return answer;
    }

    public static void saveAnswer(DaoSession session, long exerciseId, TikuTopic topic, String userAnswer) {
        // Each call overwrites this topic's answer in the exercise and recomputes rightFlag, so
        // changing a right answer to a wrong one sets it back to 0.
        TikuUserExerciseAnswer answer = getOrNewAnswer(session, exerciseId, topic.getId());
        answer.setUserAnswer(userAnswer);
        answer.setRightFlag(isRight(topic, userAnswer) ? 1 : 0);
        session.getTikuUserExerciseAnswerDao().update(answer);
    }

    /** Choice answers match whatever the key order ("CA" = "AC"); text answers match when trimmed. */
    public static boolean isRight(TikuTopic topic, String userAnswer) {
        // An empty user answer, or a topic without a key, is never right.
        if (CheckUtil.isEmpty(userAnswer) || CheckUtil.isEmpty(topic.getAnswer())) {
            return false;
        }
        if (isChoice(topic)) {
            // Example: the user's "c, a" and the key "AC" both sort to "AC", so they match.
            return sortKeys(userAnswer).equals(sortKeys(topic.getAnswer()));
        }
        // Text answers are compared case-sensitively after trimming: " Paris " matches "Paris",
        // but "paris" does not.
        return userAnswer.trim().equals(topic.getAnswer().trim());
    }

    /** 单选, 多选, 判断 and 不定项 are answered by option keys. */
    public static boolean isChoice(TikuTopic topic) {
        return topic.getTopicType() >= 1 && topic.getTopicType() <= 4;
    }

    /** Multiple keys can be chosen for 多选 and 不定项. */
    public static boolean isMultiChoice(TikuTopic topic) {
        return topic.getTopicType() == 2 || topic.getTopicType() == 4;
    }

    public static String sortKeys(String keys) {
        // Non-letters are removed and the rest upper-cased before sorting, so "b,A c" becomes
        // "BAC" and then "ABC"; duplicates stay, so "AA" differs from "A".
        char[] chars = keys.replaceAll("[^A-Za-z]", "").toUpperCase().toCharArray();
        Arrays.sort(chars);
        return new String(chars);
    }

    /** Up to num topics of the given types and category, in topic order. */
    public static List<Long> pickTopicIds(DaoSession session, long userId, long tikuId, int subjectId, List<Integer> types,
                                          int category, int num) {
        // types feeds an IN clause, and the list is sorted by topicOrder and then id, so picks
        // follow the bank's order.
        List<TikuTopic> all = session.getTikuTopicDao().queryBuilder().where(TikuTopicDao.Properties.TikuId.eq(tikuId),
                TikuTopicDao.Properties.SubjectId.eq(subjectId), TikuTopicDao.Properties.TopicType.in(types))
                .orderAsc(TikuTopicDao.Properties.TopicOrder, TikuTopicDao.Properties.Id).list();
        // filter stays null for ALL and any other category, so nothing is skipped.
        Set<Long> filter = null;
        if (category == CATEGORY_UNDONE) {
            filter = doneTopicIds(session, userId, tikuId, subjectId);
        } else if (category == CATEGORY_WRONG) {
            filter = new HashSet<>();
            // The wrong set comes through getModeTopics, so wrong rows whose topic is gone are
            // left out.
            for (TikuTopic t : getModeTopics(session, MODE_WRONG, userId, tikuId, subjectId, 0)) {
                filter.add(t.getId());
            }
        }
        List<Long> ids = new ArrayList<>();
        for (TikuTopic t : all) {
            // Stops once num ids are taken; a num of 0 or less yields an empty list.
            if (ids.size() >= num) {
                break;
            }
            boolean inFilter = filter != null && filter.contains(t.getId());
            // Example: under UNDONE an already-answered topic 5 is skipped; under WRONG only
            // topics in the wrong set pass.
            if (category == CATEGORY_UNDONE && inFilter || category == CATEGORY_WRONG && !inFilter) {
                continue;
            }
            ids.add(t.getId());
        }
        return ids;
    }

    /** Stores the picked topics as a new exercise; null when no topic fits. */
    public static TikuUserExercise createExercise(DaoSession session, long userId, long tikuId, int subjectId, List<Integer> types,
                                                  int category, int num, int exerciseType, String name) {
        List<Long> ids = pickTopicIds(session, userId, tikuId, subjectId, types, category, num);
        // Returning before the insert means an empty pick leaves no exercise row behind.
        if (ids.isEmpty()) {
            return null;
        }
        StringBuilder joined = new StringBuilder();
        for (Long id : ids) {
            // Joined without spaces, so [12, 7] gives "12,7", the form that getModeTopics splits.
            joined.append(joined.length() == 0 ? "" : ",").append(id);
        }
        // The count passed is ids.size(), which can be below num when fewer topics fit; the
        // current time is stored with the row.
        TikuUserExercise exercise = new TikuUserExercise(null, userId, tikuId, subjectId, name, exerciseType, joined.toString(),
                ids.size(), 0, 0, 0, System.currentTimeMillis(), 0, 0);
        session.getTikuUserExerciseDao().insert(exercise);
        return exercise;
    }

    /** Topics the user has answered in any exercise of the subject. */
    private static Set<Long> doneTopicIds(DaoSession session, long userId, long tikuId, int subjectId) {
        // Answer rows with an empty userAnswer, such as those made by getOrNewAnswer, do not count
        // as done.
        Set<Long> done = new HashSet<>();
        // Finished and unfinished exercises are both scanned, with one answer query per exercise.
        List<TikuUserExercise> list = session.getTikuUserExerciseDao().queryBuilder().where(TikuUserExerciseDao.Properties.UserId.eq(userId),
                TikuUserExerciseDao.Properties.TikuId.eq(tikuId), TikuUserExerciseDao.Properties.SubjectId.eq(subjectId)).list();
        for (TikuUserExercise e : list) {
            for (TikuUserExerciseAnswer a : session.getTikuUserExerciseAnswerDao().queryBuilder()
                    .where(TikuUserExerciseAnswerDao.Properties.ExerciseId.eq(e.getId())).list()) {
                if (CheckUtil.isNotEmpty(a.getUserAnswer())) {
                    done.add(a.getTopicId());
                }
            }
        }
        return done;
    }

    /** Counts the answered topics of an exercise (doneNum) and stores them with its place and time. */
    public static void saveProgress(DaoSession session, TikuUserExercise exercise, int currentIndex, long useTime) {
        int done = 0;
        int right = 0;
        // Counts are rebuilt from the answer rows on every call, so edited answers are reflected.
        for (TikuUserExerciseAnswer a : session.getTikuUserExerciseAnswerDao().queryBuilder()
                .where(TikuUserExerciseAnswerDao.Properties.ExerciseId.eq(exercise.getId())).list()) {
            if (CheckUtil.isNotEmpty(a.getUserAnswer())) {
                done++;
                // saveAnswer sets rightFlag to 0 or 1, so adding it counts the right answers.
                right += a.getRightFlag();
            }
        }
        exercise.setDoneNum(done);
        exercise.setRightNum(right);
        exercise.setCurrentIndex(currentIndex);
        exercise.setUseTime(useTime);
        session.getTikuUserExerciseDao().update(exercise);
    }

    /** Ends the exercise: stores its result for the history and adds its wrong answers to the wrong-topic book. */
    public static void handIn(DaoSession session, TikuUserExercise exercise, int currentIndex, long useTime) {
        // Progress is saved first so doneNum and rightNum are final before finishFlag is set; the
        // exercise row is then written a second time.
        saveProgress(session, exercise, currentIndex, useTime);
        exercise.setFinishFlag(1);
        session.getTikuUserExerciseDao().update(exercise);
        // Walks the exercise's stored topics; the zero tiku and subject ids are ignored in this
        // mode.
        for (TikuTopic topic : getModeTopics(session, MODE_EXERCISE, exercise.getUserId(), 0, 0, exercise.getId())) {
            TikuUserExerciseAnswer a = getAnswer(session, exercise.getId(), topic.getId());
            // Unanswered topics and right answers stay out of the wrong-topic book.
            if (a == null || CheckUtil.isEmpty(a.getUserAnswer()) || a.getRightFlag() == 1) {
                continue;
            }
            // Wrong rows are matched by user and topic, so a topic missed again raises wrongNum
            // instead of adding a row, and a first miss starts at 1.
            List<TikuUserWrong> old = session.getTikuUserWrongDao().queryBuilder().where(TikuUserWrongDao.Properties.UserId.eq(exercise.getUserId()),
                    TikuUserWrongDao.Properties.TopicId.eq(topic.getId())).limit(1).list();
            if (old.isEmpty()) {
                session.getTikuUserWrongDao().insert(new TikuUserWrong(null, exercise.getUserId(), topic.getTikuId(), topic.getSubjectId(),
                        topic.getId(), 1, System.currentTimeMillis()));
            } else {
                old.get(0).setWrongNum(old.get(0).getWrongNum() + 1);
                session.getTikuUserWrongDao().update(old.get(0));
            }
        }
    }
}
