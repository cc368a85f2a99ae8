package com.dravadex.yunduoketang.view.event;

/** 约课购物车有变化 */
public class MeetChangeEvent {
}
