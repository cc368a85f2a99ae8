package com.dravadex.yunduoketang.view.event;

/** 注册后回到登录 */
public class ToLoginEvent {
}
