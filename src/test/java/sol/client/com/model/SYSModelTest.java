/*
 * Fetches the landing-page setting through SYSModel and checks that the delivered config holds at
 * least one image.
 */
package sol.client.com.model;

import static org.junit.Assert.assertFalse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sol.client.com.TestBackend;

/** A model call through RetrofitClient to the backend on 127.0.0.1 lands in the model's LiveData. */
@RunWith(RobolectricTestRunner.class)
public class SYSModelTest {

    @Before
    public void backend() {
        TestBackend.get();
    }

    @Test
    public void updateVersionDeliversTheLandingConfig() {
        SYSModel model = new SYSModel();
        model.updateVersion("sys_app_landing_page");
        // The reply arrives on another thread, so the wait runs the main looper until the LiveData
        // holds a value.
        TestBackend.await(() -> model.sysDataSuccess.getValue() != null);
        assertFalse(model.sysDataSuccess.getValue().sysAppLandingPage.imageList.isEmpty());
    }
}
