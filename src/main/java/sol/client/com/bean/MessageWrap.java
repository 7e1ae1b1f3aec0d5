/*
 * Wraps one immutable message string. getInstance creates a new wrapper on every call.
 */
package sol.client.com.bean;

public class MessageWrap {
    public final String message;

    private MessageWrap(String message) {
        this.message = message;
    }

    public static MessageWrap getInstance(String message) {
        return new MessageWrap(message);
    }

}
