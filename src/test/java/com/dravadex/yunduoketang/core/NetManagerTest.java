/*
 * Runs NetManager against a local HTTP server on a free port of 127.0.0.1. The server records each
 * request's path and body and answers with a small JSON whose data field is the count of requests
 * so far. Before each test, setUp points UrlList.ROOT_URL at this server, so requests that
 * NetManager builds land there. A Recorder subscriber logs the order of its callbacks and whether
 * each ran on the main looper, and nothing reaches it until TestSupport.idle() lets queued work
 * run. The tests cover success, an HTTP error status, an exception thrown inside the success
 * handler, and the first-net cache fallback.
 */
package com.dravadex.yunduoketang.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.dravadex.yunduoketang.TestSupport;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.google.gson.JsonObject;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** NetManager posts JSON under ROOT_URL and BaseSubscriber delivers on the main thread, errors included. */
@RunWith(RobolectricTestRunner.class)
public class NetManagerTest {
    private HttpServer server;
    private final List<String> bodies = new ArrayList<>();
    /**
     * The status code the handler answers with; a test changes it before sending a request to
     * force an error.
     */
    private int status = 200;

    /** Records what the subscriber was told and on which thread. */
    private static class Recorder extends BaseSubscriber<Response<String>> {
        final List<String> calls = new ArrayList<>();
        Response<String> response;
        Throwable error;
        boolean onMain = true;
        /**
         * When set, onHandleSuccess throws this after recording, showing that BaseSubscriber
         * routes the exception to onHandleError.
         */
        RuntimeException failInSuccess;

        private void mark(String what) {
            calls.add(what);
            // Combined with &=, so one callback off the main thread leaves onMain false for the
            // rest of the test.
            onMain &= Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        protected void onHandleSuccess(Response<String> r) {
            mark("success");
            response = r;
            if (failInSuccess != null) {
                throw failInSuccess;
            }
        }

        @Override
        protected void onHandleError(Throwable e) {
            mark("error");
            error = e;
        }

        @Override
        protected void onHandleComplete() {
            mark("complete");
        }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; the actual port is read back below to build
        // ROOT_URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", exchange -> {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            try (InputStream is = exchange.getRequestBody()) {
                // The whole request body is collected so the tests can compare the exact JSON that
                // was sent.
                is.transferTo(in);
            }
            String received = exchange.getRequestURI().getPath() + " " + in.toString(StandardCharsets.UTF_8);
            bodies.add(received);
            // The data field holds the running request count, so answers differ between requests;
            // the first request gets "1".
            byte[] out = ("{\"flag\":0,\"data\":\"" + bodies.size() + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // The trailing "/api/" lets a relative path such as "course/queryCourseDetail" join to
        // /api/course/queryCourseDetail, which the first test asserts.
        UrlList.ROOT_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static JsonObject params() {
        JsonObject p = new JsonObject();
        p.addProperty("userId", 101);
        return p;
    }

    @Test
    public void postsJsonAndDeliversOnMainThread() {
        Recorder r = new Recorder();
        new NetManager().getApiData("course/queryCourseDetail", params(), CacheMode.NO_CACHE).subscribe(r);
        // Subscribing delivers nothing synchronously; callbacks arrive only once the main looper
        // is idled.
        assertTrue(r.calls.isEmpty());
        TestSupport.idle();

        assertEquals("/api/course/queryCourseDetail {\"userId\":101}", bodies.get(0));
        assertEquals(List.of("success", "complete"), r.calls);
        assertEquals("{\"flag\":0,\"data\":\"1\"}", r.response.body());
        assertFalse(r.response.isFromCache());
        assertTrue(r.onMain);
    }

    @Test
    public void httpErrorStatusGoesToOnHandleError() {
        status = 500;
        Recorder r = new Recorder();
        new NetManager().getApiData("user/login", params(), CacheMode.NO_CACHE).subscribe(r);
        TestSupport.idle();

        // A 500 status produces error then complete, with no success call and no stored response.
        assertEquals(List.of("error", "complete"), r.calls);
        assertNull(r.response);
        assertTrue(r.onMain);
    }

    @Test
    public void exceptionInSuccessHandlerGoesToOnHandleError() {
        Recorder r = new Recorder();
        r.failInSuccess = new IllegalStateException("bad data");
        new NetManager().getApiData("user/login", params(), CacheMode.NO_CACHE).subscribe(r);
        TestSupport.idle();

        // The success call still comes first. The exception it throws then reaches onHandleError
        // as the same instance, and complete still follows.
        assertEquals(List.of("success", "error", "complete"), r.calls);
        assertSame(r.failInSuccess, r.error);
    }

    @Test
    public void firstNetFallsBackToTheLastAnswerOnlyWhenTheNetworkFails() {
        NetManager net = new NetManager();
        Recorder first = new Recorder();
        net.getApiDataFirstNet("vip/vipArea", params()).subscribe(first);
        TestSupport.idle();
        // With the server stopped, every later request fails at the network level.
        server.stop(0);

        Recorder cached = new Recorder();
        net.getApiDataFirstNet("vip/vipArea", params()).subscribe(cached);
        Recorder otherParams = new Recorder();
        // This request has the same path as the first call but different params, and it finds no
        // saved answer, so the saved answer is keyed on params as well. The NO_CACHE request below
        // also fails, because it never falls back to a saved answer.
        net.getApiDataFirstNet("vip/vipArea", new JsonObject()).subscribe(otherParams);
        Recorder noCache = new Recorder();
        net.getApiData("vip/vipArea", params(), CacheMode.NO_CACHE).subscribe(noCache);
        TestSupport.idle();

        assertEquals(List.of("success", "complete"), cached.calls);
        assertEquals(first.response.body(), cached.response.body());
        assertTrue(cached.response.isFromCache());
        assertEquals(List.of("error", "complete"), otherParams.calls);
        assertEquals(List.of("error", "complete"), noCache.calls);
    }
}
