// Stand-in for the Tencent LiteAV SDK's TXVodDownloadDataSource (the real SDK is not served here).
package com.tencent.rtmp.downloader;

import com.tencent.rtmp.TXPlayerAuthBuilder;

public class TXVodDownloadDataSource {
    private final TXPlayerAuthBuilder authBuilder;
    private final int quality;

    public TXVodDownloadDataSource(TXPlayerAuthBuilder authBuilder, int quality) {
        this.authBuilder = authBuilder;
        this.quality = quality;
    }

    public TXPlayerAuthBuilder getAuthBuilder() {
        return authBuilder;
    }
}
