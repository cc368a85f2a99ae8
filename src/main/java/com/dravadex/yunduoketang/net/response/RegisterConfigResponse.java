/*
 * A reply whose data holds the three registration switches of RegisterConfigBean.
 */
package com.dravadex.yunduoketang.net.response;

import com.dravadex.yunduoketang.net.response.bean.RegisterConfigBean;

/** company/getRegisterConfig：注册方式配置，作为 Intent 参数传递 */
public class RegisterConfigResponse extends BasicResponse {
    private RegisterConfigBean data;

    public RegisterConfigBean getData() {
        return data;
    }
}
