package observables;

import callbacks.Callback;

import disposables.RxDisposable;

import hooks.RxHooks;

import io.reactivex.l_2;

import operators.ObservableFromWrapper;

/**
 * Base for observables that subscribe through a callback receiving a disposable.
 */
public abstract class ObservableWrapper<T> extends l_2<T> {

    public abstract void subscribeActual(Callback<? super RxDisposable> callback);

    /**
     * Wraps this in ObservableFromWrapper and passes it through RxHooks, so callers get an l_2 and
     * not this subclass.
     */
    public l_2<T> hide(){
        return RxHooks.wrapObservable(new ObservableFromWrapper<>(this));
    }
}
