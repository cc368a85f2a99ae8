// Shared by the Polyv, CC and Tencent SDK stand-ins (the real SDKs are not served here): fetches one file over
// HTTP into a local file, resuming with a Range request when part of it is already on disk.
package stubs.download;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class RangeDownload {

    public interface Progress {
        /** Returns false to stop the transfer. */
        boolean onProgress(long done, long total);
    }

    private RangeDownload() {
    }

    /** True when the file is complete, false when stopped; FileNotFoundException for an unknown file. */
    public static boolean fetch(String url, File file, Progress progress) throws IOException {
        long have = file.exists() ? file.length() : 0;
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(10000);
        c.setReadTimeout(20000);
        if (have > 0) {
            c.setRequestProperty("Range", "bytes=" + have + "-");
        }
        try {
            int code = c.getResponseCode();
            if (code == 416 && have > 0) {
                return progress.onProgress(have, have);
            }
            if (code == 404) {
                throw new FileNotFoundException(url);
            }
            if (code != 200 && code != 206) {
                throw new IOException("HTTP " + code + " " + url);
            }
            boolean append = code == 206;
            if (!append) {
                have = 0;
            }
            long length = c.getContentLengthLong();
            long total = length < 0 ? -1 : have + length;
            File dir = file.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buf = new byte[16 * 1024];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    have += n;
                    if (!progress.onProgress(have, total < 0 ? have : total)) {
                        return false;
                    }
                }
            }
            return total < 0 || have >= total;
        } finally {
            c.disconnect();
        }
    }

    /** GETs a small text resource (JSON); FileNotFoundException for 404. */
    public static String text(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(10000);
        c.setReadTimeout(20000);
        try {
            int code = c.getResponseCode();
            if (code == 404) {
                throw new FileNotFoundException(url);
            }
            if (code != 200) {
                throw new IOException("HTTP " + code + " " + url);
            }
            try (InputStream in = c.getInputStream()) {
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                return out.toString("UTF-8");
            }
        } finally {
            c.disconnect();
        }
    }
}
