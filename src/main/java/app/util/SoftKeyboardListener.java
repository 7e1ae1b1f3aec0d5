/*
 * Detects the soft keyboard opening and closing from changes in the window's visible height, and
 * reports the size of each change to a KeyboardHeightListener. register builds the instance and
 * sets its listener; the layout listener on the EditText's view tree compares each new visible
 * height with the last one recorded.
 */
package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

public class SoftKeyboardListener {
    private final View decorView;
    /**
     * Last recorded visible height; 0 means no layout has been measured yet.
     */
    int previousHeight;
    private KeyboardHeightListener listener;

    public static void register (Activity activity, KeyboardHeightListener listener, EditText editText) {
        // The instance stays reachable only through the layout listener it registers.
        new SoftKeyboardListener(activity, editText).setListener(listener);
    }

    public SoftKeyboardListener (Activity activity, EditText editText) {
        decorView = activity.getWindow().getDecorView();
        editText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 获取当前可视区域高度
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int currentHeight = rect.height();
                System.out.println("" + currentHeight);
                // The first layout only records the height, so the starting state is never
                // reported.
                if (previousHeight == 0) {
                    // 初始化前后高度
                    previousHeight = currentHeight;
                    return;
                }
                if (previousHeight == currentHeight) {
                    return;
                }
                // 高度变化大于200判断为键盘显示状态
                if (previousHeight - currentHeight > 200) {
                    if (listener != null) {
                        listener.onKeyboardShown (previousHeight - currentHeight);
                    }
                    previousHeight = currentHeight;
                } else if (currentHeight - previousHeight > 200) {
                    if (listener != null) {
                        listener.onKeyboardHidden (currentHeight - previousHeight);
                    }
                    previousHeight = currentHeight;
                }
            }
        });
    }

    /**
     * 设置状态变化回调
     */
    private void setListener (KeyboardHeightListener listener) {
        this.listener = listener;
    }

    public interface KeyboardHeightListener {
        void onKeyboardShown (int height);
        void onKeyboardHidden (int height);
    }
}
