// Stand-in for the CC (bokecc) SDK's Downloader (the real SDK is not served here): asks
// StubHost.FILES + "cc/<vid>/definitions" for the definitions, and downloads StubHost.FILES + "cc/<vid>" into its
// file on a worker thread, resuming a partial file, reporting bytes and status (WAIT, DOWNLOAD, PAUSE, FINISH).
package com.bokecc.sdk.mobile.download;

import com.bokecc.sdk.mobile.exception.DreamwinException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import stubs.StubHost;
import stubs.download.RangeDownload;

/**
 * userId and apiKey are ignored, and both the definitions and the video bytes come from
 * StubHost.FILES. The SDK's Downloader uses those credentials to fetch from CC's own service.
 */
public class Downloader {
    public static final int WAIT = 100;
    public static final int DOWNLOAD = 200;
    public static final int PAUSE = 300;
    public static final int FINISH = 400;

    private final File file;
    private final String videoId;
    private OnProcessDefinitionListener definitionListener;
    private volatile DownloadListener downloadListener;
    private volatile int status = WAIT;
    private int generation;

    public Downloader(String videoId, String userId, String apiKey) {
        this(null, videoId, userId, apiKey);
    }

    public Downloader(File file, String videoId, String userId, String apiKey) {
        this.file = file;
        this.videoId = videoId;
    }

    public void setOnProcessDefinitionListener(OnProcessDefinitionListener listener) {
        definitionListener = listener;
    }

    public void getDefinitionMap() {
        final OnProcessDefinitionListener l = definitionListener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<Integer, String> map = new HashMap<>();
                try {
                    JsonObject o = new JsonParser().parse(RangeDownload.text(StubHost.FILES + "cc/" + videoId
                            + "/definitions")).getAsJsonObject();
                    for (Map.Entry<String, com.google.gson.JsonElement> e : o.entrySet()) {
                        map.put(Integer.valueOf(e.getKey()), e.getValue().getAsString());
                    }
                } catch (Exception e) {
                    if (l != null) {
                        l.onProcessException(new DreamwinException("获取清晰度失败", e));
                    }
                    return;
                }
                if (l != null) {
                    l.onProcessDefinition(map);
                }
            }
        }, "cc-definition-" + videoId).start();
    }

    public void setDownloadListener(DownloadListener listener) {
        downloadListener = listener;
    }

    public int getStatus() {
        return status;
    }

    public synchronized void start() {
        if (status == DOWNLOAD || status == FINISH) {
            return;
        }
        final int g = ++generation;
        setStatus(DOWNLOAD);
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(g);
            }
        }, "cc-download-" + videoId).start();
    }

    public synchronized void pause() {
        generation++;
        if (status != FINISH) {
            setStatus(PAUSE);
        }
    }

    private synchronized boolean live(int g) {
        return g == generation;
    }

    private void download(final int g) {
        try {
            if (file == null) {
                throw new IOException("下载目录未设置");
            }
            boolean done = RangeDownload.fetch(StubHost.FILES + "cc/" + videoId, file,
                    new RangeDownload.Progress() {
                        @Override
                        public boolean onProgress(long done, long total) {
                            DownloadListener l = downloadListener;
                            boolean live = live(g);
                            if (live && l != null) {
                                l.handleProcess(done, total, videoId);
                            }
                            return live;
                        }
                    });
            synchronized (this) {
                if (done && live(g)) {
                    setStatus(FINISH);
                }
            }
        } catch (IOException e) {
            synchronized (this) {
                if (!live(g)) {
                    return;
                }
                status = PAUSE;
            }
            DownloadListener l = downloadListener;
            if (l != null) {
                l.handleException(new DreamwinException("下载失败", e), PAUSE);
            }
        }
    }

    private void setStatus(int s) {
        status = s;
        DownloadListener l = downloadListener;
        if (l != null) {
            l.handleStatus(videoId, s);
        }
    }
}
