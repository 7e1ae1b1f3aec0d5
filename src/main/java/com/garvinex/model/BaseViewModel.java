/*
 * Base ViewModel that gathers Rx subscriptions in one CompositeDisposable, so a screen can cancel
 * them all at once. It also offers a sample observable that simulates slow work.
 */
package com.garvinex.model;

import android.os.SystemClock;

import androidx.lifecycle.ViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.Callable;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseViewModel extends ViewModel {

    protected CompositeDisposable compositeSubscription = new CompositeDisposable();

    /**
     * 取消页面所有订阅请求
     */
    public void clear() {
        // After dispose, the composite disposes anything added later right away, so this instance
        // cannot hold new subscriptions.
        compositeSubscription.dispose();
    }


    /**
     * 模拟rx请求
     */
    public Observable<String> sampleObservable() {
        // defer runs the two-second sleep only on subscription, on the subscribing thread, then
        // emits five strings and completes.
        return Observable.defer(new Callable<ObservableSource<? extends String>>() {
            @Override
            public ObservableSource<? extends String> call() {
                // Do some long running operation
                SystemClock.sleep(2000);
                return Observable.just("one", "two", "three", "four", "five");
            }
        });
    }
}
