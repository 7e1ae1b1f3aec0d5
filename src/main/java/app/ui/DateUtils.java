package app.ui;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Re-formats a date string from one pattern to another; text that does not parse is returned as it is.
 */
public class DateUtils {

    /**
     * Null gives "". Text that does not match fromPattern comes back as it is. Each call builds
     * its own formatters, so no SimpleDateFormat instance is shared between threads.
     */
    public static String formatDate(String date, String fromPattern, String toPattern) {
        if (date == null) {
            return "";
        }
        try {
            return new SimpleDateFormat(toPattern, Locale.CHINA).format(new SimpleDateFormat(fromPattern, Locale.CHINA).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    public static String convertFormat(String date, String fromPattern, String toPattern) {
        return formatDate(date, fromPattern, toPattern);
    }
}
