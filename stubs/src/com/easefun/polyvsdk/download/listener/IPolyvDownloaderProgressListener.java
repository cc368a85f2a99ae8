// Stand-in for the Polyv SDK's download progress listener (the real SDK is not served here).
package com.easefun.polyvsdk.download.listener;

public interface IPolyvDownloaderProgressListener {
    void onDownload(long current, long total);

    void onDownloadSuccess();

    void onDownloadFail(String reason);
}
