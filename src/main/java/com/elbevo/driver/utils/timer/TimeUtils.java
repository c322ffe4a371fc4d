package com.elbevo.driver.utils.timer;

import com.elbevo.driver.bean.TimeShow;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Date helpers. Server times are "yyyy-MM-dd HH:mm:ss"; a billing period is the int yyyyMM.
 */
public class TimeUtils {

    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Parses a server time; null when it is empty or not in the server format.
     */
    public static Date StrToDate(String str) {
        try {
            return new SimpleDateFormat(SERVER_FORMAT).parse(str);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A server time shown to the minute, e.g. "2019-05-01 08:30:00" gives "2019-05-01 08:30";
     * text that does not parse is shown as it is.
     */
    public static String StringToDate(String str) {
        Date date = StrToDate(str);
        return date == null ? str : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    /**
     * A time in milliseconds, as text, shown to the minute.
     */
    public static String DateToString(String str) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(str)));
    }

    public static String DateToSecond(Date date) {
        return new SimpleDateFormat(SERVER_FORMAT).format(date);
    }

    /**
     * Milliseconds since the epoch of a server time; 0 when it does not parse.
     */
    public static long dateToStamp(String str) {
        try {
            return new SimpleDateFormat(SERVER_FORMAT).parse(str).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String longDoDate(long millis) {
        return new SimpleDateFormat(SERVER_FORMAT).format(new Date(millis));
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrent() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * This month as shown to the driver, e.g. "2019年05月".
     */
    public static String getCurrentMonth() {
        return new SimpleDateFormat("yyyy年MM月").format(new Date());
    }

    /**
     * This month as the billing period, e.g. 201905.
     */
    public static int getCurrentMonthInt() {
        return Integer.parseInt(new SimpleDateFormat("yyyyMM").format(new Date()));
    }

    /**
     * The six months before this one, newest first.
     */
    public static List<TimeShow> getLast6Months() {
        List<TimeShow> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.add(Calendar.MONTH, -1);
            TimeShow show = new TimeShow();
            show.setShow(new SimpleDateFormat("yyyy年MM月").format(calendar.getTime()));
            show.setDate(Integer.parseInt(new SimpleDateFormat("yyyyMM").format(calendar.getTime())));
            list.add(show);
        }
        return list;
    }
}
