/*
 * onCreateView keeps the inflater and container so that setContentView, called from initView, can
 * inflate into them, and the view it stores is what onCreateView returns. dispatchVisible is the
 * one place that fires the visibility callbacks. mUserVisible and mFirstVisibleDone, which are
 * reset when the view is destroyed, keep it from repeating a state.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's fragments. onCreateView runs initView (which calls setContentView) and then
 * setListener. The visibility callbacks follow both the resume state and the pager's user-visible
 * hint: onFirstUserVisible the first time a created view becomes visible, then onUserVisible and
 * onUserInvisible on each change.
 */
public abstract class BaseFragment extends Fragment {
    protected View mContentView;
    private LayoutInflater mInflater;
    private ViewGroup mContainer;
    private boolean mUserVisible;
    private boolean mFirstVisibleDone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        mContainer = container;
        initView(savedInstanceState);
        setListener();
        return mContentView;
    }

    protected void setContentView(int layoutResId) {
        // Needs mInflater, which is first set in onCreateView just before initView runs.
        mContentView = mInflater.inflate(layoutResId, mContainer, false);
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void setListener();

    public abstract void onUserVisible();

    public abstract void onUserInvisible();

    public abstract void onFirstUserVisible(boolean isFirstUserVisible);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before resume the hint is only stored; onResume dispatches it.
        if (isResumed()) {
            dispatchVisible(isVisibleToUser);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchVisible(getUserVisibleHint());
    }

    @Override
    public void onPause() {
        // Fires onUserInvisible before the fragment pauses, if it was visible.
        dispatchVisible(false);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flags makes a recreated view get onFirstUserVisible again.
        mUserVisible = false;
        mFirstVisibleDone = false;
        mContentView = null;
    }

    private void dispatchVisible(boolean visible) {
        // Repeats and calls without a view are dropped: a hint of true after onResume already
        // dispatched true does nothing.
        if (visible == mUserVisible || mContentView == null) {
            return;
        }
        mUserVisible = visible;
        if (!visible) {
            onUserInvisible();
        } else if (!mFirstVisibleDone) {
            mFirstVisibleDone = true;
            // The argument is always true.
            onFirstUserVisible(true);
        } else {
            onUserVisible();
        }
    }
}
