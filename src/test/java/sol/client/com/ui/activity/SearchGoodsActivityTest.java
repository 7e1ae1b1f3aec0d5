/*
 * Checks goods search, either from home or inside one category. open starts the screen and waits
 * for the first page; search sets the keyword and taps the button. The tests cover a title match
 * that opens the goods, an empty result, a category search that excludes goods from other
 * categories, and paging: after a short result, an empty search loads a full first page and more
 * can load again.
 */
package sol.client.com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sol.client.com.R;
import sol.client.com.TestBackend;
import sol.client.com.Ui;

/** J10: search goods by title, from home or inside one category; nothing found shows 暂无数据. */
@RunWith(RobolectricTestRunner.class)
public class SearchGoodsActivityTest {

    private SearchGoodsActivity activity;
    /**
     * Set by open; search and first both read these.
     */
    private RecyclerView list;

    @Before
    public void backend() {
        TestBackend.get();
    }

    /**
     * A null classId opens the general search; any other value limits the search to that category.
     */
    private void open(String classId) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        if (classId == null) {
            SearchGoodsActivity.toActivity(from);
        } else {
            SearchGoodsActivity.startWithClassId(from, classId);
        }
        activity = Robolectric.buildActivity(SearchGoodsActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        list = activity.findViewById(R.id.good_recycler_view);
        // Waits for the first rows, then settles so that no request still in flight changes the
        // list during the test.
        TestBackend.await(() -> list.getChildCount() > 0);
        TestBackend.settle();
    }

    private void search(String keyword) {
        ((EditText) activity.findViewById(R.id.search_et_input)).setText(keyword);
        activity.findViewById(R.id.search_btn).performClick();
    }

    /**
     * Returns null when the first row has no goods_name view, as in the empty-state row.
     */
    private String first() {
        TextView name = list.getChildAt(0).findViewById(R.id.goods_name);
        return name == null ? null : name.getText().toString();
    }

    @Test
    public void searchFindsGoodsByTitleAndOpensThem() {
        open(null);
        search("面膜");
        TestBackend.await(() -> list.getAdapter().getItemCount() == 1 && "玻尿酸补水面膜10片装".equals(first()));
        list.getChildAt(0).performClick();
        // The tap must start a screen whose extra holds the id of the only match.
        assertEquals("1001", shadowOf(activity).getNextStartedActivity().getStringExtra("id "));

        search("不存在的商品");
        TestBackend.await(() -> Ui.find("暂无数据") != null);
    }

    @Test
    public void searchInsideACategoryKeepsToIt() {
        open("4");
        // Category "4" lists four goods before any search.
        assertEquals(4, list.getAdapter().getItemCount());
        search("面膜");
        TestBackend.await(() -> Ui.find("暂无数据") != null);
        search("手环");
        TestBackend.await(() -> list.getChildCount() == 1 && "智能手环运动版".equals(first()));
    }

    @Test
    public void aShortSearchAfterLoadMoreEndsTheListAndTheNextSearchLoadsMoreAgain() {
        open(null);
        // Pages hold 10 items, so one load-more brings the count from 10 to 20.
        Ui.loadMore(activity.findViewById(R.id.smart_refresh_layout), () -> list.getAdapter().getItemCount() == 20);
        // A 2-item result after load-more must replace the list. Its short page ends the list.
        search("杯");
        TestBackend.await(() -> list.getAdapter().getItemCount() == 2);
        search("");
        // An empty keyword reloads the first page of 10, and a further load-more must work again
        // and reach 20.
        TestBackend.await(() -> list.getAdapter().getItemCount() == 10);
        Ui.loadMore(activity.findViewById(R.id.smart_refresh_layout), () -> list.getAdapter().getItemCount() == 20);
    }
}
