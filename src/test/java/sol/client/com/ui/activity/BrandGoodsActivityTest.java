/*
 * Opens BrandGoodsActivity the way the home screen does, by tapping the 数码家电 menu entry in
 * MainActivity and replaying the intent it fires. It then checks the pager of sort tabs against
 * the backend's seeded goods. The list and count helpers read the list on the current pager page;
 * the count returns -1 before that page has a view, so waits can poll for an exact row count. The
 * tests cover opening details, searching within the category, switching category, the sort sent on
 * each tab tap, and loading a second page.
 */
package sol.client.com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

import sol.client.com.MainActivity;
import sol.client.com.R;
import sol.client.com.TestBackend;
import sol.client.com.Ui;

/** J11: a category's goods, opened from the home menu; the title switches category, the icon searches in it. */
@RunWith(RobolectricTestRunner.class)
public class BrandGoodsActivityTest {

    private BrandGoodsActivity activity;

    @Before
    public void openFromHome() {
        TestBackend.get();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestBackend.await(() -> Ui.find("数码家电") != null);
        ((View) Ui.find("数码家电").getParent()).performClick();
        Intent brand = shadowOf(main.get()).getNextStartedActivity();
        // MainActivity is torn down once its intent is captured, leaving the brand screen as the
        // only one under test.
        main.pause().stop().destroy();
        activity = Robolectric.buildActivity(BrandGoodsActivity.class, brand).setup().get();
        // The seeded 数码家电 category has 4 goods. settle then lets any remaining replies run, so the
        // tests start from a quiet state.
        TestBackend.await(() -> count() == 4);
        TestBackend.settle();
    }

    private RecyclerView list() {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The fragment for the current item comes from the FragmentPagerAdapter, and its view
        // stays null until that fragment has been created.
        View page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        return page == null ? null : page.findViewById(R.id.good_recycler_view);
    }

    private int count() {
        // Returning -1 rather than 0 keeps "page not built yet" apart from an empty list.
        return list() == null ? -1 : list().getAdapter().getItemCount();
    }

    /**
     * Searches depth-first for a clickable ImageView whose drawable was created from
     * branch_search_icon, returning the first match or null.
     */
    private ImageView searchIcon(View view) {
        if (view instanceof ImageView && view.hasOnClickListeners()
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == R.mipmap.branch_search_icon) {
            return (ImageView) view;
        }
        // The instanceof test sits in the loop condition, so a view that is not a group ends the
        // loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ImageView found = searchIcon(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void categoryGoodsOpenTheirDetailsAndTheIconSearchesInTheCategory() {
        list().getChildAt(0).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details intent carries the goods id under the key "id " as written.
        assertNotNull(details.getStringExtra("id "));

        searchIcon(activity.getWindow().getDecorView()).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchGoodsActivity.class.getName(), search.getComponent().getClassName());
        // The search is limited to the current category, whose classId extra is "4".
        assertEquals("4", search.getStringExtra("classId"));
    }

    @Test
    public void titlePopupSwitchesTheCategory() {
        // Tapping the title text opens the category popup. Choosing 零食饮品 reloads the list to its 3
        // goods, and 美妆护肤 can no longer be found.
        Ui.click("数码家电");
        TestBackend.await(() -> Ui.find("零食饮品") != null);
        ((View) Ui.find("零食饮品").getParent()).performClick();
        TestBackend.await(() -> count() == 3);
        assertNotNull(Ui.find("零食饮品"));
        assertEquals(null, Ui.find("美妆护肤"));

        // 上新's page, on its first visit, is given the new category's goods only (tapped without
        // running the replies, so that every list it is given is seen).
        List<Integer> shown = Ui.countsGivenAfterTapping((View) Ui.find("上新").getParent().getParent(), this::list);
        assertFalse("上新 showed 数码家电's goods: " + shown, shown.contains(4));
        assertEquals(3, count());

        // A switch made on 上新 holds on 综合.
        Ui.click("零食饮品");
        TestBackend.await(() -> Ui.find("数码家电") != null);
        ((View) Ui.find("数码家电").getParent()).performClick();
        TestBackend.await(() -> count() == 4);
        ((View) Ui.find("综合").getParent().getParent()).performClick();
        TestBackend.await(() -> count() == 4);
    }

    @Test
    public void eachSortTabTapSendsOneRequestInItsOwnOrder() {
        // 上新 alternates from ascending after each page change, 销量 sorts descending (tapped or swiped to), 综合 keeps
        // the order on hand.
        assertEquals(List.of("5 asc"), Ui.goodsSortsSentBy(() -> tab("上新")));
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(List.of("3 desc"), Ui.goodsSortsSentBy(() -> pager.setCurrentItem(1)));
        assertEquals(List.of("3 desc"), Ui.goodsSortsSentBy(() -> tab("销量")));
        assertEquals(List.of("5 asc"), Ui.goodsSortsSentBy(() -> tab("上新")));
        assertEquals(List.of("5 desc"), Ui.goodsSortsSentBy(() -> tab("上新")));
        assertEquals(List.of("1 desc"), Ui.goodsSortsSentBy(() -> tab("综合")));
    }

    /**
     * A tab's clickable view is two levels above its text.
     */
    private static void tab(String text) {
        ((View) Ui.find(text).getParent().getParent()).performClick();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aCategoryOfMoreThanOnePageLoadsMoreAfterAShortOne() throws Exception {
        // 数码家电's one short page has ended its list; 美妆护肤 gets 11 more goods on sale (the seed's categories fit one page).
        java.lang.reflect.Field field = BackendServer.class.getDeclaredField("goods");
        field.setAccessible(true);
        List<JsonObject> goods = (List<JsonObject>) field.get(TestBackend.get());
        List<JsonObject> added = new ArrayList<>();
        // Eleven copies with ids "900" to "9010" are moved into classId "1" with status "0". With
        // its goods already on sale, the category fills a first page of 10 and reaches 16 after
        // one load-more.
        for (int i = 0; i < 11; i++) {
            JsonObject copy = goods.get(i).deepCopy();
            copy.addProperty("id", "90" + i);
            copy.addProperty("classId", "1");
            copy.addProperty("status", "0");
            added.add(copy);
        }
        goods.addAll(added);
        try {
            Ui.click("数码家电");
            TestBackend.await(() -> Ui.find("美妆护肤") != null);
            ((View) Ui.find("美妆护肤").getParent()).performClick();
            TestBackend.await(() -> count() == 10);
            Ui.loadMore((SmartRefreshLayout) list().getParent(), () -> count() == 16);
        } finally {
            // The copies are removed in finally, so other tests see only the seed even if an await
            // fails.
            goods.removeAll(added);
        }
    }
}
