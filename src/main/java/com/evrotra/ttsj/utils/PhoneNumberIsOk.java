/*
 * Checks phone numbers by shape alone; matches() needs the whole string to fit, so a trailing
 * space fails.
 */
package com.evrotra.ttsj.utils;

public class PhoneNumberIsOk {

    /**
     * 大陆手机号：1 开头的 11 位数字
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }
}
