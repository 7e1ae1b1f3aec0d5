// Stand-in for AndroidPicker (com.github.gzuliyujiang:wheelpicker), which is not served; only the members this app calls.
package entity;

import java.util.Calendar;

/** A calendar date (month 1-12) for the date wheels. */
public class DateUtils {

    private final int year;
    private final int month;
    private final int day;

    private DateUtils(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static DateUtils create(int year, int month, int day) {
        return new DateUtils(year, month, day);
    }

    public static DateUtils today() {
        Calendar calendar = Calendar.getInstance();
        return new DateUtils(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
