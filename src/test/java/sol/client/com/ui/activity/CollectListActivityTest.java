/*
 * Checks CollectListActivity against collections made directly through GoodsModel: the count
 * label, the empty state, a reload when the screen returns to the foreground, and the row tap that
 * opens goods details. A second test pages through 22 collections in pages of 10 until the footer
 * shows there is no more, then refreshes back to page one. open returns the controller, so a test
 * can drive the screen's lifecycle itself.
 */
package sol.client.com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import sol.client.com.R;
import sol.client.com.TestBackend;
import sol.client.com.Ui;
import sol.client.com.model.GoodsModel;

/** J34: my collections, their count, the reload on return, the tap to the goods details. */
@RunWith(RobolectricTestRunner.class)
public class CollectListActivityTest {

    @Before
    public void backend() {
        TestBackend.get();
    }

    /**
     * The host only records the intent from toActivity, and the screen is built from that intent.
     */
    private static ActivityController<CollectListActivity> open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CollectListActivity.toActivity(host);
        return Robolectric.buildActivity(CollectListActivity.class, shadowOf(host).getNextStartedActivity()).setup();
    }

    /**
     * Collects through the model rather than the UI, and waits until postCollectSuccess turns
     * true.
     */
    private static void collect(String goodsId) {
        GoodsModel model = new GoodsModel();
        model.postCollect(goodsId);
        TestBackend.await(() -> model.postCollectSuccess.getValue());
    }

    @Test
    public void listsCollectionsAndReloadsOnReturn() {
        // Each test signs in with its own phone, so its collection count starts at 0.
        TestBackend.login("13940000040");
        ActivityController<CollectListActivity> controller = open();
        TestBackend.await(() -> Ui.texts().contains("收藏总数：0"));
        assertTrue(Ui.texts().contains("暂无数据"));

        collect("1001");
        collect("1014");
        // The full stop and restart cycle is what makes the screen reload and pick up the two new
        // collections.
        controller.pause().stop().restart().start().resume();
        TestBackend.await(() -> Ui.texts().contains("收藏总数：2"));
        assertTrue(Ui.texts().containsAll(java.util.List.of("无线蓝牙耳机", "玻尿酸补水面膜10片装")));

        CollectListActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Position 0 holds 1014, the later collection, so the newest item is listed first.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1014", details.getStringExtra("id "));
    }

    @Test
    public void loadsMorePageByPageUntilAShortPageThenRefreshesToPageOne() {
        TestBackend.login("13940000041");
        // 22 collections load as 10, then 20, then a short page of 2 that makes 22, after which
        // the footer shows srl_footer_nothing.
        for (int id = 1001; id <= 1022; id++) {
            collect(String.valueOf(id));
        }
        CollectListActivity activity = open().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = activity.findViewById(R.id.smart_refresh_layout);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 10);
        for (int rows : new int[]{20, 22}) {
            Ui.loadMore(refresh, () -> list.getAdapter().getItemCount() == rows);
        }
        assertTrue(Ui.texts().contains(activity.getString(com.scwang.smart.refresh.footer.classics.R.string.srl_footer_nothing)));

        // A refresh starts again from page one, so the list drops back to 10 rows.
        refresh.autoRefresh();
        TestBackend.await(() -> list.getAdapter().getItemCount() == 10);
    }
}
