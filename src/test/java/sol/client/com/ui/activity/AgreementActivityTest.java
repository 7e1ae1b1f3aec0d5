/*
 * Checks which agreement image AgreementActivity shows. With type "1", its single list item
 * carries the user-agreement mipmap; with no type, it carries the privacy one. The list is found
 * by a depth-first walk from the decor view. The image is awaited because it loads after layout.
 */
package sol.client.com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvinex.bean.ItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sol.client.com.R;
import sol.client.com.TestBackend;

/** J40: the agreement image, user agreement for type "1", privacy otherwise. */
@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {

    private static RecyclerView open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgreementActivity.class);
        // The "otherwise" case is tested with no extra at all: a null type leaves the key absent
        // rather than putting a null value.
        if (type != null) {
            intent.putExtra("type", type);
        }
        AgreementActivity activity = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
        return list(activity.getWindow().getDecorView());
    }

    /** The screen's only list (its layout root has no id). */
    private static RecyclerView list(android.view.View view) {
        // Depth-first search that returns the first RecyclerView it meets. It returns null when
        // the tree has none, and the caller would then fail at its first use.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void type1ShowsTheUserAgreementAndOtherwiseThePrivacyPolicy() {
        RecyclerView list = open("1");
        assertEquals(1, list.getAdapter().getItemCount());
        // The adapter is a BaseQuickAdapter holding ItemBean items. The Integer cast makes
        // assertEquals compare two boxed objects.
        assertEquals((Integer) R.mipmap.user_agreement, ((ItemBean) ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getItem(0)).itemIcon);
        // The view holder for position 0 exists because setup has already laid out the list.
        ImageView image = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.arc_image);
        TestBackend.await(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());

        // Builds a second, separate activity without the extra.
        list = open(null);
        assertEquals((Integer) R.mipmap.privacy_agreement, ((ItemBean) ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getItem(0)).itemIcon);
    }
}
