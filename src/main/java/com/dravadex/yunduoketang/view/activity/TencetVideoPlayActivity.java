/*
 * Plays one video in a SuperPlayerView, with setup values taken from intent extras and the screen
 * kept on. initView collects the extras and hands them to playTententVideo. That method builds a
 * SuperPlayerModel and uses reflection on the player's private members to hide a button, pass a
 * resume position and hook the back and full-screen controls, then it starts playback. On each
 * pause, flagStudyLength reads position and duration through the same reflection and posts a
 * SubmitStudyEvent on the default EventBus.
 */
package com.dravadex.yunduoketang.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.rtmp.TXVodPlayer;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.ReflectUtils;
import com.dravadex.yunduoketang.view.event.SubmitStudyEvent;

import org.greenrobot.eventbus.EventBus;

public class TencetVideoPlayActivity extends BaseActivity {

    /**
     * Intent extra keys read in initView; a missing int or long extra falls back to 0.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_VID = "vid";
    public static final String KEY_PATH = "path";
    public static final String KEY_LECTUREID = "lectureId";
    public static final String KEY_CLASSTYPEID = "classTypeId";
    public static final String KEY_SEEKTOPOSITION = "KEY_seekToPosition";
    public static final String KEY_FILEID = "fileid";

    /**
     * Both stay 0 when their extras are absent, and then flagStudyLength reports nothing.
     */
    long classTypeId;//班级类型ID
    long lectureId;//课件ID

    @BindView(R.id.superVodPlayerView)
    SuperPlayerView mSuperPlayerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams
                .FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_tencet_video_layout);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSuperPlayerView.resetPlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Progress is read and posted before the player view is paused, so the reported position
        // is the one at the moment the screen is left.
        flagStudyLength();
        mSuperPlayerView.onPause();
    }

    @Override
    protected void createComponent() {
        super.createComponent();
    }

    private void initView() {
        mImmersionBar.reset()
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.blue)
                .init();

        String videoPath = getIntent().getStringExtra(KEY_PATH);
        String vid = getIntent().getStringExtra(KEY_VID);
        String title = getIntent().getStringExtra(KEY_TITLE);
        String fileid = getIntent().getStringExtra(KEY_FILEID);
        //续播时间
        int seekToPosition = getIntent().getIntExtra(KEY_SEEKTOPOSITION, 0);

        classTypeId = getIntent().getLongExtra(KEY_CLASSTYPEID, 0);
        lectureId = getIntent().getLongExtra(KEY_LECTUREID, 0);

        // The first argument becomes model.appid.
        playTententVideo(1258369536, fileid, title, videoPath, seekToPosition);
    }


    private void playTententVideo(int appid, String fileid, String title, String videoPath, int seekToPosition) {
        // An empty file id ends here with an error notice, and nothing is played.
        if (CheckUtil.isEmpty(fileid)) {
            noticeError("视频不存在");
            return;
        }
        SuperPlayerModel model = new SuperPlayerModel();
        model.appid = appid;
        model.title = title;
        model.videoURL = videoPath;
        // Each reflected path names a member of the player view, dotted to reach into its
        // controllers. Any ReflectException skips the rest of this block and leaves the back and
        // full-screen hooks unset, but playWithMode below still starts playback.
        try {
            RelativeLayout mLayoutTop = (RelativeLayout) ReflectUtils.reflect(mSuperPlayerView, "mVodControllerLarge.mLayoutTop");
            LinearLayout mLayoutBottom = (LinearLayout) ReflectUtils.reflect(mSuperPlayerView, "mVodControllerSmall.mLayoutBottom");
            ImageView mIvDanmuku = (ImageView) ReflectUtils.reflect(mSuperPlayerView, "mVodControllerLarge.mIvDanmuku");
            if (CheckUtil.isNotEmpty(mIvDanmuku)) {
                mIvDanmuku.setVisibility(View.GONE);
            }
            ReflectUtils.reflect(mSuperPlayerView, "mChangeHWAcceleration", new Object[]{0, 1}, true);

            // The resume offset from KEY_SEEKTOPOSITION goes to the player's mSeekPos member here,
            // before playWithMode runs.
            ReflectUtils.reflect(mSuperPlayerView, "mSeekPos", new Object[]{0, 1}, seekToPosition);
            mLayoutTop.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            //改为横屏播放
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLayoutBottom.findViewById(R.id.iv_fullscreen).performClick();
                }
            }, 1000);

        } catch (ReflectUtils.ReflectException e) {
            e.printStackTrace();
        }
        mSuperPlayerView.playWithMode(model);
    }

    public long getCurrentPosition() {
        // getCurrentPlaybackTime is in seconds and is scaled to milliseconds and truncated, so
        // 12.3456 s gives 12345; -1 means the player could not be reached.
        long tempCurrentPosition = -1;
        try {
            TXVodPlayer mVodPlayer = (TXVodPlayer) ReflectUtils.reflect(mSuperPlayerView, "mVodPlayer");
            float currentPosition = mVodPlayer.getCurrentPlaybackTime();
            tempCurrentPosition = (long) (currentPosition * 1000);

        } catch (ReflectUtils.ReflectException e) {
            e.printStackTrace();
        }
        return tempCurrentPosition;
    }

    public long getDuration() {
        // Uses the same seconds-to-milliseconds conversion as getCurrentPosition, so 600.5 s gives
        // 600500; -1 on reflection failure.
        long tempDuration = -1;
        try {
            TXVodPlayer mVodPlayer = (TXVodPlayer) ReflectUtils.reflect(mSuperPlayerView, "mVodPlayer");
            float duration = mVodPlayer.getDuration();
            tempDuration = (long) (duration * 1000);

        } catch (ReflectUtils.ReflectException e) {
            e.printStackTrace();
        }
        return tempDuration;
    }

    /**
     * 标记学习时长
     */
    private void flagStudyLength() {
        long mCurrentPosition = getCurrentPosition();
        long mDuration = getDuration();
        // Skips the -1 failure value and a player that has not moved past 0.
        if (mDuration <= 0 || mCurrentPosition <= 0) {
            return;
        }
        if (classTypeId <= 0 || lectureId <= 0) {
            return;
        }
        SubmitStudyEvent event = new SubmitStudyEvent(classTypeId, lectureId, mCurrentPosition, mDuration);
        EventBus.getDefault().post(event);
    }
}
