// Stand-in for AndroidPicker (com.github.gzuliyujiang:wheelpicker), which is not served; only the members this app calls.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import entity.DateUtils;
import formatter.WheelDateFormatter;
import listener.OnDateSelectedListener;
import picker.OptionWheel;

/** Year, month and day wheels within a date range; turning one reports the date. */
public class DateWheelLayout extends LinearLayout {

    public static final int MODE_YEAR_MONTH_DAY = 0;

    private final OptionWheel yearWheel;
    private final OptionWheel monthWheel;
    private final OptionWheel dayWheel;
    private DateUtils startValue = DateUtils.create(1900, 1, 1);
    private DateUtils endValue = DateUtils.create(2100, 12, 31);
    private boolean resetWhenLinkage = true;
    private OnDateSelectedListener onDateSelectedListener;

    public DateWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        yearWheel = new OptionWheel(context);
        monthWheel = new OptionWheel(context);
        dayWheel = new OptionWheel(context);
        for (OptionWheel wheel : new OptionWheel[]{yearWheel, monthWheel, dayWheel}) {
            addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        yearWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fillMonths();
            notifySelected();
        });
        monthWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fillDays();
            notifySelected();
        });
        dayWheel.setOnValueChangedListener((picker, oldVal, newVal) -> notifySelected());
        setRange(startValue, endValue, DateUtils.today());
    }

    /** Only year-month-day (0) is supported. */
    public void setDateMode(int dateMode) {
    }

    public void setDateFormatter(WheelDateFormatter formatter) {
        yearWheel.setTextFormatter(item -> formatter.formatYear((Integer) item));
        monthWheel.setTextFormatter(item -> formatter.formatMonth((Integer) item));
        dayWheel.setTextFormatter(item -> formatter.formatDay((Integer) item));
    }

    public void setRange(DateUtils startValue, DateUtils endValue, DateUtils defaultValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        yearWheel.setItems(range(startValue.getYear(), endValue.getYear()));
        yearWheel.setValue(clamp(defaultValue.getYear() - startValue.getYear(), yearWheel.getItems().size()));
        fillMonths();
        monthWheel.setValue(clamp(defaultValue.getMonth() - (Integer) monthWheel.getItems().get(0), monthWheel.getItems().size()));
        fillDays();
        dayWheel.setValue(clamp(defaultValue.getDay() - (Integer) dayWheel.getItems().get(0), dayWheel.getItems().size()));
    }

    private void fillMonths() {
        int year = getSelectedYear();
        int first = year == startValue.getYear() ? startValue.getMonth() : 1;
        int last = year == endValue.getYear() ? endValue.getMonth() : 12;
        int month = getSelectedMonth();
        monthWheel.setItems(range(first, last));
        monthWheel.setValue(resetWhenLinkage ? 0 : clamp(month - first, last - first + 1));
        fillDays();
    }

    private void fillDays() {
        int year = getSelectedYear();
        int month = getSelectedMonth();
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        int first = year == startValue.getYear() && month == startValue.getMonth() ? startValue.getDay() : 1;
        int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == endValue.getYear() && month == endValue.getMonth()) {
            last = Math.min(last, endValue.getDay());
        }
        int day = getSelectedDay();
        dayWheel.setItems(range(first, last));
        dayWheel.setValue(resetWhenLinkage ? 0 : clamp(day - first, last - first + 1));
    }

    private static List<Integer> range(int first, int last) {
        List<Integer> values = new ArrayList<>();
        for (int i = first; i <= last; i++) {
            values.add(i);
        }
        return values;
    }

    private static int clamp(int index, int size) {
        return Math.max(0, Math.min(index, size - 1));
    }

    private void notifySelected() {
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }

    public int getSelectedYear() {
        Object item = yearWheel.getCurrentItem();
        return item == null ? startValue.getYear() : (Integer) item;
    }

    public int getSelectedMonth() {
        Object item = monthWheel.getCurrentItem();
        return item == null ? 1 : (Integer) item;
    }

    public int getSelectedDay() {
        Object item = dayWheel.getCurrentItem();
        return item == null ? 1 : (Integer) item;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.onDateSelectedListener = listener;
    }

    /** Whether month and day go back to their first value when a wheel before them turns. */
    public void setResetWhenLinkage(boolean resetWhenLinkage) {
        this.resetWhenLinkage = resetWhenLinkage;
    }

    /** Wheel styling: NumberPicker always shows its own selection band. */
    public void setCurtainEnabled(boolean enabled) {
    }

    /**
     * An empty body in this stub, so the argument has no effect, unlike AndroidPicker, where it
     * turns the line drawn around the selected item on or off.
     */
    public void setIndicatorEnabled(boolean enabled) {
    }

    public void setIndicatorSize(float size) {
        // This stub maps the size to the divider height of the underlying NumberPicker, so below
        // API level 29 the call does nothing, unlike AndroidPicker, which draws its own indicator
        // on every Android version.
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            for (OptionWheel wheel : new OptionWheel[]{yearWheel, monthWheel, dayWheel}) {
                wheel.setSelectionDividerHeight((int) size);
            }
        }
    }

    public void setTextSize(float px) {
        yearWheel.setWheelTextSize(px);
        monthWheel.setWheelTextSize(px);
        dayWheel.setWheelTextSize(px);
    }
}
