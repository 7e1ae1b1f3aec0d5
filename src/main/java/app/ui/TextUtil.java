/*
 * Small static string helpers; copying also shows a confirmation toast through ToastUtils.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Text helpers: clipboard, phone check, version digits.
 */
public class TextUtil {

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtils.showToast("复制成功");
    }

    public static boolean isPhoneNumber(String phone) {
        // matches needs the whole string to fit: 11 digits, a leading 1, then a digit from 3 to 9.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /** "1.8.3" -> "183" */
    public static String removeDots(String version) {
        // A null version becomes an empty string instead of failing.
        return version == null ? "" : version.replace(".", "");
    }

    public static String normalize(String version) {
        return removeDots(version);
    }
}
