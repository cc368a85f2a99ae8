/*
 * Checks whether text matches one precompiled phone-number pattern.
 */
package com.dravadex.yunduoketang.util;

import java.util.regex.Pattern;

public class PhoneUtils {
    /**
     * The pattern is a 1, then a digit from 3 to 9, then nine more digits, with nothing before or
     * after.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /** 11 位大陆手机号 */
    public static boolean isPhone(String text) {
        return text != null && PHONE.matcher(text).matches();
    }
}
