package com.dravadex.yunduoketang.view.event;

/** 约课提交成功 */
public class MeetCommitEvent {
}
