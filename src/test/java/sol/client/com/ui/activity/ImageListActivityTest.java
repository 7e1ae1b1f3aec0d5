/*
 * Checks the tutorial image list for both flow types: type "1" shows the 橱窗流程 title and four
 * items, and type "2" shows 抖音流程 and one item. Each test opens the screen through the intent
 * ImageListActivity.start builds, so the type travels as it does in the app. The first
 * RecyclerView found in the window then gives the item count.
 */
package sol.client.com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sol.client.com.Ui;

/** J16: the tutorial image flows, 抖音流程 (type "2", one image) and 橱窗流程 (type "1", four images). */
@RunWith(RobolectricTestRunner.class)
public class ImageListActivityTest {

    /**
     * Starts from a plain host activity so the intent carries exactly the extras that start puts
     * in it.
     */
    private static RecyclerView open(String type) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ImageListActivity.start(host, type);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ImageListActivity activity = Robolectric.buildActivity(ImageListActivity.class, intent).setup().get();
        return list(activity.getWindow().getDecorView());
    }

    /**
     * Searches the view tree depth-first and returns the first RecyclerView it meets, or null if
     * there is none.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        // The instanceof test in the loop condition means a leaf view runs zero iterations, so the
        // cast never runs on a non-group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void windowFlowShowsItsFourSteps() {
        RecyclerView list = open("1");
        assertNotNull(Ui.find("橱窗流程"));
        // For type "1", four images are expected.
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void douyinFlowShowsItsOneImage() {
        RecyclerView list = open("2");
        assertNotNull(Ui.find("抖音流程"));
        // For type "2", one image is expected.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
