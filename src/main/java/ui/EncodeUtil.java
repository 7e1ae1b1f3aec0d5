package ui;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes login fields: Base64 of the UTF-8 bytes.
 */
public class EncodeUtil {

    public static String encode(String text) {
        // A null input gives null back.
        if (text == null) {
            return null;
        }
        // NO_WRAP keeps line breaks out of the result.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
