/*
 * Adapts RxJava's Observer to three hooks that subclasses override. onNext passes the value to
 * onHandleSuccess and sends any RuntimeException it throws to onHandleError. A stream ends with
 * onHandleComplete after either a normal finish or an error, so cleanup code can live in one
 * place.
 */
package com.dravadex.yunduoketang.net.subsciber;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 接口回调：成功交给 onHandleSuccess；网络错误或处理成功结果时抛出的异常交给 onHandleError；
 * 结束（成功或失败）后调用 onHandleComplete。
 */
public abstract class BaseSubscriber<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        try {
            onHandleSuccess(t);
        } catch (RuntimeException e) {
            Log.e("BaseSubscriber", "onHandleSuccess failed", e);
            // After a throwing success handler, onHandleComplete still comes later, from the
            // stream's own onComplete.
            onHandleError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        // onHandleComplete is called here because RxJava sends no onComplete after onError.
        onHandleError(e);
        onHandleComplete();
    }

    @Override
    public void onComplete() {
        onHandleComplete();
    }

    protected abstract void onHandleSuccess(T t);

    protected void onHandleError(Throwable e) {
        Log.w("BaseSubscriber", "request failed", e);
    }

    protected void onHandleComplete() {
    }
}
