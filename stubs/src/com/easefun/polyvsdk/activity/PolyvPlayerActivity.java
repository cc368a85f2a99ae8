// Stand-in for the Polyv SDK demo's PolyvPlayerActivity (the real SDK is not served here): a plain player screen
// that opens the downloaded file of a video and bitrate and shows the title.
package com.easefun.polyvsdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.enums.BlvsPlayMode;

import java.io.File;

/**
 * Here it only reports in text whether a non-empty downloaded file exists. No video is played and
 * the startNow extra is never read, unlike the SDK demo's player, which plays the video.
 */
public class PolyvPlayerActivity extends Activity {
    private static final String EXTRA_MODE = "playMode";
    private static final String EXTRA_VID = "value";
    private static final String EXTRA_BITRATE = "bitrate";
    private static final String EXTRA_START_NOW = "startNow";
    private static final String EXTRA_LOCAL = "isMustFromLocal";
    private static final String EXTRA_TITLE = "title";


    public static Intent newIntent(Context context, BlvsPlayMode mode, String vid, int bitrate, boolean startNow,
                                   boolean isMustFromLocal, String title) {
        return new Intent(context, PolyvPlayerActivity.class)
                .putExtra(EXTRA_MODE, mode.name())
                .putExtra(EXTRA_VID, vid)
                .putExtra(EXTRA_BITRATE, bitrate)
                .putExtra(EXTRA_START_NOW, startNow)
                .putExtra(EXTRA_LOCAL, isMustFromLocal)
                .putExtra(EXTRA_TITLE, title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        String vid = in.getStringExtra(EXTRA_VID);
        if (BlvsPlayMode.landScape.name().equals(in.getStringExtra(EXTRA_MODE))) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.BLACK);
        TextView title = new TextView(this);
        title.setTextColor(Color.WHITE);
        title.setText(in.getStringExtra(EXTRA_TITLE));
        TextView state = new TextView(this);
        state.setTextColor(Color.LTGRAY);
        File dir = PolyvSDKClient.getInstance().getDownloadDir();
        File file = dir == null ? null : PolyvDownloader.getVideoFile(dir, vid, in.getIntExtra(EXTRA_BITRATE, 1));
        boolean playable = file != null && file.isFile() && file.length() > 0;
        if (playable) {
            state.setText("本地播放 " + file.getName() + " (" + file.length() / 1024 + "KB)");
        } else if (in.getBooleanExtra(EXTRA_LOCAL, false)) {
            state.setText("本地视频文件不存在");
        } else {
            state.setText("视频未缓存");
        }
        root.addView(title);
        root.addView(state);
        setContentView(root);
    }
}
