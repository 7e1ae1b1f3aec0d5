package observables;

import io.reactivex.l_2;

/**
 * Observable that carries a key fixed at construction; the key may be null.
 */
public abstract class KeyedObservable<K, T> extends l_2<T> {
    final K key;

    protected KeyedObservable(K key) {
        this.key = key;
    }
}
