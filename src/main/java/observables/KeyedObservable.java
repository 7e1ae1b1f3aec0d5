/*
 * An Observable that holds a key of type K, which is set once by the constructor.
 */
package observables;

import io.reactivex.Observable;

public abstract class KeyedObservable<K, T> extends Observable<T> {
    final K key;

    protected KeyedObservable(K key) {
        this.key = key;
    }
}
