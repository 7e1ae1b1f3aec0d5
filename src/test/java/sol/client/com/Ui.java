package sol.client.com;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.robolectric.shadows.ShadowLooper;

import app.dialog.AgreementPopup;
import app.dialog.ClassListPopup;
import app.dialog.SortPopup;

/** Test and launcher helper: reads and taps what the windows (activities, dialogs, popups) show. */
public final class Ui {

    public static List<View> roots() {
        // Idles first, so windows added by posted work are listed.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> roots = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        // The app's singleton popups keep the window manager of the first screen that showed them, and Robolectric
        // gives each test new windows: read a showing one directly.
        for (PopupWindow popup : new PopupWindow[]{SortPopup.getInstance(), ClassListPopup.getInstance(), AgreementPopup.getInstance()}) {
            // Skips a popup whose root is already listed. The added view is the content view, not
            // its root.
            if (popup.isShowing() && !roots.contains(popup.getContentView().getRootView())) {
                roots.add(popup.getContentView());
            }
        }
        return roots;
    }

    /** The shown TextView whose text is exactly this, in any window; null if there is none. */
    public static TextView find(String text) {
        for (View root : roots()) {
            TextView found = find(root, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Uses performClick, not a touch. Throws when no shown view has exactly this text.
     */
    public static void click(String text) {
        TextView view = find(text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        // contentEquals also matches styled CharSequence text. The match is exact, with no
        // trimming.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every non-empty text that the shown views hold, in window and view order. */
    public static List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View root : roots()) {
            texts(root, texts);
        }
        return texts;
    }

    private static void texts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out, so a blank field adds nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Taps the view without running the replies, then lets them land: every item count that the list (looked up after
     * the tap, since the tap may make its page) is given, in order.
     */
    public static List<Integer> countsGivenAfterTapping(View view, Supplier<RecyclerView> list) {
        List<Integer> shown = new ArrayList<>();
        goodsSortsSentBy(() -> {
            view.performClick();
            // Looked up only after the click, since the tap may create the page that holds the
            // list.
            RecyclerView.Adapter<?> adapter = list.get().getAdapter();
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    shown.add(adapter.getItemCount());
                }
            });
        });
        return shown;
    }

    /**
     * Runs the tap, waits for its first goods list request, and lets the replies land: "sortType sortOrder" of each
     * goods list request that it sent, in order.
     */
    public static List<String> goodsSortsSentBy(Runnable tap) {
        // The backend's live list; its size before the tap marks where this tap's requests begin.
        List<String> sent = TestBackend.get().goodsSorts;
        int before = sent.size();
        tap.run();
        // Throws if the tap sends no goods list request within 10 s.
        TestBackend.await(() -> sent.size() > before);
        TestBackend.settle();
        // Copies the range, since subList is a view over the live list.
        return new ArrayList<>(sent.subList(before, sent.size()));
    }

    /**
     * Pulls the list up to load more, as a user would, and waits until it is loaded; then lets the footer's closing
     * animation run (Robolectric's clock moves only when told), so that the next pull is taken.
     */
    public static void loadMore(SmartRefreshLayout layout, BooleanSupplier loaded) {
        layout.autoLoadMore();
        TestBackend.await(loaded);
        // Moves Robolectric's clock on by 1 s.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
