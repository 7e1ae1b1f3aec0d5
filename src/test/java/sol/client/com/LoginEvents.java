package sol.client.com;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.rules.ExternalResource;

import java.util.ArrayList;
import java.util.List;

import event.LoginEvent;

/** Test helper: records the messages of the LoginEvents that the app posts while a test runs. */
public class LoginEvents extends ExternalResource {

    public final List<String> messages = new ArrayList<>();

    @Subscribe
    public void onEvent(LoginEvent event) {
        messages.add(event.message);
    }

    @Override
    protected void before() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void after() {
        EventBus.getDefault().unregister(this);
    }
}
