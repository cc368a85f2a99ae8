/*
 * Immutable wrapper for one int flag, read by receivers through getFlag.
 */
package com.dravadex.yunduoketang.view.event;

/** 带标记的事件；1000 表示下载列表有变化 */
public class BaseEvent {
    private final int flag;

    public BaseEvent(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
