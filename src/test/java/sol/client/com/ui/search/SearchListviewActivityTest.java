/*
 * Opens the referee picker through its toActivity helper and waits for the backend's list to load.
 * It then checks filtering by typed text, including pinyin initials, the empty view, and the id
 * and name sent back on a pick. Counts are read from the ListView adapter, so they reflect the
 * rows left after filtering.
 */
package sol.client.com.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import sol.client.com.R;
import sol.client.com.TestBackend;
import sol.client.com.Ui;

/** J22: pick a referee from the indexed, searchable list; the pick goes back as "id" and "name". */
@RunWith(RobolectricTestRunner.class)
public class SearchListviewActivityTest {

    private SearchListviewActivity activity;

    @Before
    public void open() {
        TestBackend.get();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SearchListviewActivity.toActivity(host);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // toActivity must start the picker for a result with request code 1000.
        assertEquals(1000, started.requestCode);
        activity = Robolectric.buildActivity(SearchListviewActivity.class, started.intent).setup().get();
        // Amy is one of the loaded referees; once it can be found, the list has been filled from
        // the backend.
        TestBackend.await(() -> Ui.find("Amy") != null);
    }

    private int shown() {
        return ((ListView) activity.findViewById(R.id.people_list_view)).getAdapter().getCount();
    }

    private void search(String text) {
        ((EditText) activity.findViewById(R.id.search_edit_text)).setText(text);
        // The main looper is idled so that any filtering posted after setText has run before the
        // count is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchingNarrowsTheListAndAPickReturnsIdAndName() {
        // Six rows are shown before any search.
        assertEquals(6, shown());
        View letter = activity.findViewById(R.id.index_layout);
        // The index bar must be visible and sit above the list: its bottom is at or above the
        // list's top.
        assertTrue(letter.isShown() && letter.getBottom() <= activity.findViewById(R.id.people_list_view).getTop());
        search("王");
        assertEquals(1, shown());
        assertNull(Ui.find("Amy"));
        Ui.click("王芳");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("12", result.getStringExtra("id"));
        assertEquals("王芳", result.getStringExtra("name"));
    }

    @Test
    public void aLetterMatchesByPinyinInitialAndNoMatchShowsTheEmptyView() {
        // A single Latin letter keeps the two Chinese names with that pinyin initial, while "am"
        // matches Amy by its own letters.
        search("L");
        assertEquals(2, shown());
        assertNotNull(Ui.find("李娜"));
        assertNotNull(Ui.find("刘洋"));
        search("am");
        assertEquals(1, shown());
        assertNotNull(Ui.find("Amy"));
        search("赵");
        // A query with no match shows the empty view, and clearing the text brings back all six
        // rows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
        search("");
        assertEquals(6, shown());
    }

    @Test
    public void aMatchAfterNoMatchShowsItsRows() {
        // A no-match search followed by a matching one must hide the no-results text again and
        // refill the rows.
        search("xyz");
        search("a");
        assertNull(Ui.find("暂无搜索结果"));
        assertNotNull(Ui.find("Amy"));
    }
}
