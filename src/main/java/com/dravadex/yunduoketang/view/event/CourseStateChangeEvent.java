package com.dravadex.yunduoketang.view.event;

/** 课程状态（登录、注册后）有变化 */
public class CourseStateChangeEvent {
}
