package com.dravadex.yunduoketang.view.widget.slidingdrawer;

/**
 * Told when the drawer has opened.
 */
public interface OnDrawerOpenListener {
    void onDrawerOpened();
}
