/*
 * ClassCastException subclass whose message is passed straight to the superclass.
 */
package kotlin;

public class KotlinClassCastException extends ClassCastException {
    public KotlinClassCastException(String message) {
        super(message);
    }
}
