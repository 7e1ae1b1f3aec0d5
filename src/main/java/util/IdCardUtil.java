/*
 * Checks an 18-character ID: the first 17 digits are weighted and summed, and the sum modulo 11
 * picks the character that the last one must equal.
 */
package util;

/**
 * 18-digit resident ID check (GB 11643): 17 digits and a check character over them.
 */
public class IdCardUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECKS = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isValid(String id) {
        if (id == null || !id.matches("^\\d{17}[\\dXx]$")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // Case is ignored, so with a remainder of 2 the expected 'X' also accepts 'x'.
        return CHECKS[sum % 11] == Character.toUpperCase(id.charAt(17));
    }
}
