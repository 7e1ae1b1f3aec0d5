/*
 * Helpers for the soft keyboard and EditText fields: hiding the keyboard, showing it after a
 * delay, telling whether a touch lands outside a field, and turning Enter into a submit callback.
 * setEnterListener installs onEnterKey, which hides the keyboard through hideKeyboard and passes
 * non-empty text to the SearchListener.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

public class KeyboardUtil {
    /*
    点击按钮让键盘消失
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when there is no input method service, when the window's soft input state
        // is already hidden, or when no view has focus, since the focused view's window token is
        // needed.
        if (manager != null && activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams
                .SOFT_INPUT_STATE_HIDDEN && activity.getCurrentFocus() != null) {
            manager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 判断触摸点是否在EditText范围之外
     */
    public static boolean isTouchOutsideEditText (View v, MotionEvent event) {
        // A view that is not an EditText, null included, counts as inside.
        if (v != null && (v instanceof EditText)) {
            // 定义一个左上角坐标的数组
            int[] l = {0, 0};
            // 获取当前得到焦点的View在屏幕中的左上角坐标，通过l数组返回（在使用时如果要再次定义左上角坐标的数组，需在此之前重新new一下）
            v.getLocationInWindow(l);
            // 取出左上角坐标的值
            int l_top = l[1];
            int l_left = l[0];
            // 计算底部的距离
            int l_bottom = l_top + v.getHeight();
            // 计算右侧的距离
            int l_right = l_left + v.getWidth();
            // 当前触摸点在得到焦点的EditText范围外，返回true：代表输入框以外的区域点击了
            return !(event.getX() > l_left && event.getX() < l_right && event.getY() > l_top && event.getY() < l_bottom);
        }
        return false;
    }

    /**
     * 键盘的回车键
     */
    private static boolean onEnterKey (Activity activity, EditText editText, SearchListener searchListener, View v, int keyCode, KeyEvent event) {
        // Only the key release acts, so one press submits once; returning false lets the key event
        // go on to other handlers.
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
            hideKeyboard(activity); // 隐藏输入法
            // Empty text still hides the keyboard but submits nothing.
            String phone = editText.getText().toString();
            if (!TextUtils.isEmpty(phone)) {
                searchListener.onSubmit(phone);
            }
        }
        return false;
    }

    /**
     * 软键盘回车事件回调
     */
    public interface SearchListener {
        /**
         * 回调
         */
        void onSubmit(String phone);
    }

    public static void showKeyboard(final EditText editText) {
        editText.requestFocus();
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // The keyboard request runs 300 ms later on the Timer's own thread, not the main thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
                // One shot: the timer's thread ends here.
                timer.cancel();
            }
        }, 300);
    }

    public static void setEnterListener (final Activity activity, final EditText editText, final SearchListener searchListener) {
        // Replaces any key listener the field already had.
        editText.setOnKeyListener((v, keyCode, event) -> onEnterKey(activity, editText, searchListener, v, keyCode, event));
    }
}
