// Stand-in for AndroidPicker (com.github.gzuliyujiang:wheelpicker), which is not served; only the members this app calls.
package listener;

public interface OnDatePickedListener {
    void onDatePicked(int year, int month, int day);
}
