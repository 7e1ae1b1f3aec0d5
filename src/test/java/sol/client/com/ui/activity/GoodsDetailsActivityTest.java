/*
 * Opens GoodsDetailsActivity for a seeded goods id, both signed out and signed in. Signed out, the
 * profit is masked, copying is refused with a sign-in reason, and collect leads to LoginActivity.
 * Signed in, collect and uncollect are checked in the backend, the link is copied, and goods 1007
 * shows why copying is refused. The last test steps the banner to its third picture and follows
 * the tap into ZoomImageActivity, which opens at that same picture.
 */
package sol.client.com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sol.client.com.R;
import sol.client.com.TestBackend;
import sol.client.com.Ui;
import sol.client.com.model.GoodsModel;

/** J12 goods details with collect/uncollect and copy link, and J13 its pictures zoomed. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsActivityTest {

    @Before
    public void backend() {
        TestBackend.get();
    }

    /**
     * Waits until one of the two names used by the tests appears, which shows the details reply
     * has been bound.
     */
    private static GoodsDetailsActivity open(String id) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        GoodsDetailsActivity.start(from, id);
        GoodsDetailsActivity activity = Robolectric.buildActivity(GoodsDetailsActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        TestBackend.await(() -> Ui.find("玻尿酸补水面膜10片装") != null || Ui.find("手撕牛肉干500g") != null);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsShowTheGoodsAndCollectNeedsLogin() {
        GoodsDetailsActivity activity = open("1001");
        assertEquals("¥ 103.50", text(activity, R.id.price_view));
        // Signed out, the profit is masked and copying is refused with a sign-in reason.
        assertEquals("收益:**", text(activity, R.id.profit_view));
        assertEquals("所属达人：甜甜种草", text(activity, R.id.start_name));
        // The banner starts on the first of three pictures.
        assertEquals("1/3", text(activity, R.id.indicator_view));
        assertEquals("请先登录", text(activity, R.id.rejectCopyCause));
        Ui.click("查看保障");
        assertNotNull(Ui.find("服务保障"));
        assertNotNull(Ui.find("消费者保障服务"));

        Ui.click("收藏");
        // Collecting while signed out leads to LoginActivity instead.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void collectThenUncollectIsStoredAndCopyCopiesTheLink() {
        // Each signed-in test uses its own phone, so the collect state starts clear.
        TestBackend.login("13920001201");
        GoodsDetailsActivity activity = open("1001");
        Ui.click("收藏");
        TestBackend.await(() -> Ui.find("已收藏") != null);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // A separate GoodsModel fetch checks that the backend stored isCollect as "1".
        GoodsModel model = new GoodsModel();
        model.getGoodsDetails("1001");
        TestBackend.await(() -> model.getGoodsDetails.getValue() != null);
        assertEquals("1", model.getGoodsDetails.getValue().isCollect);

        Ui.click("已收藏");
        // Uncollecting also goes through the backend, so the test waits for its toast before
        // checking that the button reads 收藏 again.
        TestBackend.await(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(Ui.find("收藏"));

        assertTrue(activity.findViewById(R.id.copy_link).isEnabled());
        activity.findViewById(R.id.copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://goods.example.com/item/1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void goodsThatRefuseCopyShowWhy() {
        TestBackend.login("13920001202");
        // Goods 1007 refuse copying even for a signed-in user, so the button is disabled and the
        // reason is shown.
        GoodsDetailsActivity activity = open("1007");
        assertFalse(activity.findViewById(R.id.copy_link).isEnabled());
        assertEquals("该商品暂不支持复制链接", text(activity, R.id.rejectCopyCause));
    }

    @Test
    public void bannerPictureOpensTheZoomAtThatPicture() {
        GoodsDetailsActivity activity = open("1001");
        Banner<?, ?> banner = activity.findViewById(R.id.banner_view);
        // The first child of the banner's ViewPager2 is its RecyclerView, which has no children
        // until the pictures are bound.
        ViewGroup pages = (ViewGroup) banner.getViewPager2().getChildAt(0);
        TestBackend.await(() -> pages.getChildCount() > 0);
        ViewPager2 pager = banner.getViewPager2();
        // Steps forward twice without animation, from the first picture to the third, so the
        // indicator reads 3/3.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        assertEquals("3/3", text(activity, R.id.indicator_view));
        TestBackend.await(() -> ((RecyclerView) pages).findViewHolderForAdapterPosition(pager.getCurrentItem()) != null);
        ((RecyclerView) pages).findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView.performClick();
        Intent zoom = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZoomImageActivity.class.getName(), zoom.getComponent().getClassName());

        ZoomImageActivity pictures = Robolectric.buildActivity(ZoomImageActivity.class, zoom).setup().get();
        // The zoom screen opens at the tapped picture, and moving its pager to item 0 updates the
        // tab to 1/3.
        assertEquals("3/3", text(pictures, R.id.page_tab));
        ((ViewPager) pictures.findViewById(R.id.banner_vp)).setCurrentItem(0);
        assertEquals("1/3", text(pictures, R.id.page_tab));
        pictures.findViewById(R.id.back).performClick();
        assertTrue(pictures.isFinishing());
    }
}
