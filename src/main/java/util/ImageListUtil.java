package util;

import java.util.List;

/**
 * Compares two image lists by their entries, in order.
 */
public class ImageListUtil {

    public static boolean isSameList(List a, List b) {
        if (a == null || b == null) {
            // Two nulls count as equal; one null and one list never do.
            return a == b;
        }
        // List.equals compares size and each entry in order.
        return a.equals(b);
    }
}
