// Stand-in for the Tencent SuperPlayer demo's SuperPlayerView (demo source, not a served artifact): hosts a
// TXVodPlayer, a window-mode controller whose full-screen button turns the screen to landscape and shows the
// full-screen controller, and a state line. Field names are the demo's (screens reach them by reflection).
package com.tencent.liteav.demo.play;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.rtmp.TXVodPlayer;

/**
 * A code-built player view in this stub, with no layout inflation; it plays a local file through
 * TXVodPlayer and swaps the window controller for the full-screen one.
 */
public class SuperPlayerView extends FrameLayout {
    private TCVodControllerLarge mVodControllerLarge;
    private TCVodControllerSmall mVodControllerSmall;
    private TXVodPlayer mVodPlayer;
    private TextView mState;
    private boolean mChangeHWAcceleration;
    private int mSeekPos;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mVodPlayer = new TXVodPlayer(context);
        mState = new TextView(context);
        mState.setTextColor(Color.LTGRAY);
        addView(mState, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mVodControllerLarge = new TCVodControllerLarge(context);
        mVodControllerLarge.setVisibility(GONE);
        addView(mVodControllerLarge, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mVodControllerSmall = new TCVodControllerSmall(context, new OnClickListener() {
            @Override
            public void onClick(View v) {
                fullScreen();
            }
        });
        addView(mVodControllerSmall, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public void playWithMode(SuperPlayerModel model) {
        mVodControllerLarge.setTitle(model.title);
        mVodControllerSmall.setTitle(model.title);
        // Only model.videoURL is played in this stub; appid is never read.
        if (mVodPlayer.startPlay(model.videoURL) != 0) {
            mState.setText("视频文件不存在");
            return;
        }
        mState.setText("");
        // mSeekPos is never assigned in this stub, so this seek does not run.
        if (mSeekPos > 0) {
            mVodPlayer.seek(mSeekPos);
        }
    }

    public void onPause() {
        mVodPlayer.pause();
    }

    public void resetPlayer() {
        mVodPlayer.stopPlay(true);
    }

    /**
     * This stub has no way back to window mode.
     */
    private void fullScreen() {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        mVodControllerSmall.setVisibility(GONE);
        mVodControllerLarge.setVisibility(VISIBLE);
    }
}
