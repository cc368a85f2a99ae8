// Stand-in for the Tencent LiteAV SDK's ITXVodDownloadListener (the real SDK is not served here).
package com.tencent.rtmp.downloader;

public interface ITXVodDownloadListener {
    void onDownloadStart(TXVodDownloadMediaInfo info);

    void onDownloadProgress(TXVodDownloadMediaInfo info);

    void onDownloadStop(TXVodDownloadMediaInfo info);

    void onDownloadFinish(TXVodDownloadMediaInfo info);

    void onDownloadError(TXVodDownloadMediaInfo info, int errorCode, String reason);

    int hlsKeyVerify(TXVodDownloadMediaInfo info, String url, byte[] key);
}
