// Stand-in for OkGo 3.0.4's request.base.Request (com.lzy.net:okgo is not served here): one HTTP call on OkGo's
// OkHttpClient, run in the background with callbacks on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    protected abstract okhttp3.Request generateRequest();

    /** The raw OkHttp call, for callers that run it themselves. */
    public Call getRawCall() {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
    }

    public void execute(final Callback<T> callback) {
        final Handler main = OkGo.getInstance().getDelivery();
        final Request<T, R> self = this;
        main.post(() -> callback.onStart(self));
        Call call;
        try {
            call = getRawCall();
        } catch (RuntimeException e) {
            main.post(() -> callback.onError(Response.error(e)));
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                main.post(() -> callback.onError(Response.error(e)));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                try {
                    T body = callback.convertResponse(response);
                    // Every answer comes from the network and is marked as not from the cache,
                    // because this stub keeps no cache; OkGo's cache modes can return a stored
                    // answer with isFromCache true.
                    main.post(() -> callback.onSuccess(Response.success(false, body)));
                } catch (Throwable e) {
                    main.post(() -> callback.onError(Response.error(e)));
                } finally {
                    response.close();
                }
            }
        });
    }
}
