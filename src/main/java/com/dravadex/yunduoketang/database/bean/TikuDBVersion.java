/*
 * Placeholder entity type with no fields beyond IdBean's row key.
 */
package com.dravadex.yunduoketang.database.bean;

public class TikuDBVersion extends IdBean {
}
