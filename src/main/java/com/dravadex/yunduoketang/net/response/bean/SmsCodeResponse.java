package com.dravadex.yunduoketang.net.response.bean;

import com.dravadex.yunduoketang.net.response.BasicResponse;

/** user/sendSms：验证码与本次发送的 uuid */
public class SmsCodeResponse extends BasicResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String smsCode;
        private String uuid;

        public String getSmsCode() {
            return smsCode;
        }

        public String getUuid() {
            return uuid;
        }
    }
}
