package com.dravadex.yunduoketang.view.event;

/** 约课购物车删除了时段 */
public class MeetDeleteEvent {
}
