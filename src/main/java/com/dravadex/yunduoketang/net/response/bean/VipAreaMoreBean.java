/*
 * A level name plus its list of benefit lines, read-only after parsing.
 */
package com.dravadex.yunduoketang.net.response.bean;

import java.util.List;

/** vip/vipAreaMore：一个会员等级的权益 */
public class VipAreaMoreBean {
    private String name;
    private List<String> details;

    public String getName() {
        return name;
    }

    public List<String> getDetails() {
        return details;
    }
}
