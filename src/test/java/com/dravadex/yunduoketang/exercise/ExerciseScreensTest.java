/*
 * Robolectric tests of the question-bank screens against a TikuFixture bank stored in the
 * application's DaoSession. They cover the subject screen with its count menu and continue dialog,
 * and TopicActivity in practice, exam, review, wrong-book and collected modes. They also cover the
 * history list and the exercise setup screen. Each test seeds rows directly through TikuUtil and
 * TikuFixture, then starts an activity whose intent carries the tiku and subject ids. It clicks
 * through the screen with the main looper drained after every click, then checks the views, the
 * next started intent or the stored rows.
 */
package com.dravadex.yunduoketang.exercise;

import static com.dravadex.yunduoketang.exercise.TikuFixture.SUBJECT;
import static com.dravadex.yunduoketang.exercise.TikuFixture.TIKU;
import static com.dravadex.yunduoketang.exercise.TikuFixture.USER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.TikuUserExercise;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.TikuUtil;
import com.dravadex.yunduoketang.view.activity.SubjectHistoryActivity;
import com.dravadex.yunduoketang.view.activity.SubjectPaperTypeActivity;
import com.dravadex.yunduoketang.view.activity.TopicActivity;
import com.dravadex.yunduoketang.view.activity.TopicOptionConfigActivity;
import com.dravadex.yunduoketang.view.dialog.QaProgressDialog;
import com.dravadex.yunduoketang.view.dialog.SubjectContinueDialog;
import com.dravadex.yunduoketang.view.dialog.SubjectOptionDialog;
import com.dravadex.yunduoketang.view.dialog.TopicOptionDialog;
import com.dravadex.yunduoketang.view.widget.MyChronometer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The subject screen, the topic screen, the history and the exercise setup, on the bank the app loads. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseScreensTest {
    /**
     * Every seeding call and every assertion on stored rows goes through this session.
     */
    private DaoSession s;
    private TikuFixture f;

    /**
     * Runs before each test so the fixture is built and the stored user id equals USER, the same
     * id every seeding call below passes.
     */
    @Before
    public void setUp() {
        s = YunApplation.getMDaoSession();
        f = new TikuFixture(s);
        Setting.getInstance(RuntimeEnvironment.getApplication()).setUserId(USER);
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Base intent carrying the fixture's tiku and subject ids. Callers add the mode, exercise id
     * or title they need.
     */
    private static Intent intent(Class<? extends Activity> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c).putExtra(TopicActivity.KEY_TIKU_ID, TIKU)
                .putExtra(TopicActivity.KEY_SUBJECT_ID, SUBJECT);
    }

    /**
     * After setup the main looper is idled once more, so loads the activity posted during creation
     * finish before the test reads its views.
     */
    private static <T extends Activity> T start(Class<T> c, Intent i) {
        T a = Robolectric.buildActivity(c, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Creates and stores an exercise of the given type over the listed topic types, with category
     * ALL, 15 and the name 练习 passed through unchanged. The exam-mode test uses type 1.
     */
    private TikuUserExercise exercise(int type, Integer... types) {
        return TikuUtil.createExercise(s, USER, TIKU, SUBJECT, Arrays.asList(types), TikuUtil.CATEGORY_ALL, 15, type, "练习");
    }

    private static Intent topicIntent(int mode, long exerciseId) {
        return intent(TopicActivity.class).putExtra(TopicActivity.KEY_MODE, mode).putExtra(TopicActivity.KEY_EXERCISE_ID, exerciseId);
    }

    /**
     * Finds the pager page tagged with the topic id and returns the child at index of its first
     * container. On the single-choice topic, index 1 is the option that records A and index 5
     * shows the chosen answer.
     */
    private static TextView line(Activity a, long topicId, int index) {
        ViewGroup page = (ViewGroup) ((ViewGroup) a.findViewById(R.id.topic_view_pager).findViewWithTag(topicId)).getChildAt(0);
        return (TextView) page.getChildAt(index);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void subjectScreenShowsCountsAndOpensItsEntries() {
        // Seeds one collected topic, two wrong topics and one handed-in exercise. The open
        // exercise stays unfinished, with one saved answer and progress 1.
        TikuFixture.collect(s, USER, f.single, SUBJECT);
        TikuFixture.wrong(s, USER, f.multi, SUBJECT);
        TikuFixture.wrong(s, USER, f.judge, SUBJECT);
        TikuUtil.handIn(s, exercise(0, 1), 0, 0);
        TikuUserExercise open = exercise(0, 1, 2, 3, 6);
        TikuUtil.saveAnswer(s, open.getId(), s.getTikuTopicDao().load(f.single), "B");
        // The open exercise covers topic types 1, 2, 3 and 6, which make 8 topics in this bank, so
        // the continue dialog below reads 1/8.
        TikuUtil.saveProgress(s, open, 1, 0);

        SubjectPaperTypeActivity a = start(SubjectPaperTypeActivity.class, intent(SubjectPaperTypeActivity.class));
        click(a.findViewById(R.id.subject_mine));
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof SubjectOptionDialog && menu.isShowing());
        // The history count is 1 because only the handed-in exercise is counted; the open one is
        // not.
        assertEquals("我收藏的题（1）", ((TextView) menu.findViewById(R.id.subject_dialog_collect)).getText().toString());
        assertEquals("错题本（2）", ((TextView) menu.findViewById(R.id.subject_dialog_wrong)).getText().toString());
        assertEquals("做题记录（1）", ((TextView) menu.findViewById(R.id.subject_dialog_history)).getText().toString());
        click(menu.findViewById(R.id.subject_dialog_wrong));
        Intent next = shadowOf(a).getNextStartedActivity();
        // Mode 2 is the wrong-book mode, and the started intent also passes the title and both ids
        // on.
        assertEquals(2, next.getIntExtra(TopicActivity.KEY_MODE, -1));
        assertEquals("错题本", next.getStringExtra(TopicActivity.KEY_TITLE));
        assertEquals(TIKU, next.getLongExtra(TopicActivity.KEY_TIKU_ID, 0));
        assertEquals(SUBJECT, next.getIntExtra(TopicActivity.KEY_SUBJECT_ID, 0));
        // The menu is reopened, and the same dialog instance held in menu is clicked again.
        click(a.findViewById(R.id.subject_mine));
        click(menu.findViewById(R.id.subject_dialog_history));
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(SubjectHistoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SUBJECT, next.getIntExtra("subjectId", 0));
        assertEquals(TIKU, next.getLongExtra("tikuId", 0));

        // The continue button is visible because an unfinished exercise exists for this subject.
        assertEquals(View.VISIBLE, a.findViewById(R.id.subject_continue).getVisibility());
        click(a.findViewById(R.id.subject_continue));
        Dialog cont = ShadowDialog.getLatestDialog();
        assertTrue(cont instanceof SubjectContinueDialog);
        assertEquals("1/8", ((TextView) cont.findViewById(R.id.tv_percentum)).getText().toString());
        click(cont.findViewById(R.id.exam_dialog_button));
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(open.getId().longValue(), next.getLongExtra(TopicActivity.KEY_EXERCISE_ID, 0));
        assertEquals("练习", next.getStringExtra(TopicActivity.KEY_TITLE));
        assertFalse(cont.isShowing());
    }

    @Test
    public void topicScreenPagesAnswersAndHandsIn() {
        TikuUserExercise e = exercise(0, 1, 2, 3, 6);
        TopicActivity a = start(TopicActivity.class, topicIntent(0, e.getId()));
        assertEquals("1/8", text(a, R.id.topic_progress_text));
        // Going back from the first topic only shows a toast and leaves the position at 1/8.
        click(a.findViewById(R.id.last_topic));
        assertEquals("已经是第一题", ShadowToast.getTextOfLatestToast());
        assertEquals("1/8", text(a, R.id.topic_progress_text));
        click(line(a, f.single, 1));
        assertEquals("你的答案：A", line(a, f.single, 5).getText().toString());
        click(a.findViewById(R.id.next_topic));
        assertEquals("2/8", text(a, R.id.topic_progress_text));
        // The seek bar is zero-based, so page 2 of 8 sets progress 1.
        assertEquals(1, ((SeekBar) a.findViewById(R.id.topic_seek_bar)).getProgress());
        click(a.findViewById(R.id.next_topic));
        // On the multiple-choice topic, options at indices 1 and 3 accumulate into the stored
        // answer AC.
        click(line(a, f.multi, 1));
        click(line(a, f.multi, 3));
        assertEquals("AC", TikuUtil.getAnswer(s, e.getId(), f.multi).getUserAnswer());

        click(a.findViewById(R.id.toolbar_right));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.topic_dialog_big));
        // The big text size is 18 sp converted to pixels with the test display metrics; the stem
        // line must match within 0.01.
        float big = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, a.getResources().getDisplayMetrics());
        assertEquals(big, line(a, f.multi, 0).getTextSize(), 0.01);
        click(a.findViewById(R.id.toolbar_right));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.topic_dialog_collect));
        // Collecting from the menu marks the exercise's answer row with signFlag 1.
        assertEquals(1, TikuUtil.getAnswer(s, e.getId(), f.multi).getSignFlag());

        click(a.findViewById(R.id.topic_answer_card));
        AlertDialog card = ShadowAlertDialog.getLatestAlertDialog();
        // Item 7 of the answer card is the last of the 8 topics, which is the essay.
        shadowOf(card).clickOnItem(7);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("8/8", text(a, R.id.topic_progress_text));
        assertEquals(R.id.topic_answer_input, line(a, f.essay, 1).getId());
        ((EditText) line(a, f.essay, 1)).setText("有借必有贷，借贷必相等");
        // The essay text is submitted with the button at index 2, and the stored answer is flagged
        // right.
        click(line(a, f.essay, 2));
        assertEquals(1, TikuUtil.getAnswer(s, e.getId(), f.essay).getRightFlag());
        click(a.findViewById(R.id.next_topic));
        assertEquals("已经是最后一题", ShadowToast.getTextOfLatestToast());

        // Paused, the topics hide and the timer stays shown to resume.
        click(a.findViewById(R.id.li_time));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.topic_view_pager).getVisibility());
        assertTrue(a.findViewById(R.id.li_time).isShown());
        click(a.findViewById(R.id.li_time));
        assertTrue(((MyChronometer) a.findViewById(R.id.exam_timer)).isRunning());
        assertEquals(View.VISIBLE, a.findViewById(R.id.topic_view_pager).getVisibility());

        // Three topics were answered (the single choice with A, the multiple choice with AC, and
        // the essay). Two of them are right, and afterwards the wrong book holds only the
        // single-choice topic. Handing in also finishes the screen.
        click(a.findViewById(R.id.hand_exam));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.exam_dialog_right));
        TikuUserExercise done = s.getTikuUserExerciseDao().load(e.getId());
        assertEquals(1, done.getFinishFlag());
        assertEquals(3, done.getDoneNum());
        assertEquals(2, done.getRightNum());
        assertEquals(Arrays.asList(f.single), TikuRulesTest.ids(TikuUtil.getModeTopics(s, TikuUtil.MODE_WRONG, USER, TIKU, SUBJECT, 0)));
        assertTrue(a.isFinishing());
    }

    @Test
    public void examModeHidesAnswersUntilHandIn() {
        TikuUserExercise e = exercise(1, 1);
        TopicActivity a = start(TopicActivity.class, topicIntent(0, e.getId()));
        // Index 2 is the option that records B.
        click(line(a, f.single, 2));
        // In exam mode the page keeps 5 children, without the answer line practice mode shows at
        // index 5.
        assertEquals(5, ((ViewGroup) line(a, f.single, 0).getParent()).getChildCount());
        TikuUtil.handIn(s, e, 0, 0);
        // Once handed in, the same exercise opened in mode 1 reveals the chosen answer and hides
        // the hand-in button.
        TopicActivity review = start(TopicActivity.class, topicIntent(1, e.getId()));
        assertEquals("你的答案：B", line(review, f.single, 5).getText().toString());
        assertEquals(View.GONE, review.findViewById(R.id.hand_exam).getVisibility());
    }

    @Test
    public void collectedModeUncollectsAndEmptyModesShowTheEmptyView() {
        TikuFixture.collect(s, USER, f.single, SUBJECT);
        TikuFixture.collect(s, USER, f.judge, SUBJECT);
        // In collected mode the exercise id is 0; the two collected topics give 1/2. Uncollecting
        // the shown first topic leaves the other topic collected.
        TopicActivity a = start(TopicActivity.class, topicIntent(3, 0));
        assertEquals("1/2", text(a, R.id.topic_progress_text));
        click(a.findViewById(R.id.toolbar_right));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.topic_dialog_collect));
        assertFalse(TikuUtil.isCollected(s, USER, f.single));
        assertTrue(TikuUtil.isCollected(s, USER, f.judge));

        // With no wrong topics, the wrong-book mode shows the empty view and hides both the
        // content and the menu button.
        TopicActivity empty = start(TopicActivity.class, topicIntent(2, 0));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.my_favorite_empty).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.li_content).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.toolbar_right).getVisibility());
    }

    @Test
    public void historyListsHandedInExercisesAndOpensOne() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SubjectHistoryActivity.class).putExtra("subjectId", SUBJECT)
                .putExtra("tikuId", TIKU);
        SubjectHistoryActivity none = start(SubjectHistoryActivity.class, i);
        assertEquals(View.VISIBLE, none.findViewById(R.id.history_empty).getVisibility());

        TikuUserExercise e = exercise(0, 1);
        TikuUtil.handIn(s, e, 0, 0);
        // This second exercise is never handed in, so the history list holds only one row.
        exercise(0, 2);
        SubjectHistoryActivity a = start(SubjectHistoryActivity.class, i);
        ListView list = a.findViewById(R.id.history_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.GONE, a.findViewById(R.id.history_empty).getVisibility());
        // Clicking row 0 opens the handed-in exercise in review mode.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TikuUtil.MODE_REVIEW, next.getIntExtra(TopicActivity.KEY_MODE, -1));
        assertEquals(e.getId().longValue(), next.getLongExtra(TopicActivity.KEY_EXERCISE_ID, 0));
    }

    @Test
    public void optionScreenBuildsTheExerciseItsChoicesDescribe() {
        TopicOptionConfigActivity a = start(TopicOptionConfigActivity.class, intent(TopicOptionConfigActivity.class)
                .putExtra(TopicActivity.KEY_TITLE, "会计基础"));
        // All types and categories start selected, giving 10 topics. Deselecting types 2 and 6
        // leaves 6, and category 3 alone leaves 0 until category 1 is selected again.
        assertEquals("本次共10道题", text(a, R.id.tv_top_title));
        click(a.findViewById(R.id.sb_topictype2));
        click(a.findViewById(R.id.sb_topictype6));
        assertEquals("本次共6道题", text(a, R.id.tv_top_title));
        click(a.findViewById(R.id.sb_category3));
        assertEquals("本次共0道题", text(a, R.id.tv_top_title));
        click(a.findViewById(R.id.sb_category1));
        // Choosing sb_ks in the hint dialog closes it. The exercise built afterwards has type 1
        // and is named from the title extra plus a space and 考试.
        click(a.findViewById(R.id.img_ks));
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint instanceof TopicOptionDialog && hint.isShowing());
        click(hint.findViewById(R.id.sb_ks));
        assertFalse(hint.isShowing());

        // The bottom button stores the exercise, starts TopicActivity with its id and finishes the
        // setup screen.
        click(a.findViewById(R.id.tv_bottom_title));
        Intent next = shadowOf(a).getNextStartedActivity();
        TikuUserExercise e = s.getTikuUserExerciseDao().load(next.getLongExtra(TopicActivity.KEY_EXERCISE_ID, 0));
        assertEquals(f.ids(1, 2, 5, 6, 7, 8), TikuRulesTest.ids(TikuUtil.getModeTopics(s, TikuUtil.MODE_REVIEW, USER, 0, 0, e.getId())));
        assertEquals(1, e.getExerciseType());
        assertEquals("会计基础 考试", e.getName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void optionScreenKeepsOneTypeAndQaProgressShowsItsName() {
        TopicOptionConfigActivity a = start(TopicOptionConfigActivity.class, intent(TopicOptionConfigActivity.class));
        // Clicking all six type switches in order leaves type 6 still selected, so at least one
        // type always stays on and the count becomes 2.
        for (int id : new int[]{R.id.sb_topictype1, R.id.sb_topictype2, R.id.sb_topictype3, R.id.sb_topictype4,
                R.id.sb_topictype5, R.id.sb_topictype6}) {
            click(a.findViewById(id));
        }
        assertTrue(a.findViewById(R.id.sb_topictype6).isSelected());
        assertEquals("本次共2道题", text(a, R.id.tv_top_title));

        // The name passed to the constructor is shown in tv_action_name once the dialog is shown.
        QaProgressDialog qa = new QaProgressDialog(a, "正在组卷");
        qa.show();
        assertEquals("正在组卷", ((TextView) qa.findViewById(R.id.tv_action_name)).getText().toString());
    }
}
