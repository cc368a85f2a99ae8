package com.dravadex.yunduoketang.view.event;

/** 注册或登录成功 */
public class RegisterLoginEvent {
}
