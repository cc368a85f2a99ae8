// Stand-in for the Polyv SDK's PolyvDownloaderManager (the real SDK is not served here): one downloader per video
// and bitrate, run on a pool of at most the queue count threads.
package com.easefun.polyvsdk;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PolyvDownloaderManager {
    private static final Map<String, PolyvDownloader> DOWNLOADERS = new HashMap<>();
    private static ExecutorService pool = Executors.newFixedThreadPool(3);

    public static synchronized void setDownloadQueueCount(int count) {
        pool.shutdown();
        pool = Executors.newFixedThreadPool(Math.max(1, count));
    }

    public static synchronized PolyvDownloader getPolyvDownloader(String vid, int bitrate) {
        String key = vid + "_" + bitrate;
        PolyvDownloader d = DOWNLOADERS.get(key);
        if (d == null) {
            d = new PolyvDownloader(vid, bitrate);
            DOWNLOADERS.put(key, d);
        }
        return d;
    }

    static synchronized void execute(Runnable task) {
        pool.execute(task);
    }
}
