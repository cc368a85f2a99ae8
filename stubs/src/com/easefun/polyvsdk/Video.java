// Stand-in for the Polyv SDK's Video (the real SDK is not served here): loads a video's definitions, duration and
// file sizes from StubHost.FILES + "polyv/<vid>/info" on a worker thread.
package com.easefun.polyvsdk;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import stubs.StubHost;
import stubs.download.RangeDownload;

public class Video {
    private final int dfNum;
    private final String duration;
    private final long[] sizes;

    public interface OnVideoLoaded {
        void onloaded(Video v);
    }

    private Video(int dfNum, String duration, long[] sizes) {
        this.dfNum = dfNum;
        this.duration = duration;
        this.sizes = sizes;
    }

    public static void loadVideo(final String vid, final OnVideoLoaded callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Video v = null;
                try {
                    JsonObject o = new JsonParser().parse(RangeDownload.text(StubHost.FILES + "polyv/" + vid + "/info"))
                            .getAsJsonObject();
                    JsonArray a = o.getAsJsonArray("sizes");
                    long[] sizes = new long[a.size()];
                    for (int i = 0; i < sizes.length; i++) {
                        sizes[i] = a.get(i).getAsLong();
                    }
                    v = new Video(o.get("dfNum").getAsInt(), o.get("duration").getAsString(), sizes);
                } catch (Exception e) {
                    v = null;
                }
                callback.onloaded(v);
            }
        }, "polyv-load-" + vid).start();
    }

    public int getDfNum() {
        return dfNum;
    }

    public String getDuration() {
        return duration;
    }

    /** Size of the file at a bitrate (1..dfNum); 0 when the video has no such bitrate. */
    public long getFileSizeMatchVideoType(int bitrate) {
        return bitrate >= 1 && bitrate <= sizes.length ? sizes[bitrate - 1] : 0;
    }
}
