/*
 * A login reply whose data is parsed into a UserInfo.
 */
package com.dravadex.yunduoketang.net.response;

import com.dravadex.yunduoketang.database.bean.UserInfo;

public class LoginResponse extends BasicResponse {
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }
}
