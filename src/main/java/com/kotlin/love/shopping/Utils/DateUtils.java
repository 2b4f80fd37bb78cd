/*
 * Formats and parses dates with fixed patterns in the China locale. Each call builds its own
 * SimpleDateFormat, so no formatter is shared between threads.
 */
package com.kotlin.love.shopping.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    //当天日期，获取token时作为 time 参数并参与加密
    public static String getTodayDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * The millisecond value is rendered in the device's default time zone.
     */
    public static String formatDate(long millseconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millseconds));
    }

    //"yyyy-MM-dd HH:mm:ss" 转为毫秒时间戳
    public static Long timeStrToStamp(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }
}
