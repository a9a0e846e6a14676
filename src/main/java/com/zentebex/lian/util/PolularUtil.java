/*
 * Checks phone numbers and passwords against whole-string regular expressions.
 */
package com.zentebex.lian.util;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class PolularUtil {
    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean isMobile(String mobile) {
        // The second digit must be 3 to 9, so a number starting with 12 fails.
        return Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /**
     * 密码：8-16 位字母或数字
     */
    public static boolean isPassword(String password) {
        return Pattern.matches("^[a-zA-Z0-9]{8,16}$", password);
    }
}
