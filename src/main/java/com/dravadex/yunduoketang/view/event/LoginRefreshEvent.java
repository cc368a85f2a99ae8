package com.dravadex.yunduoketang.view.event;

/** 登录完成，需要刷新用户相关界面 */
public class LoginRefreshEvent {
}
