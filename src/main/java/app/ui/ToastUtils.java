/*
 * Shows short toasts with the application context from BaseApplication, so that context must be
 * set first. A call from another thread is posted to the main looper, so any thread can call it.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.garvinex.BaseApplication;

/**
 * Short toasts on the main thread.
 */
public class ToastUtils {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showToast(String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            mainHandler.post(() -> Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show());
        }
    }
}
