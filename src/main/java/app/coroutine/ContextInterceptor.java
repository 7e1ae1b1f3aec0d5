/*
 * Context element that wraps continuations for resumption and later releases them, found under one
 * shared key.
 */
package app.coroutine;

public interface ContextInterceptor extends Context2.Element{
    ContextInterceptor.Key key = ContextInterceptor.Key.instance;


    final class Key implements ElementKey<ContextInterceptor>{

        final static Key instance = new Key();
        /**
         * The private constructor keeps instance the only key object.
         */
        private Key(){

        }
    }

    void releaseInterceptedContinuation(Resumable<?> continuation);


    <T>Resumable<T> interceptContinuation(Resumable<? super T> continuation);
}
