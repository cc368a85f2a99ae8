/*
 * Plays an already downloaded CC video from local storage in a VideoView. The videoId extra is
 * passed to MediaUtil.createFile as the file name. Playback starts only when isLocalPlay is set
 * and that file exists; otherwise a missing-file message is shown. The lifecycle callbacks pause
 * playback when the screen leaves the foreground and stop it on destroy.
 */
package com.dravadex.yunduoketang.view.activity.cc;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.view.activity.BaseActivity;

import java.io.File;

/**
 * CC视频播放：本地播放时打开已缓存的文件（extras: videoId, isLocalPlay, title）
 */
public class SpeedIjkMediaPlayActivity extends BaseActivity {
    private VideoView videoView;
    private TextView stateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_ijk_media_play);
        CommonUtil.keepScreenLongLight(this);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        videoView = findViewById(R.id.cc_video_view);
        stateView = findViewById(R.id.cc_play_state);
        File file = MediaUtil.createFile(getIntent().getStringExtra("videoId"));
        // A non-local request, an unconfigured download directory (null file) or a file not on
        // disk all end here with the message and no path set on videoView.
        if (!getIntent().getBooleanExtra("isLocalPlay", false) || file == null || !file.isFile()) {
            stateView.setText(R.string.download_file_missing);
            return;
        }
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so VideoView shows the error code
                // here and skips its own error dialog.
                stateView.setText("视频无法播放：" + what);
                return true;
            }
        });
        videoView.setVideoPath(file.getAbsolutePath());
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before the superclass teardown runs, so the player is released while
        // the activity still exists.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
