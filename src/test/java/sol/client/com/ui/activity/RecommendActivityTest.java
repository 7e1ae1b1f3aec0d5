/*
 * Checks the referral screen. A user with referrals sees the total and yesterday's counts and the
 * names; tapping 昨日推荐 removes the one user not referred yesterday and keeps the other two. A user
 * with none sees a zero total and 暂无数据.
 */
package sol.client.com.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sol.client.com.TestBackend;
import sol.client.com.Ui;

/** J26: the referral list, all and yesterday's, with their counts. */
@RunWith(RobolectricTestRunner.class)
public class RecommendActivityTest {

    @Before
    public void backend() {
        TestBackend.get();
    }

    @Test
    public void listsReferredUsersAndFiltersYesterdays() {
        TestBackend.login("13800000000");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecommendActivity.toActivity(host);
        Robolectric.buildActivity(RecommendActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // Both the count label and a name are awaited, because the header and the list may fill at
        // different times.
        TestBackend.await(() -> Ui.texts().contains("累计推荐 3人") && Ui.texts().contains("好物分享官"));
        assertTrue(Ui.texts().containsAll(java.util.List.of("昨日推荐 2人", "小鹿种草", "橱窗新人")));

        // The yesterday label works as a filter. The name absent from yesterday's list must
        // disappear.
        Ui.click("昨日推荐 2人");
        TestBackend.await(() -> !Ui.texts().contains("好物分享官"));
        assertTrue(Ui.texts().containsAll(java.util.List.of("小鹿种草", "橱窗新人")));
        // A filtered list that is not empty must not show the empty placeholder.
        assertFalse(Ui.texts().contains("暂无数据"));
    }

    @Test
    public void aUserWithoutReferralsSeesAnEmptyList() {
        TestBackend.login("13940000002");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecommendActivity.toActivity(host);
        Robolectric.buildActivity(RecommendActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // For a user with no referrals, the total reads zero and the empty view is shown.
        TestBackend.await(() -> Ui.texts().contains("累计推荐 0人"));
        assertTrue(Ui.texts().contains("暂无数据"));
    }
}
