/*
 * Returns the absolute path of the app's private internal files directory.
 */
package app.util;

import android.content.Context;

public class AppFilesPath {
    public static String getFilesPath (Context context) {
        return context.getFilesDir().getAbsolutePath();
    }
}
