/*
 * Declares an entity type adding nothing of its own to IdBean.
 */
package com.dravadex.yunduoketang.database.bean;

public class WaterHomePage extends IdBean {
}
