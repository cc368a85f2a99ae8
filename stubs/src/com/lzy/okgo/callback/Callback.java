// Stand-in for OkGo 3.0.4's callback.Callback (com.lzy.net:okgo is not served here). convertResponse runs on
// OkHttp's thread; the other methods run on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {
    void onStart(Request<T, ? extends Request> request);

    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
