/*
 * Reformats dash-form date strings into the Chinese year-month or year-month-day heading form, or
 * trims them to the date alone.
 */
package com.zentebex.lian.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 日期文字转换
 */
public class DateUtils {
    /**
     * 日期标题：yyyy-MM-dd 显示为 yyyy年MM月dd日，yyyy-MM 显示为 yyyy年MM月；格式不对时抛出异常
     */
    public static String getDay(String day) throws ParseException {
        // A full yyyy-MM-dd string is 10 characters and takes the day branch. A 7-character
        // yyyy-MM string falls through to the month branch.
        if (day.length() > 7) {
            return new SimpleDateFormat("yyyy年MM月dd日").format(new SimpleDateFormat("yyyy-MM-dd").parse(day));
        }
        return new SimpleDateFormat("yyyy年MM月").format(new SimpleDateFormat("yyyy-MM").parse(day));
    }

    /**
     * 取日期部分 yyyy-MM-dd（与日期选择框的格式相同）
     */
    public static String getDate(String time) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // parse reads only the leading date and ignores trailing text, so a value with a time
        // after the date comes back as the date alone.
        return format.format(format.parse(time));
    }
}
