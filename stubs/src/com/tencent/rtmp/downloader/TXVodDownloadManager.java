// Stand-in for the Tencent LiteAV SDK's TXVodDownloadManager (the real SDK is not served here): downloads
// StubHost.FILES + "tencent/<fileId>" into the download path on a worker thread, one task per file, resuming a
// partial file. The file's info (duration, size) is kept beside it in "<playPath>.info", as the SDK keeps its own
// records, so a finished file is reported finished again without a new transfer.
package com.tencent.rtmp.downloader;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import stubs.StubHost;
import stubs.download.RangeDownload;

public class TXVodDownloadManager {
    private static final TXVodDownloadManager INSTANCE = new TXVodDownloadManager();
    private final Map<String, TXVodDownloadMediaInfo> tasks = new HashMap<>();
    private volatile String downloadPath;
    private volatile ITXVodDownloadListener listener;

    public static TXVodDownloadManager getInstance() {
        return INSTANCE;
    }

    public void setDownloadPath(String path) {
        downloadPath = path;
    }

    public void setListener(ITXVodDownloadListener listener) {
        this.listener = listener;
    }

    public TXVodDownloadMediaInfo startDownload(TXVodDownloadDataSource source) {
        // Only the fileId picks the source, which is fetched from StubHost.FILES, and the appId
        // and quality in the data source play no part; the SDK instead resolves the file on
        // Tencent Cloud VOD from the appId and fileId.
        final String fileId = source.getAuthBuilder().getFileId();
        final TXVodDownloadMediaInfo info;
        final int g;
        synchronized (this) {
            String playPath = new File(downloadPath, fileId + ".mp4").getPath();
            TXVodDownloadMediaInfo known = tasks.get(playPath);
            if (known == null) {
                known = new TXVodDownloadMediaInfo(source, playPath);
                tasks.put(playPath, known);
            }
            info = known;
            if (info.running) {
                return info;
            }
            info.running = true;
            g = ++info.generation;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(fileId, info, g);
            }
        }, "tx-download-" + fileId).start();
        return info;
    }

    public void stopDownload(TXVodDownloadMediaInfo info) {
        if (info == null) {
            return;
        }
        synchronized (this) {
            if (!info.running) {
                return;
            }
            info.running = false;
            info.generation++;
        }
        ITXVodDownloadListener l = listener;
        if (l != null) {
            l.onDownloadStop(info);
        }
    }

    public boolean deleteDownloadFile(String playPath) {
        if (playPath == null) {
            return false;
        }
        synchronized (this) {
            TXVodDownloadMediaInfo info = tasks.remove(playPath);
            if (info != null) {
                info.running = false;
                info.generation++;
            }
        }
        new File(playPath + ".info").delete();
        return new File(playPath).delete();
    }

    private synchronized boolean live(TXVodDownloadMediaInfo info, int g) {
        return info.generation == g;
    }

    private void download(String fileId, final TXVodDownloadMediaInfo info, final int g) {
        ITXVodDownloadListener l = listener;
        if (l != null) {
            l.onDownloadStart(info);
        }
        File file = new File(info.getPlayPath());
        File meta = new File(info.getPlayPath() + ".info");
        try {
            String json;
            if (meta.isFile()) {
                json = new String(Files.readAllBytes(meta.toPath()), StandardCharsets.UTF_8);
            } else {
                json = RangeDownload.text(StubHost.FILES + "tencent/" + fileId + "/info");
                File dir = meta.getParentFile();
                if (dir != null) {
                    dir.mkdirs();
                }
                Files.write(meta.toPath(), json.getBytes(StandardCharsets.UTF_8));
            }
            try {
                JsonObject o = new JsonParser().parse(json).getAsJsonObject();
                info.duration = o.get("duration").getAsInt();
                info.size = o.get("size").getAsInt();
            } catch (RuntimeException e) {
                meta.delete();
                throw new IOException("文件信息无效", e);
            }
            boolean done = file.length() == info.size || RangeDownload.fetch(StubHost.FILES + "tencent/" + fileId,
                    file, new RangeDownload.Progress() {
                        @Override
                        public boolean onProgress(long done, long total) {
                            if (!live(info, g)) {
                                return false;
                            }
                            info.downloadSize = (int) done;
                            info.size = (int) total;
                            ITXVodDownloadListener l = listener;
                            if (l != null) {
                                try {
                                    l.onDownloadProgress(info);
                                } catch (RuntimeException ignored) {
                                    // a failing listener does not end the transfer
                                }
                            }
                            return true;
                        }
                    });
            info.downloadSize = (int) file.length();
            if (!done || !finish(info, g)) {
                return;
            }
            l = listener;
            if (l != null) {
                l.onDownloadFinish(info);
            }
        } catch (IOException e) {
            if (!finish(info, g)) {
                return;
            }
            l = listener;
            if (l != null) {
                l.onDownloadError(info, e instanceof FileNotFoundException ? -5003 : -5005,
                        e instanceof FileNotFoundException ? "文件不存在" : e.getMessage());
            }
        } finally {
            finish(info, g);
        }
    }

    /** Ends the task if it is still the current one; false when it was stopped or restarted meanwhile. */
    private synchronized boolean finish(TXVodDownloadMediaInfo info, int g) {
        if (info.generation != g) {
            return false;
        }
        info.running = false;
        return true;
    }
}
