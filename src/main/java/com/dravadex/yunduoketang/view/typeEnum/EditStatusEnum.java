/*
 * Declares just two states, with no data or lookup of its own.
 */
package com.dravadex.yunduoketang.view.typeEnum;

/** 列表页的编辑状态 */
public enum EditStatusEnum {
    NORMAL, EDITED
}
