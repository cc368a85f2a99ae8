/*
 * Exposes the single uuid through a nested Data class that mirrors the reply's data block.
 */
package com.dravadex.yunduoketang.net.response.bean;

import com.dravadex.yunduoketang.net.response.BasicResponse;

/** user/sendSms：本次发送的 uuid；验证码只发到手机，由服务端校验 */
public class SmsCodeResponse extends BasicResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String uuid;

        public String getUuid() {
            return uuid;
        }
    }
}
