package app.ui;

/**
 * Date patterns for DateUtils.
 */
public class DatePattern {

    public static final String YYYY_MM_DD = "yyyy-MM-dd";
    /**
     * HH is the 24-hour clock, from 00 to 23.
     */
    public static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
}
