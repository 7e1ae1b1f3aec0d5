// Stand-in for AndroidPicker (com.github.gzuliyujiang:wheelpicker), which is not served; only the members this app calls.
package picker;

import android.app.Activity;

import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

import listener.OnDatePickedListener;

/** Picks a year, month and day; ok reports them. */
public class DatePickerDialog extends ModalDialog {

    private final DateWheelLayout dateWheelLayout;
    private OnDatePickedListener onDatePickedListener;

    public DatePickerDialog(Activity activity) {
        super(activity);
        dateWheelLayout = new DateWheelLayout(activity);
        setBody(dateWheelLayout);
    }

    public DateWheelLayout getDateWheelLayout() {
        return dateWheelLayout;
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.onDatePickedListener = listener;
    }

    @Override
    protected void onOk() {
        if (onDatePickedListener != null) {
            onDatePickedListener.onDatePicked(dateWheelLayout.getSelectedYear(), dateWheelLayout.getSelectedMonth(),
                    dateWheelLayout.getSelectedDay());
        }
    }
}
