/*
 * Submits an account authorisation through DouYinModel as a logged-in user, then reads the user's
 * account list through UserModel. The test checks that the first account's status is "1".
 */
package sol.client.com.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sol.client.com.TestBackend;
import sol.client.com.bean.AccountBean;
import sol.client.com.bean.RequestAuthBean;

/** An account authorisation submitted through DouYinModel is stored with status "1" (认证中). */
@RunWith(RobolectricTestRunner.class)
public class DouYinModelTest {

    @Before
    public void backend() {
        TestBackend.get();
    }

    @Test
    public void submittedAuthorisationIsUnderReview() {
        // The login comes first so that the session holds the token that the submission is sent
        // with.
        TestBackend.login("13912340004");
        DouYinModel model = new DouYinModel();
        RequestAuthBean auth = new RequestAuthBean();
        auth.douyinUid = "88770001";
        auth.douyinNid = "dy_test";
        auth.homeUrl = "https://v.douyin.example/88770001";
        auth.influencerId = "1";
        auth.refereeId = "100001";
        model.submitDouYinAuth(auth);
        // The wait also ends on the failure LiveData, so a rejected submission fails the assertion
        // instead of timing out.
        TestBackend.await(() -> model.submitDouYinAuth.getValue() || model.submitDouYinAuthFail.getValue());
        assertTrue(model.submitDouYinAuth.getValue());

        UserModel user = new UserModel();
        user.getUserList();
        TestBackend.await(() -> user.userListSuccess.getValue() != null);
        AccountBean account = user.userListSuccess.getValue().get(0);
        assertEquals("1", account.status);
    }
}
