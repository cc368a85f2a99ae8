// Stand-in for the Tencent LiteAV SDK's TXVodDownloadMediaInfo (the real SDK is not served here): the state of
// one file's download.
package com.tencent.rtmp.downloader;

public class TXVodDownloadMediaInfo {
    private final TXVodDownloadDataSource dataSource;
    private final String playPath;
    volatile int size;
    volatile int downloadSize;
    volatile int duration;
    boolean running;
    int generation;

    TXVodDownloadMediaInfo(TXVodDownloadDataSource dataSource, String playPath) {
        this.dataSource = dataSource;
        this.playPath = playPath;
    }

    public TXVodDownloadDataSource getDataSource() {
        return dataSource;
    }

    public String getPlayPath() {
        return playPath;
    }

    public int getSize() {
        return size;
    }

    public int getDownloadSize() {
        return downloadSize;
    }

    /** Seconds. */
    public int getDuration() {
        return duration;
    }

    public float getProgress() {
        return size <= 0 ? 0 : (float) downloadSize / size;
    }
}
