/*
 * Formats server timestamps given in seconds, and the current moment, as text in the device's
 * default time zone.
 */
package com.zentebex.lian.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式：接口的时间戳以秒为单位
 */
@SuppressLint("SimpleDateFormat")
public class paserTimeUtil {

    /**
     * 时间戳（秒）转 年-月-日 时:分
     */
    public static String paserTime(long time) {
        // Date takes milliseconds, hence the multiply: 60 becomes 60000.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time * 1000));
    }

    /**
     * 时间戳（秒）转 年-月-日
     */
    public static String paserTimes(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time * 1000));
    }

    /**
     * 当前时间 年-月-日 时:分:秒
     */
    public static String getTimes() {
        // A new SimpleDateFormat per call keeps these methods usable from several threads, since
        // SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * 今天 年-月-日
     */
    public static String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * 今天 年-月-日
     */
    public static String getDay() {
        // Returns the same value as getTime.
        return getTime();
    }
}
