/*
 * Drives GoodsModel against the backend: one test fetches a sorted page, the other collects a
 * goods item as a logged-in user. That test reads the item back through the collect list and the
 * detail call, then cancels the collection.
 */
package sol.client.com.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvinex.bean.BaseListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import sol.client.com.TestBackend;
import sol.client.com.bean.CollectBean;
import sol.client.com.bean.GoodsBean;

/** Goods pages, sorting and collecting through GoodsModel against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GoodsModelTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets a fresh model with empty
     * LiveData.
     */
    private final GoodsModel model = new GoodsModel();

    @Before
    public void backend() {
        TestBackend.get();
    }

    @Test
    public void pageIsSortedByPriceAscending() {
        // as the goods tab calls it: ("", page, size, sortType, sortValue, categoryId, tagId, keyword)
        model.getGoodsList("", "1", "10", "4", "asc", "", "", "");
        TestBackend.await(() -> model.goodsList.getValue() != null);
        BaseListBean<GoodsBean> page = model.goodsList.getValue();
        // A page size of "10" asks for ten items, and the backend must return a full page.
        assertEquals(10, page.content.size());
        for (int i = 1; i < page.content.size(); i++) {
            // Prices are compared as BigDecimal, so "9.9" comes before "10" by value; comparing
            // them as strings would put "10" first.
            assertTrue(new BigDecimal(page.content.get(i - 1).price).compareTo(new BigDecimal(page.content.get(i).price)) <= 0);
        }
    }

    @Test
    public void collectThenListThenCancel() {
        // A phone number that no other test uses gives this user an empty collect list, so the
        // total is exactly 1.
        TestBackend.login("13912340003");
        model.postCollect("1001");
        TestBackend.await(() -> model.postCollectSuccess.getValue());
        UserModel user = new UserModel();
        user.getCollectList("1");
        TestBackend.await(() -> user.collectListSuccess.getValue() != null);
        BaseListBean<CollectBean> collects = user.collectListSuccess.getValue();
        assertEquals(Integer.valueOf(1), collects.totalCount);
        assertEquals("1001", collects.content.get(0).id);

        model.getGoodsDetails("1001");
        TestBackend.await(() -> model.getGoodsDetails.getValue() != null);
        // After the collect call, the detail reply marks the item as collected with "1".
        assertEquals("1", model.getGoodsDetails.getValue().isCollect);
        model.cancelCollect("1001");
        // The cancel call must succeed for the item that was just collected.
        TestBackend.await(() -> model.cancelCollectSuccess.getValue());
    }
}
