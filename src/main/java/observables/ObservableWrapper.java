package observables;

import callbacks.Callback;

import hooks.RxHooks;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import operators.ObservableFromWrapper;

/**
 * Base for observables that subscribe through a callback receiving a disposable.
 */
public abstract class ObservableWrapper<T> extends Observable<T> {

    public abstract void subscribeActual(Callback<? super Disposable> callback);

    /**
     * Wraps this in ObservableFromWrapper and passes it through RxHooks, so callers get an
     * Observable and not this subclass.
     */
    public Observable<T> hide(){
        return RxHooks.wrapObservable(new ObservableFromWrapper<>(this));
    }
}
