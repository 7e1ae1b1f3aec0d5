// Stand-in for AndroidPicker (com.github.gzuliyujiang:wheelpicker), which is not served; only the members this app calls.
package listener;

public interface OnDateSelectedListener {
    void onDateSelected(int year, int month, int day);
}
