// Stand-in for the Polyv SDK's PolyvDownloader (the real SDK is not served here): downloads
// StubHost.FILES + "polyv/" + vid (at its bitrate) into PolyvSDKClient's download directory, resuming a partial file, and reports
// progress, success or failure to its listener.
package com.easefun.polyvsdk;

import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import stubs.StubHost;
import stubs.download.RangeDownload;

public class PolyvDownloader {
    private final String vid;
    private final int bitrate;
    private volatile IPolyvDownloaderProgressListener listener;
    private volatile boolean running;
    private volatile int generation;

    PolyvDownloader(String vid, int bitrate) {
        this.vid = vid;
        this.bitrate = bitrate;
    }

    public void setPolyvDownloadProressListener(IPolyvDownloaderProgressListener listener) {
        this.listener = listener;
    }

    public static File getVideoFile(File dir, String vid, int bitrate) {
        return new File(dir, vid + "_" + bitrate + ".mp4");
    }

    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        final int g = ++generation;
        PolyvDownloaderManager.execute(new Runnable() {
            @Override
            public void run() {
                download(g);
            }
        });
    }

    public synchronized void stop() {
        running = false;
        generation++;
    }

    /** Stops the download and deletes the file. */
    public boolean deleteVideo() {
        stop();
        File dir = PolyvSDKClient.getInstance().getDownloadDir();
        return dir != null && getVideoFile(dir, vid, bitrate).delete();
    }

    private void download(final int g) {
        File dir = PolyvSDKClient.getInstance().getDownloadDir();
        String reason = null;
        boolean done = false;
        try {
            if (dir == null) {
                reason = "下载目录未设置";
            } else {
                done = RangeDownload.fetch(StubHost.FILES + "polyv/" + vid + "?bitrate=" + bitrate, getVideoFile(dir, vid, bitrate),
                        new RangeDownload.Progress() {
                            @Override
                            public boolean onProgress(long current, long total) {
                                IPolyvDownloaderProgressListener l = listener;
                                boolean live = g == generation;
                                if (live && l != null) {
                                    l.onDownload(current, total);
                                }
                                return live;
                            }
                        });
            }
        } catch (FileNotFoundException e) {
            reason = "视频不存在";
        } catch (IOException e) {
            reason = e.getMessage();
        }
        IPolyvDownloaderProgressListener l;
        synchronized (this) {
            if (g != generation) {
                return;
            }
            running = false;
            l = listener;
        }
        // Called after leaving the lock: the listener takes the app's locks, which a stop() caller may hold.
        if (l == null) {
            return;
        }
        if (reason != null) {
            l.onDownloadFail(reason);
        } else if (done) {
            l.onDownloadSuccess();
        }
    }
}
