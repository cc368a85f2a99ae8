/*
 * A reply whose data is a list of items of type T.
 */
package com.dravadex.yunduoketang.net.response;

import java.util.List;

public class VideoListResult<T> extends BasicResponse {
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
