// Stand-in for OkGo 3.0.4's model.Response (com.lzy.net:okgo is not served here): the converted body of a call
// or the exception that ended it.
package com.lzy.okgo.model;

public final class Response<T> {
    private T body;
    private Throwable exception;
    private boolean fromCache;

    public static <T> Response<T> success(boolean isFromCache, T body) {
        Response<T> r = new Response<>();
        r.fromCache = isFromCache;
        r.body = body;
        return r;
    }

    public static <T> Response<T> error(Throwable exception) {
        Response<T> r = new Response<>();
        r.exception = exception;
        return r;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    public boolean isFromCache() {
        return fromCache;
    }
}
