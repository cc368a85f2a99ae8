package com.dravadex.yunduoketang.view.event;

/** 重置密码成功 */
public class SetPasswordEvent {
}
