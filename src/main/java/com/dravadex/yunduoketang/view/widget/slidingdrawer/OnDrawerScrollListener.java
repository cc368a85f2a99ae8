package com.dravadex.yunduoketang.view.widget.slidingdrawer;

/**
 * Told when the drawer starts and stops moving.
 */
public interface OnDrawerScrollListener {
    void onScrollStarted();

    void onScrollEnded();
}
