package logging;

import android.util.Log;

/**
 * Log wrapper over android.util.Log.
 */
public class Logger {

    private static final String TAG = "sol.client";

    public static void log(String msg) {
        // String.valueOf turns a null message into "null", which Log would otherwise reject.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logTagged(String tag, String msg) {
        d(tag, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(Exception e) {
        // Passing e also logs its stack trace.
        Log.e(TAG, String.valueOf(e), e);
    }
}
