// Stand-in for AndroidPicker (com.github.gzuliyujiang:wheelpicker), which is not served; only the members this app calls.
package picker;

import android.content.Context;
import android.os.Build;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/** One wheel over a list of items, shown through their text. */
public class OptionWheel extends NumberPicker {

    /** Turns an item into its wheel text. */
    public interface TextFormatter {
        String format(Object item);
    }

    private List<?> items = new ArrayList<>();
    private TextFormatter formatter;

    public OptionWheel(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setTextFormatter(TextFormatter formatter) {
        this.formatter = formatter;
        setItems(items);
    }

    /** Shows these items, keeping the current index where it still fits. */
    public void setItems(List<?> items) {
        this.items = items;
        int index = Math.min(getValue(), Math.max(0, items.size() - 1));
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            texts[i] = getItemText(items.get(i));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setValue(index);
        setWrapSelectorWheel(false);
    }

    public List<?> getItems() {
        return items;
    }

    public Object getCurrentItem() {
        return items.isEmpty() ? null : items.get(getValue());
    }

    /** Moves to the first item whose text equals text; returns whether one was found. */
    public boolean selectText(String text) {
        for (int i = 0; i < items.size(); i++) {
            if (getItemText(items.get(i)).equals(text)) {
                setValue(i);
                return true;
            }
        }
        return false;
    }

    public String getItemText(Object item) {
        if (item == null) {
            return "";
        }
        return formatter != null ? formatter.format(item) : item.toString();
    }

    public void setWheelTextSize(float px) {
        // This stub ignores the size below API 29, where NumberPicker has no setTextSize; the
        // library's wheel applies it on any level.
        if (Build.VERSION.SDK_INT >= 29) {
            setTextSize(px);
        }
    }
}
