/*
 * Shows a ProgressDialog from subscription until the stream ends, then closes it before the base
 * class's error or complete hooks run. The dialog is only created when the context is not a
 * finishing activity, and dismiss tolerates a missing or already-hidden dialog.
 */
package com.dravadex.yunduoketang.net.subsciber;

import android.app.Activity;
import android.content.Context;

import com.dravadex.yunduoketang.view.dialog.ProgressDialog;

import io.reactivex.disposables.Disposable;

/**
 * 请求期间显示加载框，结束（成功或失败）时关闭。
 */
public abstract class YunduoProgressSubscriber<T> extends BaseSubscriber<T> {
    private final Context mContext;
    private ProgressDialog mDialog;

    public YunduoProgressSubscriber(Context context) {
        mContext = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        // No dialog is created for an activity that is already finishing; mDialog then stays null
        // and dismiss skips it.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        mDialog = new ProgressDialog(mContext);
        mDialog.show();
    }

    @Override
    public void onError(Throwable e) {
        // The dialog is closed before the base handlers run, so onHandleError and onHandleComplete
        // already see it gone.
        dismiss();
        super.onError(e);
    }

    @Override
    public void onComplete() {
        dismiss();
        super.onComplete();
    }

    private void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Clearing the field makes any second dismiss a no-op.
        mDialog = null;
    }
}
