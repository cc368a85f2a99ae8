// Stand-in for the Tencent LiteAV SDK's TXVodPlayer (the real SDK is not served here): plays a local file saved
// by the TXVodDownloadManager stand-in. The duration comes from the file's "<path>.info" record; the position runs
// with the clock while playing and stops at the duration. Times are in seconds.
package com.tencent.rtmp;

import android.content.Context;
import android.os.SystemClock;

import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class TXVodPlayer {
    private float duration;
    private float basePosition;
    private long playingSince = -1;

    public TXVodPlayer(Context context) {
    }

    /** 0 when the file opened, -1 otherwise. */
    public int startPlay(String path) {
        stopPlay(true);
        if (path == null || !new File(path).isFile()) {
            return -1;
        }
        File meta = new File(path + ".info");
        try {
            duration = meta.isFile() ? new JsonParser().parse(new String(Files.readAllBytes(meta.toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject().get("duration").getAsFloat() : 0;
        } catch (Exception e) {
            duration = 0;
        }
        playingSince = SystemClock.elapsedRealtime();
        return 0;
    }

    public void seek(int seconds) {
        basePosition = Math.max(0, Math.min(seconds, duration));
        if (playingSince >= 0) {
            playingSince = SystemClock.elapsedRealtime();
        }
    }

    public void pause() {
        if (playingSince >= 0) {
            basePosition = getCurrentPlaybackTime();
            playingSince = -1;
        }
    }

    public void stopPlay(boolean clearLastFrame) {
        playingSince = -1;
        basePosition = 0;
        duration = 0;
    }

    public float getDuration() {
        return duration;
    }

    public float getCurrentPlaybackTime() {
        float p = basePosition;
        if (playingSince >= 0) {
            p += (SystemClock.elapsedRealtime() - playingSince) / 1000f;
        }
        return Math.min(p, duration);
    }
}
