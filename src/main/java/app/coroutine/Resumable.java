/*
 * Continuation that exposes its context and is resumed with an untyped result.
 */
package app.coroutine;

public interface Resumable <T>{
    Context2 getContext();

    void resumeWith(Object result);
}
