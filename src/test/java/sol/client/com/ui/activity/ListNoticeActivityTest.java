/*
 * Opens the notice list through ListNoticeActivity.toActivity, waits until the ListView holds
 * three rows, and then checks the top row: its title, its date and an ExpandableTextView that
 * starts shrunk. A tap on the row's status view expands it, after which the content TextView
 * allows unlimited lines.
 */
package sol.client.com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sol.client.com.R;
import sol.client.com.TestBackend;
import sol.client.com.Ui;
import sol.client.com.view.ExpandableTextView;

/** J9: the notice list, newest first, with title, date and a content that 展开 expands. */
@RunWith(RobolectricTestRunner.class)
public class ListNoticeActivityTest {

    @Before
    public void backend() {
        // Obtains the backend before any screen loads data.
        TestBackend.get();
    }

    @Test
    public void noticesShowTitleDateAndExpandableContent() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ListNoticeActivity.toActivity(home);
        ListNoticeActivity activity = Robolectric.buildActivity(ListNoticeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView list = activity.findViewById(R.id.notice_list);
        // The adapter is set only after the response arrives, and rows are laid out after that, so
        // both conditions are awaited.
        TestBackend.await(() -> list.getAdapter() != null && list.getChildCount() == 3);

        // Child 0 must be the newest notice.
        View first = list.getChildAt(0);
        assertNotNull(Ui.find("公告列表"));
        assertEquals("双十二大促选品已上线", ((TextView) first.findViewById(R.id.notice_name)).getText().toString());
        assertEquals("2024-12-05", ((TextView) first.findViewById(R.id.notice_time)).getText().toString());
        ExpandableTextView content = first.findViewById(R.id.notice_content);
        assertEquals(ExpandableTextView.STATE_SHRINK, content.getExpandState());
        // The status view, not the content text, toggles the expand state.
        first.findViewById(R.id.status_view).performClick();
        assertEquals(ExpandableTextView.STATE_EXPAND, content.getExpandState());
        // An expanded content has its max lines raised to Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, Ui.find("大促专区商品已上架，达人直播期间佣金上浮5%。").getMaxLines());
    }
}
