/*
 * Abstract Handler base class that passes each message, together with its still-live owner, to the
 * subclass's two-argument handleMessage.
 */
package com.dravadex.yunduoketang.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** 主线程 Handler，只弱引用其所有者；所有者被回收后消息被丢弃 */
public abstract class WeakReferenceHandler extends Handler {
    private final WeakReference<Object> mOwner;

    public WeakReferenceHandler(Object owner) {
        super(Looper.getMainLooper());
        mOwner = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        // The owner is read once into a local, so it stays reachable while the subclass handles
        // the message.
        Object owner = mOwner.get();
        if (owner != null) {
            handleMessage(msg, owner);
        }
    }

    protected abstract void handleMessage(Message msg, Object owner);
}
