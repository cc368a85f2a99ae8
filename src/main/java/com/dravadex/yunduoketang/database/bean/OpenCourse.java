/*
 * Placeholder entity type carrying only IdBean's nullable Long row key.
 */
package com.dravadex.yunduoketang.database.bean;

public class OpenCourse extends IdBean {
}
