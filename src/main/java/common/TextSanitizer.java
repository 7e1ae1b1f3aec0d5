package common;

/**
 * Cleans form input: trims it, and null becomes "".
 */
public class TextSanitizer {

    public static String sanitize(String text) {
        // trim removes chars up to U+0020 at both ends. Inner spaces are kept.
        return text == null ? "" : text.trim();
    }
}
