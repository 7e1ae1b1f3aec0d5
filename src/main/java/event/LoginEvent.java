package event;

/**
 * EventBus event: "login" after a login or logout, "info" after a profile change.
 */
public class LoginEvent {

    /**
     * Compare with equals, e.g. "login".equals(event.message).
     */
    public String message;

    public LoginEvent(String message) {
        this.message = message;
    }
}
