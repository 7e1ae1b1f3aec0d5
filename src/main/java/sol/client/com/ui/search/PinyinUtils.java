/*
 * Reduces the first character of a name to one upper-case index letter. ASCII letters are
 * upper-cased as they are. Other characters take the first letter of their first pinyin reading
 * from pinyin4j, and a character with no reading, or an empty or null text, gives "#".
 */
package sol.client.com.ui.search;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * Index letters of names: an English first letter as it is, a Chinese character by its pinyin, anything else "#".
 */
public class PinyinUtils {

    public static boolean checkFirstIsEnglish(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        char c = text.charAt(0);
        return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z');
    }

    public static String getFirstLetter(char c) {
        if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')) {
            return String.valueOf(c).toUpperCase();
        }
        // pinyin4j returns null for a character it has no reading for; for several readings only
        // the first is used, so a reading such as "zhong1" gives "Z".
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
        if (pinyin != null && pinyin.length > 0 && !pinyin[0].isEmpty()) {
            return pinyin[0].substring(0, 1).toUpperCase();
        }
        return "#";
    }

    public static String getFirstLetter(String text) {
        if (text == null || text.isEmpty()) {
            return "#";
        }
        return getFirstLetter(text.charAt(0));
    }
}
