package com.zensatra.lightaccounting;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Conversions between Date, the long stored in the database and the strings shown or passed
 * between screens.
 */
public class ClassConversion {

    /**
     * The long is read through the pattern, so the result keeps only the fields the pattern names
     * (with "yyyy-MM-dd HH:mm:ss" the milliseconds are dropped).
     */
    public static Date longToDate(long time, String pattern) throws ParseException {
        return stringToDate(dateToString(new Date(time), pattern), pattern);
    }

    public static long dateToLong(Date date) {
        return date.getTime();
    }

    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    public static long stringToLong(String time, String pattern) throws ParseException {
        return dateToLong(stringToDate(time, pattern));
    }

    public static Date stringToDate(String time, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern).parse(time);
    }
}
