/*
 * Runs the app's first screen outside a device and reports what it ends up showing. main() stores
 * the consent choice as a system property and runs the nested Screen class through JUnit. Screen
 * starts the backend, builds WelcomeActivity and may tap the consent button. It then follows each
 * activity that the current one starts, up to five hops. Finally it prints the texts of the last
 * screen and draws all of its shown windows into a PNG. Every wait goes through TestBackend.await,
 * which runs the paused main looper.
 */
package sol.client.com;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.FileOutputStream;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

import sol.client.com.ui.activity.WelcomeActivity;

/**
 * The app's start here (README): starts the backend stand-in, then runs the launcher, WelcomeActivity, under
 * Robolectric and follows the screens it opens; prints the texts that the screen shows and saves a PNG
 * screenshot of it (target/screen.png). With the argument "agree" it taps the consent dialog's confirm button,
 * as a person would. Not a test: it asserts nothing.
 */
public class Launcher {

    /**
     * The process exits with 0 when Screen passes and with 1 otherwise, after printing each
     * failure's stack trace.
     */
    public static void main(String[] args) {
        // a property, not a field: Robolectric runs the screen in a class loader of its own
        System.setProperty("launcher.agree", String.valueOf(args.length > 0 && "agree".equals(args[0])));
        Result result = JUnitCore.runClasses(Screen.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Native graphics make View.draw paint real pixels into the bitmap. In paused looper mode,
     * posted work runs only when the looper is idled, which is why every step below waits through
     * TestBackend.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @LooperMode(LooperMode.Mode.PAUSED)
    public static class Screen {

        @Test
        public void show() throws Exception {
            System.out.println("backend stand-in: " + TestBackend.get().baseUrl());
            Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            // With a condition that is already true, await skips its loop and idles the main
            // looper once, so this just runs the work that setup posted.
            TestBackend.await(() -> true);
            if (Boolean.getBoolean("launcher.agree")) {
                // Ui.click throws an AssertionError if no shown view has exactly this text, which
                // makes the run fail.
                Ui.click("同意并继续");
            }
            activity = follow(activity);
            System.out.println("screen: " + activity.getClass().getSimpleName());
            for (String text : Ui.texts()) {
                System.out.println("  " + text);
            }
            save(activity, Ui.roots());
        }

        /**
         * At most five hops. Each hop polls for up to 3 s of wall time for an activity started by
         * the current one, returning the current one if none appears. After five hops the last
         * activity is returned, even if it has started another.
         */
        private Activity follow(Activity activity) {
            for (int i = 0; i < 5; i++) {
                TestBackend.await(() -> true);
                long end = System.currentTimeMillis() + 3000;
                Intent next = shadowOf(activity).getNextStartedActivity();
                while (next == null && System.currentTimeMillis() < end) {
                    TestBackend.await(() -> true);
                    next = shadowOf(activity).getNextStartedActivity();
                }
                if (next == null) {
                    return activity;
                }
                try {
                    // The next activity is built from the started intent's class name and given
                    // that intent, so its extras reach it.
                    activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            return activity;
        }

        private static void save(Activity activity, List<View> roots) throws Exception {
            View decor = activity.getWindow().getDecorView();
            // Bitmap.createBitmap rejects zero sizes, so a window that has not been laid out still
            // gets a 1-by-1 image.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            for (View root : roots) {
                if (!root.isShown()) {
                    continue;
                }
                int[] at = new int[2];
                // Each root is moved to its place on screen, so dialogs and popups land where they
                // appear; save and restore stop these moves from adding up across roots.
                root.getLocationOnScreen(at);
                canvas.save();
                canvas.translate(at[0], at[1]);
                root.draw(canvas);
                canvas.restore();
            }
            // The path is relative to the working directory, and the target directory must already
            // exist.
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: target/screen.png");
        }
    }
}
