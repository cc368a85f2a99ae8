/*
 * Wraps each API call in an RxJava Observable. getApiData builds the URL, the JSON body and a
 * cache key, and each subscription issues one OkHttp POST whose callback either emits the response
 * text or hands the error to fail. In REQUEST_FAILED_READ_CACHE mode the map keeps the last
 * successful body for each path and body pair, and fail replays that body when a later attempt
 * errors. A fresh result is emitted with false as the first argument and a replayed one with true.
 */
package com.dravadex.yunduoketang.net;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.Call;
import okhttp3.Callback;

/**
 * 接口请求：参数以 JSON 体 POST 到 UrlList.ROOT_URL + 相对路径，在 OkHttp 的后台线程执行，结果在主线程回调。
 */
public class NetManager {
    /** REQUEST_FAILED_READ_CACHE 模式下每个请求最后一次成功的返回 */
    private final Map<String, String> cache = new ConcurrentHashMap<>();

    public Observable<Response<String>> getApiData(String relPath, JsonObject params, final CacheMode mode) {
        final String url = UrlList.ROOT_URL + relPath;
        // A null params object is sent as an empty JSON object, and that same string becomes part
        // of the cache key.
        final String body = params == null ? "{}" : params.toString();
        // The key joins the path and the exact body text; for example, path a/b with body {"id":1}
        // gives a/b|{"id":1}, so only a byte-identical body hits the same entry.
        final String cacheKey = relPath + "|" + body;
        // Observable.create is cold: nothing is sent until someone subscribes, and each subscriber
        // triggers its own request.
        return Observable.<Response<String>>create(emitter -> {
            Call call = OkGo.<String>post(url).upJson(body).getRawCall();
            // Disposing the subscription cancels the call that is in flight.
            emitter.setCancellable(call::cancel);
            // 结果在 OkHttp 的回调线程里交给主线程，回调返回前请求仍算作进行中
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    fail(emitter, mode, cacheKey, e);
                }

                @Override
                public void onResponse(Call c, okhttp3.Response response) {
                    try {
                        // A non-2xx status becomes an IOException so that it takes the same cache
                        // fallback path as a network failure.
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code() + " " + url);
                        }
                        String text = response.body().string();
                        // Only this mode stores bodies, so other modes never fill the map.
                        if (mode == CacheMode.REQUEST_FAILED_READ_CACHE) {
                            cache.put(cacheKey, text);
                        }
                        emitter.onNext(Response.success(false, text));
                        emitter.onComplete();
                    } catch (IOException e) {
                        fail(emitter, mode, cacheKey, e);
                    } finally {
                        // The response is closed on every path, including after a thrown
                        // IOException.
                        response.close();
                    }
                }
            });
        }).observeOn(AndroidSchedulers.from(Looper.getMainLooper()));
    }

    /** 先请求网络，网络失败时用这个请求上次成功的返回 */
    public Observable<Response<String>> getApiDataFirstNet(String relPath, JsonObject params) {
        return getApiData(relPath, params, CacheMode.REQUEST_FAILED_READ_CACHE);
    }

    private void fail(ObservableEmitter<Response<String>> emitter, CacheMode mode, String cacheKey, IOException e) {
        // Only this mode reads the map; a key that was never stored yields null and goes to the
        // error branch.
        String cached = mode == CacheMode.REQUEST_FAILED_READ_CACHE ? cache.get(cacheKey) : null;
        if (cached != null) {
            emitter.onNext(Response.success(true, cached));
            emitter.onComplete();
        } else {
            // tryOnError drops an error that arrives after disposal instead of routing it to
            // RxJava's global error handler.
            emitter.tryOnError(e);
        }
    }
}
