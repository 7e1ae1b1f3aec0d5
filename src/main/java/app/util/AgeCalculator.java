/*
 * Turns a yyyy-MM-dd birth date into a whole-year age, as text, measured against the device's
 * current date. calculateAge has parseBirthDate fill the birth fields through stringToDate, then
 * compares the year, month and day parts. Every call reads and writes the same static fields.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import logging.Logger;

public class AgeCalculator {
    private static String inputDate;
    private static int birthYear;
    private static int birthMonth;
    private static int birthDay;
    private static int age;
    private static String result;

    public static String calculateAge(String day) {
        inputDate = day;
        // A date that does not parse gives no age, instead of one from an earlier date.
        if (!parseBirthDate(day, "yyyy-MM-dd")) {
            return null;
        }
        Calendar cal = Calendar.getInstance();
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH) + 1;
        int dayNow = cal.get(Calendar.DAY_OF_MONTH);
        Logger.log("yearNow：" + yearNow);
        Logger.log("monthNow：" + monthNow);
        Logger.log("dayNow：" + dayNow);
        // Age drops by one while this year's birthday is still ahead; e.g. now month 5 day 10,
        // born month 5 day 20, year gap 24: monthAge 0, dayAge -10, so 23.
        age = yearNow - birthYear;
        int monthAge = monthNow - birthMonth;
        int dayAge = dayNow - birthDay;
        // A birth year equal to or after the current year gives 0 without looking at month or day.
        if (age <= 0) {
            age = 0;
        } else if (monthAge < 0) {
            age = age - 1;
        } else if (monthAge == 0) {
            if (dayAge < 0) {
                age = age - 1;
            }
        }
        result = age + "";
        return result;
    }

    private static Date stringToDate(String dateStr,String formatStr) {
        Logger.log("进入stringToDate");
        Date date = null;
        try {
            // SimpleDateFormat is lenient by default, so a month of 13 rolls into the next year
            // instead of failing.
            date = new SimpleDateFormat(formatStr).parse(dateStr);
        } catch (Exception e) {
            // 日期型字符串格式错误
        }
        return date;
    }

    /** Sets the birth fields from the date; false when it does not parse, leaving them as they were. */
    private static boolean parseBirthDate(String dateStr, String formatStr) {
        Logger.log("进入stringToLong");
        try {
            Calendar cal = Calendar.getInstance();
            Date date = stringToDate(dateStr, formatStr);
            // A null date makes setTime throw, and the catch below turns that into false.
            cal.setTime(date);
            Logger.log("调用stringToDate()获得的date：" + date);
            if (date != null) {
                birthYear = cal.get(Calendar.YEAR);
                birthMonth = cal.get(Calendar.MONTH) + 1;
                birthDay = cal.get(Calendar.DAY_OF_MONTH);
            }
            return date != null;
        } catch (Exception e) {
            Logger.log("Exception：" + e);
        }
        return false;
    }
}
