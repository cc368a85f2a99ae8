// Stand-in for OkGo 3.0.4's CacheMode (com.lzy.net:okgo is not served here): how a request may fall back to a
// cached answer.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Network only. */
    NO_CACHE,
    /** Network first; the last good answer when the network fails. */
    REQUEST_FAILED_READ_CACHE
}
