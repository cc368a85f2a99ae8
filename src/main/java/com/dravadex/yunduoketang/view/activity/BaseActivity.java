/*
 * Common FragmentActivity base. onCreate stores the context and an ImmersionBar helper, then calls
 * the createComponent hook, and onDestroy releases the helper before the framework teardown. It
 * also offers helpers that show an error toast and hide the soft keyboard.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;

/**
 * Base of the app's screens: keeps the context and the status-bar helper, and runs the subclass's
 * injection (createComponent) before the subclass's onCreate goes on.
 */
public class BaseActivity extends FragmentActivity {
    protected Context mCtx;
    protected ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCtx = this;
        mImmersionBar = ImmersionBar.with(this);
        // Runs after mCtx and mImmersionBar are set, so an override can use them, and before the
        // subclass's own onCreate code that follows super.
        createComponent();
    }

    /**
     * Empty by default, so screens without injection need not override it.
     */
    protected void createComponent() {
    }

    public void noticeError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A missing service or a null view makes this a no-op.
        if (imm != null && v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        super.onDestroy();
    }
}
