/*
 * Shows a seconds countdown on a TextView and keeps the view disabled while it runs; when time is
 * up it re-enables the view, puts back the text it had at start and runs the optional callback.
 * One shared instance holds a single timer, so a new start cancels any running one first.
 */
package ui;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * SMS-code countdown on a button: "Ns" while running, then the original text again.
 */
public class CountDownHelper {

    private static final CountDownHelper instance = new CountDownHelper();
    private CountDownTimer timer;

    public interface Callback {
        void onFinish();
    }

    public static CountDownHelper getInstance() {
        return instance;
    }

    public void start(final TextView textView, int seconds, final Callback callback) {
        if (timer != null) {
            timer.cancel();
        }
        final CharSequence text = textView.getText();
        textView.setEnabled(false);
        timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 4001 ms left gives (4001 + 999) / 1000 = 5, shown as
                // "5s", and 1 ms left still shows "1s".
                textView.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText(text);
                if (callback != null) {
                    callback.onFinish();
                }
            }
        };
        timer.start();
    }
}
