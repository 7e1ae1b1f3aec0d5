/*
 * Sorts a list of people in place with one comparator. People are ordered first by index letter,
 * with a null letter counted as "#" and "#" placed after every other letter. Other letters follow
 * String order, and equal letters fall back to the name.
 */
package sol.client.com.ui.search;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import sol.client.com.bean.WiseManBean;

/**
 * Sorts people by index letter A-Z, "#" last, then by name.
 */
public class PinyinComparatorUtils {

    private static final Comparator<WiseManBean> COMPARATOR = new Comparator<WiseManBean>() {
        @Override
        public int compare(WiseManBean a, WiseManBean b) {
            String la = a.getLetters() == null ? "#" : a.getLetters();
            String lb = b.getLetters() == null ? "#" : b.getLetters();
            if (!la.equals(lb)) {
                if ("#".equals(la)) {
                    // Example: "#" against "B" returns 1, so "B" sorts first whichever side each
                    // is on.
                    return 1;
                }
                if ("#".equals(lb)) {
                    return -1;
                }
                return la.compareTo(lb);
            }
            // String.valueOf turns a null name into "null", so a missing name is compared as that
            // text instead of throwing.
            return String.valueOf(a.name).compareTo(String.valueOf(b.name));
        }
    };

    public static void collectionsList(List<WiseManBean> list) {
        Collections.sort(list, COMPARATOR);
    }
}
