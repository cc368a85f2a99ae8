// Stand-in for SwipeToLoadLayout's OnRefreshListener (the real library is not served here).
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
