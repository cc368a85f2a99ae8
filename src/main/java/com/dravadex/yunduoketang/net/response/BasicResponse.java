/*
 * Base of the JSON reply types; subclasses add a typed data field next to the inherited flag and
 * msg.
 */
package com.dravadex.yunduoketang.net.response;

import java.io.Serializable;

/** 返回的公共部分：flag 为 0 表示成功，否则 msg 是提示信息 */
public class BasicResponse implements Serializable {
    private int flag;
    private String msg;

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }
}
