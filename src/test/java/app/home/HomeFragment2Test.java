/*
 * Robolectric tests of the goods home page inside MainActivity against TestBackend: header items
 * that open other screens, and a pager of sort pages whose goods lists are filtered, reordered and
 * loaded page by page. Setup builds the activity, keeps HomeFragment2's view and waits until the
 * current page lists goods and the categories show. Helpers act as a user would: tap climbs to the
 * nearest clickable ancestor and requires it enabled, dragUp sends a real touch drag, and names
 * and count read the list of the page on show. Results are checked through the screens started,
 * the toast, the clipboard and the rows shown.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import event.LoginEvent;

import sol.client.com.MainActivity;
import sol.client.com.R;
import sol.client.com.TestBackend;
import sol.client.com.Ui;
import sol.client.com.ui.activity.BrandGoodsActivity;
import sol.client.com.ui.activity.GoodsDetailsActivity;
import sol.client.com.ui.activity.ListNoticeActivity;
import sol.client.com.ui.activity.LoginActivity;
import sol.client.com.ui.activity.SearchGoodsActivity;

/** J7 goods home (banner, notice, categories) and J8 its goods list (sort, status, 达人 filter, load-more, copy link). */
@RunWith(RobolectricTestRunner.class)
public class HomeFragment2Test {

    private MainActivity activity;
    private View home;

    @Before
    public void start() {
        TestBackend.get();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment2) {
                home = f.getView();
            }
        }
        // A test acts only once both the first goods rows and the 美妆护肤 category have appeared.
        TestBackend.await(() -> !names().isEmpty() && Ui.find("美妆护肤") != null);
        TestBackend.settle();
    }

    /** A person's tap on a text: the nearest view that takes clicks. */
    private static void tap(View view) {
        // Climbs from a text to the first ancestor with a click listener; a view with none above
        // it makes the climb fail at the root.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        // performClick fires even on a disabled view, so the check keeps taps to what a real
        // finger could do.
        assertTrue("a finger cannot tap a disabled view", view.isEnabled());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(String text) {
        TextView view = Ui.find(text);
        assertNotNull("nothing shows " + text, view);
        tap(view);
    }

    /** The goods list of the sort page on show. */
    private RecyclerView list() {
        ViewPager pager = home.findViewById(R.id.view_pager);
        Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        // The page's view may not exist yet; list() then gives null and names() an empty list.
        return page.getView() == null ? null : page.getView().findViewById(R.id.good_recycler_view);
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        RecyclerView list = list();
        // Only rows laid out as children are read, not the whole adapter; count() uses the
        // adapter's item count instead.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.goods_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** A finger's pull up on the view. */
    private static void dragUp(View view) {
        long t = SystemClock.uptimeMillis();
        // Starts at 80% of the height, moves 30 px up every 16 ms for ten steps, then lifts 300 px
        // above the start at 176 ms, so the view sees a full pull-up.
        float x = view.getWidth() / 2f, y = view.getHeight() * 0.8f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x, y - 300, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int count() {
        return list().getAdapter().getItemCount();
    }

    private void awaitFirst(String name) {
        // The top shown row having this name marks the new order as arrived.
        TestBackend.await(() -> !names().isEmpty() && name.equals(names().get(0)));
    }

    private String next() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Takes the next started intent off the queue; null when nothing was started.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void homeShowsNoticeBannerAndCategoriesThatOpenTheirScreens() {
        TextView notice = home.findViewById(R.id.notice_view);
        TestBackend.await(() -> "双十二大促选品已上线".equals(notice.getText().toString()));
        assertEquals(View.VISIBLE, home.findViewById(R.id.banner_view).getVisibility());
        // Logged out, the first row's commission shows masked.
        assertEquals("收益:**", ((TextView) list().getChildAt(0).findViewById(R.id.commission)).getText().toString());

        tap("数码家电");
        Intent brand = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrandGoodsActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals("数码家电", brand.getStringExtra("title"));
        assertEquals("4", brand.getStringExtra("id"));

        tap(notice);
        assertEquals(ListNoticeActivity.class.getName(), next());
        tap(home.findViewById(R.id.search_view));
        assertEquals(SearchGoodsActivity.class.getName(), next());
    }

    @Test
    public void bannerTapNeedsLoginThenOpensTheGoods() {
        // The banner's pages are children of the ViewPager2's inner view (child 0); tapping the
        // first needs login, then opens goods 1001.
        ViewGroup pages = (ViewGroup) ((com.youth.banner.Banner<?, ?>) home.findViewById(R.id.banner_view)).getViewPager2().getChildAt(0);
        TestBackend.await(() -> pages.getChildCount() > 0);
        tap(pages.getChildAt(0));
        assertEquals(LoginActivity.class.getName(), next());

        TestBackend.login("13920000701");
        tap(pages.getChildAt(0));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1001", details.getStringExtra("id "));
    }

    @Test
    public void sortPopupOrdersByPriceAndTheTabShowsTheChoice() {
        tap("综合");
        // Lets 300 ms of main-looper time pass so the sort popup is up before 价格升序 is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        tap("价格升序");
        awaitFirst("婴儿纸尿裤L码");
        // The tab then shows 价格 for the price choice.
        assertNotNull(Ui.find("价格"));
    }

    @Test
    public void salesTabSortsBySalesAndNewTabAlternatesNewestAndOldest() {
        tap("销量");
        awaitFirst("迷你便携榨汁杯");
        // 上新 alternates: the first tap puts the newest first, the second the oldest.
        tap("上新");
        awaitFirst("纯棉短袖T恤");
        tap("上新");
        awaitFirst("高腰阔腿牛仔裤");

        // A swipe to 销量 sorts descending, as its tap does; a tap sends one request, in its tab's own order.
        ViewPager pager = home.findViewById(R.id.view_pager);
        // Each action must send exactly one goods request with that sort; the second 上新 tap flips
        // desc to asc, and 销量 goes back to desc.
        assertEquals(List.of("3 desc"), Ui.goodsSortsSentBy(() -> pager.setCurrentItem(1)));
        assertEquals(List.of("5 desc"), Ui.goodsSortsSentBy(() -> tap("上新")));
        assertEquals(List.of("5 asc"), Ui.goodsSortsSentBy(() -> tap("上新")));
        assertEquals(List.of("3 desc"), Ui.goodsSortsSentBy(() -> tap("销量")));
        awaitFirst("迷你便携榨汁杯");
    }

    @Test
    public void statusTabAndWiseManFilterNarrowTheListAndEmptyShowsNoData() {
        tap("即将下架");
        // 即将下架 narrows the list to five goods.
        TestBackend.await(() -> count() == 5 && names().contains("手撕牛肉干500g"));

        tap(home.findViewById(R.id.da_ren_filter));
        TestBackend.await(() -> Ui.find("小美直播间") != null);
        tap("小美直播间");
        assertEquals("小美直播间", ((TextView) home.findViewById(R.id.da_ren_filter)).getText().toString());
        // The filter label shows the chosen 达人, and this 达人 has no goods under 即将下架, so the empty
        // text shows.
        TestBackend.await(() -> Ui.find("暂无数据") != null);

        tap("推广中");
        // The 达人 choice still applies after changing status: four goods under 推广中, 高腰阔腿牛仔裤 first.
        TestBackend.await(() -> count() == 4 && names().get(0).equals("高腰阔腿牛仔裤"));
    }

    @Test
    public void wiseManPickedOnOneSortPageHoldsOnTheOthers() {
        tap(home.findViewById(R.id.da_ren_filter));
        TestBackend.await(() -> Ui.find("老王严选") != null);
        tap("老王严选");
        TestBackend.await(() -> count() == 5);

        // 上新's page, on its first visit, is given 老王严选's goods only (tapped without running the
        // replies, so that every list it is given is seen).
        List<Integer> shown = Ui.countsGivenAfterTapping((View) Ui.find("上新").getParent().getParent(), this::list);
        assertFalse("上新 showed everyone's goods: " + shown, shown.contains(10));
        assertEquals(5, count());

        tap(home.findViewById(R.id.da_ren_filter));
        TestBackend.await(() -> Ui.find("小美直播间") != null);
        tap("小美直播间");
        TestBackend.await(() -> count() == 4);
        tap("综合");
        // A 达人 changed on another page also holds on 综合.
        TestBackend.await(() -> count() == 4);
    }

    @Test
    public void loadMoreBringsTheSecondPage() {
        assertEquals(10, count());
        // Scrolling to the last of the ten loaded rows first makes the drag happen at the list's
        // end.
        list().scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        dragUp((View) list().getParent());
        // The pull loads the second page of ten, making 20.
        TestBackend.await(() -> count() == 20);
    }

    @Test
    public void copyLinkCopiesTheGoodsLinkUnlessCopyIsOff() {
        // Logged out, the first row's copy link is disabled.
        assertFalse(list().getChildAt(0).findViewById(R.id.goods_link).isEnabled());
        TestBackend.login("13920000801");
        // The LoginEvent makes the list catch up with the new login; the wait lasts until the link
        // is enabled.
        EventBus.getDefault().post(new LoginEvent("login"));
        TestBackend.await(() -> list().getChildAt(0).findViewById(R.id.goods_link).isEnabled());
        tap(list().getChildAt(0).findViewById(R.id.goods_link));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://goods.example.com/item/1003", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying gives the first row's link and the 复制成功 toast.
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        tap("即将下架");
        TestBackend.await(() -> names().contains("手撕牛肉干500g"));
        // Goods on 即将下架 keep their copy link disabled even when logged in.
        assertFalse(list().getChildAt(names().indexOf("手撕牛肉干500g")).findViewById(R.id.goods_link).isEnabled());
    }
}
