// Stand-in for the CC (bokecc) SDK's DRMServer (the real SDK is not served here): the local loopback server the
// CC player reads cached videos through. It answers "GET /?path=<local file>" with that file's bytes.
package com.bokecc.sdk.mobile.drm;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;

/**
 * Each requested file's bytes go out exactly as stored on disk. The SDK's DRMServer decrypts the
 * encrypted cache files it serves to the player.
 */
public class DRMServer {
    private ServerSocket socket;

    public synchronized void start() {
        if (socket != null) {
            return;
        }
        try {
            socket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            return;
        }
        final ServerSocket s = socket;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!s.isClosed()) {
                    try (Socket c = s.accept()) {
                        serve(c);
                    } catch (IOException ignored) {
                    }
                }
            }
        }, "cc-drm-server");
        t.setDaemon(true);
        t.start();
    }

    public synchronized void stop() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
    }

    private static void serve(Socket c) throws IOException {
        String line = new BufferedReader(new InputStreamReader(c.getInputStream(), "UTF-8")).readLine();
        OutputStream out = c.getOutputStream();
        int q = line == null ? -1 : line.indexOf("?path=");
        File f = q < 0 ? null : new File(URLDecoder.decode(line.substring(q + 6, line.lastIndexOf(' ')), "UTF-8"));
        if (f == null || !f.isFile()) {
            out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes("UTF-8"));
            return;
        }
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: video/mp4\r\nContent-Length: " + f.length() + "\r\n\r\n")
                .getBytes("UTF-8"));
        try (InputStream in = new FileInputStream(f)) {
            byte[] buf = new byte[16 * 1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
    }
}
