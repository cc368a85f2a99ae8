/*
 * Three registration switches, each false when absent from the JSON; the bean is Serializable so
 * it can be put in an Intent.
 */
package com.dravadex.yunduoketang.net.response.bean;

import java.io.Serializable;

public class RegisterConfigBean implements Serializable {
    private boolean closeRegister;
    private boolean mobileRegister;
    private boolean usernameRegister;

    public boolean isCloseRegister() {
        return closeRegister;
    }

    public boolean isMobileRegister() {
        return mobileRegister;
    }

    public boolean isUsernameRegister() {
        return usernameRegister;
    }
}
