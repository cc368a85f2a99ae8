/*
 * A generic reply whose data is a single value of type T.
 */
package com.dravadex.yunduoketang.net.response;

public class YunduoApiResult<T> extends BasicResponse {
    private T data;

    public T getData() {
        return data;
    }
}
