/*
 * Pages through the topic list that TikuUtil.getModeTopics builds for the mode, and rebuilds each
 * page from the answers stored for the exercise. onCreate reads the intent extras and loads the
 * exercise only for modes up to MODE_REVIEW. It decides whether the user is answering, then links
 * the pager, seek bar and progress text so they stay in step. While answering, picked options and
 * typed answers are saved through TikuUtil.saveAnswer, and every page is rebuilt. The current
 * index and elapsed time are saved on pause and before hand-in. Settings dialog callbacks toggle a
 * mark (exercise) or a collection entry (other modes), and change the text size.
 */
package com.dravadex.yunduoketang.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.TikuTopic;
import com.dravadex.yunduoketang.database.bean.TikuTopicOption;
import com.dravadex.yunduoketang.database.bean.TikuUserExercise;
import com.dravadex.yunduoketang.database.bean.TikuUserExerciseAnswer;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.TikuUtil;
import com.dravadex.yunduoketang.view.dialog.ExamDialog;
import com.dravadex.yunduoketang.view.dialog.TopicDialog;
import com.dravadex.yunduoketang.view.widget.MyChronometer;
import com.dravadex.yunduoketang.view.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a mode's topics one page each: an exercise (MODE 0, answered here and handed in), a
 * handed-in exercise (1), the wrong-topic book (2) or the collected topics (3).
 */
public class TopicActivity extends BaseActivity implements TopicDialog.TopicDialogListener {
    public static final String KEY_MODE = "MODE";
    public static final String KEY_TITLE = "key_title_name";
    public static final String KEY_TIKU_ID = "key_tikuId";
    public static final String KEY_SUBJECT_ID = "key_subjectId";
    public static final String KEY_EXERCISE_ID = "key_exerciseId";
    /**
     * Index matches topicType 1 to 6; entry 0 is the empty name typeIndex falls back to.
     */
    private static final String[] TYPE_NAMES = {"", "单选题", "多选题", "判断题", "不定项", "填空题", "简答题"};

    Button mBack;
    Button mMenu;
    TextView mTitle;
    SeekBar mSeekBar;
    ViewPager mTopicViewPager;
    TextView mProgressText;
    TextView last_topic;
    TextView next_topic;
    TextView topic_answer_card;
    TextView hand_exam;
    View li_time;
    ImageView emptyView;
    View li_content;
    MyChronometer mExamTimer;

    DaoSession mDaoSession;
    int mMode;
    long mUserId;
    TikuUserExercise mExercise;
    /**
     * True only for an unfinished exercise in exercise mode; it gates option clicks, answer input,
     * the timer, the hand-in button, progress saving and hiding of answers.
     */
    boolean mAnswering;
    /**
     * Pager positions index straight into this list, so it must not change while the adapter is
     * attached.
     */
    List<TikuTopic> mTopics = new ArrayList<>();
    /**
     * Applied to every TextView and EditText when a page is built, so a change only shows after
     * the pages are rebuilt.
     */
    int mTextSize = TopicDialog.TEXTSIZE_MIDDLE;
    /**
     * Created lazily by option() and kept for the life of the screen.
     */
    TopicDialog mTopicDialog;

    void backClick() {
        finish();
    }

    void option() {
        // currentTopic() would throw on an empty list, so the dialog is never offered then.
        if (mTopics.isEmpty()) {
            return;
        }
        // One dialog for the screen, so it keeps the text size last chosen highlighted.
        if (mTopicDialog == null) {
            mTopicDialog = new TopicDialog(this, mMode, this);
        }
        mTopicDialog.showWidthStatus(isCurrentCollected());
    }

    void lastTopic() {
        int i = mTopicViewPager.getCurrentItem();
        // Toasts instead of moving when already on the first page.
        if (i <= 0) {
            Toast.makeText(this, "已经是第一题", Toast.LENGTH_SHORT).show();
            return;
        }
        mTopicViewPager.setCurrentItem(i - 1);
    }

    void nextTopic() {
        int i = mTopicViewPager.getCurrentItem();
        // The last index is size - 1; for 20 topics, page 19 toasts instead of moving.
        if (i >= mTopics.size() - 1) {
            Toast.makeText(this, "已经是最后一题", Toast.LENGTH_SHORT).show();
            return;
        }
        mTopicViewPager.setCurrentItem(i + 1);
    }

    void showAnswerCard() {
        // Builds one line per topic and looks up each answer in the database every time the card
        // opens, e.g. "3. 多选题 （已答）". Tapping a line jumps the pager to that topic.
        String[] items = new String[mTopics.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = (i + 1) + ". " + TYPE_NAMES[typeIndex(mTopics.get(i))] + (isAnswered(mTopics.get(i)) ? " （已答）" : "");
        }
        new AlertDialog.Builder(this).setTitle("答题卡").setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mTopicViewPager.setCurrentItem(which);
            }
        }).show();
    }

    void exam() {
        // Hand-in only exists while answering.
        if (!mAnswering) {
            return;
        }
        // Stores the current index and elapsed time before asking, so they are kept whichever
        // button is pressed.
        TikuUtil.saveProgress(mDaoSession, mExercise, mTopicViewPager.getCurrentItem(), elapsed());
        new ExamDialog(this).setGreenTitle("交卷")
                .setContent(String.format("共%d题，已答%d题，确定交卷吗？", mExercise.getTopicNum(), mExercise.getDoneNum()))
                .setLeft("继续做题").setLeftClick(new ExamDialog.LeftClick() {
                    @Override
                    public void clickLeft(ExamDialog examDialog) {
                        examDialog.dismiss();
                    }
                }).setRight("交卷").setRightClick(new ExamDialog.RightClick() {
                    @Override
                    public void clickRight(ExamDialog examDialog) {
                        examDialog.dismiss();
                        handIn();
                    }
                }).show();
    }

    /**
     * Hands in with the current index and time, then reads the right count from mExercise for the
     * toast.
     */
    void handIn() {
        TikuUtil.handIn(mDaoSession, mExercise, mTopicViewPager.getCurrentItem(), elapsed());
        Toast.makeText(this, String.format("交卷成功，答对%d/%d题", mExercise.getRightNum(), mExercise.getTopicNum()), Toast.LENGTH_SHORT).show();
        // Cleared before finish() so that onPause, which runs afterwards, does not save progress
        // over the handed-in exercise.
        mAnswering = false;
        finish();
    }

    /** Pauses the timer and hides the topics, or resumes both; the timer stays shown to be tapped again. */
    void timeClick() {
        if (mExamTimer.isRunning()) {
            mExamTimer.pause();
            mTopicViewPager.setVisibility(View.INVISIBLE);
            Toast.makeText(this, "已暂停，点击计时继续", Toast.LENGTH_SHORT).show();
        } else {
            mExamTimer.resume();
            mTopicViewPager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Includes the stored useTime the timer was seeded with, so time adds up across visits.
     */
    long elapsed() {
        return mExamTimer.getElapsedTime();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        ButterKnife.bind(this);
        mDaoSession = YunApplation.getMDaoSession();
        mUserId = Setting.getInstance(this).getUserId();
        mMode = getIntent().getIntExtra(KEY_MODE, TikuUtil.MODE_EXERCISE);
        mTitle.setText(getIntent().getStringExtra(KEY_TITLE));
        // -1 when absent; load then finds no exercise, and mExercise stays null.
        long exerciseId = getIntent().getLongExtra(KEY_EXERCISE_ID, -1);
        // Modes above MODE_REVIEW (wrong book, collection) have no exercise to load.
        mExercise = mMode <= TikuUtil.MODE_REVIEW ? mDaoSession.getTikuUserExerciseDao().load(exerciseId) : null;
        mAnswering = mMode == TikuUtil.MODE_EXERCISE && mExercise != null && mExercise.getFinishFlag() == 0;
        // The topic list comes from the mode, user, tiku, subject and exercise id together.
        mTopics = TikuUtil.getModeTopics(mDaoSession, mMode, mUserId, getIntent().getLongExtra(KEY_TIKU_ID, 0),
                getIntent().getIntExtra(KEY_SUBJECT_ID, 0), exerciseId);
        mMenu.setText("设置");
        hand_exam.setVisibility(mAnswering ? View.VISIBLE : View.GONE);
        li_time.setVisibility(mAnswering ? View.VISIBLE : View.GONE);
        boolean empty = mTopics.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        li_content.setVisibility(empty ? View.GONE : View.VISIBLE);
        mMenu.setVisibility(empty ? View.GONE : View.VISIBLE);
        // With no topics the adapter, seek bar and timer are never set up; the hidden menu keeps
        // option() unreachable.
        if (empty) {
            return;
        }
        mTopicViewPager.setAdapter(new TopicPagerAdapter());
        // Max is size - 1, so progress equals the zero-based page index: 20 topics give 0 to 19.
        mSeekBar.setMax(mTopics.size() - 1);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // showProgress also moves the seek bar, and that change arrives here with fromUser
                // false, so the check stops a loop back into the pager.
                if (fromUser) {
                    mTopicViewPager.setCurrentItem(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mTopicViewPager.addOnPageChangeListener(new android.support.v4.view.ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showProgress(position);
            }
        });
        // Resumes at the stored index, clamped to the last page: stored 25 with 20 topics gives
        // 19. Other cases start at the first topic.
        int start = mAnswering ? Math.min(mExercise.getCurrentIndex(), mTopics.size() - 1) : 0;
        mTopicViewPager.setCurrentItem(start, false);
        // Called directly because selecting the page that is already current does not reach
        // onPageSelected.
        showProgress(start);
        if (mAnswering) {
            // Seeds the timer with the stored use time so it continues rather than restarting at
            // zero.
            mExamTimer.setElapsedTime(mExercise.getUseTime());
            mExamTimer.start();
        }
    }

    private void showProgress(int position) {
        mSeekBar.setProgress(position);
        // Shown one-based: position 0 of 20 reads "1/20".
        mProgressText.setText((position + 1) + "/" + mTopics.size());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves on every pause while answering, which also covers leaving the app or the screen.
        if (mAnswering) {
            TikuUtil.saveProgress(mDaoSession, mExercise, mTopicViewPager.getCurrentItem(), elapsed());
        }
    }

    TikuTopic currentTopic() {
        // Throws on an empty topic list; callers only reach it when topics exist.
        return mTopics.get(mTopicViewPager.getCurrentItem());
    }

    boolean isCurrentCollected() {
        // In exercise mode the state is the per-exercise mark (signFlag) on the answer row; other
        // modes use the user-wide collection.
        if (mMode == TikuUtil.MODE_EXERCISE) {
            // False with no exercise or no answer row yet.
            TikuUserExerciseAnswer answer = mExercise == null ? null : TikuUtil.getAnswer(mDaoSession, mExercise.getId(), currentTopic().getId());
            return answer != null && answer.getSignFlag() == 1;
        }
        return TikuUtil.isCollected(mDaoSession, mUserId, currentTopic().getId());
    }

    @Override
    public void changeCollectState(int mode, boolean flg) {
        if (mode == TikuUtil.MODE_EXERCISE) {
            // Marks can only change while the exercise is being answered.
            if (!mAnswering) {
                return;
            }
            // Creates the answer row if the topic has none yet, so a topic can be marked before it
            // is answered.
            TikuUserExerciseAnswer answer = TikuUtil.getOrNewAnswer(mDaoSession, mExercise.getId(), currentTopic().getId());
            answer.setSignFlag(flg ? 1 : 0);
            mDaoSession.getTikuUserExerciseAnswerDao().update(answer);
            Toast.makeText(this, flg ? "已标记" : "已取消标记", Toast.LENGTH_SHORT).show();
        } else {
            TikuUtil.setCollected(mDaoSession, mUserId, currentTopic(), flg);
            Toast.makeText(this, flg ? "已收藏" : "已取消收藏", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void changeTextSize(int sizeType) {
        mTextSize = sizeType;
        // POSITION_NONE makes this rebuild every page with the new size.
        mTopicViewPager.getAdapter().notifyDataSetChanged();
    }

    private boolean isAnswered(TikuTopic topic) {
        // Without an exercise nothing counts as answered.
        if (mExercise == null) {
            return false;
        }
        TikuUserExerciseAnswer a = TikuUtil.getAnswer(mDaoSession, mExercise.getId(), topic.getId());
        // A row holding only a mark but no answer is not answered.
        return a != null && CheckUtil.isNotEmpty(a.getUserAnswer());
    }

    private static int typeIndex(TikuTopic topic) {
        int type = topic.getTopicType();
        // Any type outside 1 to 6 maps to 0, the empty name; type 7 gives 0.
        return type >= 1 && type < TYPE_NAMES.length ? type : 0;
    }

    /** One page per topic; every page is rebuilt on notifyDataSetChanged (new text size, new answer). */
    class TopicPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mTopics.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Tells the pager every page is stale, so notifyDataSetChanged destroys and
            // re-instantiates them; otherwise pages would keep their old text size and answers.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = buildPage(mTopics.get(position), position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private TextView addText(LinearLayout parent, String text, int color) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextSize(mTextSize);
        tv.setTextColor(color);
        // Padding is 8dp turned into pixels: at density 3 that is 24 px on each side.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        parent.addView(tv);
        // Returned so callers can attach a click listener.
        return tv;
    }

    View buildPage(final TikuTopic topic, int position) {
        ScrollView scroll = new ScrollView(this);
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(box);
        // Tags the page root with the topic id.
        scroll.setTag(topic.getId());
        addText(box, (position + 1) + ".【" + TYPE_NAMES[typeIndex(topic)] + "】" + topic.getContent(), Color.BLACK);
        TikuUserExerciseAnswer answer = mExercise == null ? null : TikuUtil.getAnswer(mDaoSession, mExercise.getId(), topic.getId());
        // Empty when there is no exercise or no stored answer, which leaves every option unpicked
        // and the answer lines hidden.
        final String chosen = answer == null || answer.getUserAnswer() == null ? "" : answer.getUserAnswer();
        for (final TikuTopicOption option : TikuUtil.getOptions(mDaoSession, topic.getId())) {
            // Matches by substring: a stored answer "AC" marks both A and C.
            boolean picked = chosen.contains(option.getOptionKey());
            TextView tv = addText(box, (picked ? "● " : "○ ") + option.getOptionKey() + ". " + option.getContent(),
                    getResources().getColor(picked ? R.color.blue : R.color.black));
            // The listener keeps the chosen value captured at build time; this works because every
            // save rebuilds all pages, so no listener outlives a change.
            if (mAnswering) {
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        choose(topic, chosen, option.getOptionKey());
                    }
                });
            }
        }
        // Topics that are not choices get a text box, prefilled with the saved answer, instead of
        // clickable options.
        if (mAnswering && !TikuUtil.isChoice(topic)) {
            final EditText input = new EditText(this);
            input.setId(R.id.topic_answer_input);
            input.setText(chosen);
            input.setHint("请输入答案");
            input.setTextSize(mTextSize);
            box.addView(input);
            addText(box, "提交答案", getResources().getColor(R.color.blue)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The typed answer is trimmed before it is saved, then pages are rebuilt to
                    // show it.
                    TikuUtil.saveAnswer(mDaoSession, mExercise.getId(), topic, input.getText().toString().trim());
                    mTopicViewPager.getAdapter().notifyDataSetChanged();
                }
            });
        }
        // An exercise of type 0 (练习) shows the answer once the topic is answered; 考试 only after hand in.
        boolean showAnswer = !mAnswering || (mExercise.getExerciseType() == 0 && chosen.length() > 0);
        // When not answering (handed in, wrong book, collection) the answer block is always shown;
        // "your answer" appears only if one exists, green or red by TikuUtil.isRight.
        if (showAnswer) {
            if (chosen.length() > 0) {
                addText(box, "你的答案：" + chosen, getResources().getColor(TikuUtil.isRight(topic, chosen) ? R.color.green : R.color.red));
            }
            addText(box, "正确答案：" + topic.getAnswer(), getResources().getColor(R.color.green));
            // The analysis line is skipped when the topic has no analysis.
            if (CheckUtil.isNotEmpty(topic.getAnalysis())) {
                addText(box, "解析：" + topic.getAnalysis(), getResources().getColor(R.color.gray_two));
            }
        }
        return scroll;
    }

    /** Single choice replaces the answer; multiple choice toggles the key. */
    void choose(TikuTopic topic, String chosen, String key) {
        // Removing uses replace, so every occurrence of the key goes: "AC" with C gives "A".
        // Adding appends before sorting: B on "AC" passes "ACB" to sortKeys.
        String answer;
        if (TikuUtil.isMultiChoice(topic)) {
            answer = TikuUtil.sortKeys(chosen.contains(key) ? chosen.replace(key, "") : chosen + key);
        } else {
            answer = key;
        }
        TikuUtil.saveAnswer(mDaoSession, mExercise.getId(), topic, answer);
        // Rebuild so the new choice and any answer it reveals show at once.
        mTopicViewPager.getAdapter().notifyDataSetChanged();
    }
}
