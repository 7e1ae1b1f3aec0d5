/*
 * Starts the no-title page through its own static helper and rebuilds it from the intent that
 * helper fired. It then checks the title, the loaded URL, the header colour on scrolling down and
 * back up, and that the back view finishes the page.
 */
package sol.client.com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sol.client.com.R;
import sol.client.com.X5WebView;

/** J29: the FAQ page without a title bar; its header whitens once the page scrolls 150 px. */
@RunWith(RobolectricTestRunner.class)
public class WebViewNoTitleActivityTest {

    @Test
    public void showsTheFaqAndWhitensTheHeaderOnScroll() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewNoTitleActivity.startNoTitle(host, "https://project-oss.example/clip_system/image/FAQ.png", "常见问题");
        // The title and URL extras come from what startNoTitle packed into the started intent;
        // none are set by hand.
        WebViewNoTitleActivity activity = Robolectric.buildActivity(WebViewNoTitleActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("常见问题", ((TextView) activity.findViewById(R.id.title_view)).getText().toString());
        X5WebView web = activity.findViewById(R.id.web_view);
        // getView() is cast to the platform WebView so that Robolectric's shadow can report the
        // last URL loaded; the cast throws if it is any other view.
        assertEquals("https://project-oss.example/clip_system/image/FAQ.png", shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());

        View header = activity.findViewById(R.id.header_layout);
        // 200 is past the scroll threshold, and scrolling back to 0 checks that the header turns
        // transparent again rather than staying white.
        web.getView().scrollTo(0, 200);
        assertEquals(activity.getResources().getColor(R.color.white), ((ColorDrawable) header.getBackground()).getColor());
        web.getView().scrollTo(0, 0);
        assertEquals(activity.getResources().getColor(R.color.transparent), ((ColorDrawable) header.getBackground()).getColor());

        activity.findViewById(R.id.back_view).performClick();
        assertEquals(true, activity.isFinishing());
    }
}
