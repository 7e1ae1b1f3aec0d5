/*
 * Keeps a CompositeDisposable that clear() disposes, and supplies a sample stream that waits two
 * seconds before emitting five fixed strings.
 */
package sol.client.com.model;

import android.os.SystemClock;

import com.garvinex.model.BaseViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.Callable;

import io.reactivex.disposables.CompositeDisposable;

public class MainModel extends BaseViewModel {
    protected CompositeDisposable compositeSubscription = new CompositeDisposable();

    public MainModel() {

    }

    @Override
    public void clear() {
        compositeSubscription.dispose();
    }

    @Override
    public Observable<String> sampleObservable() {
        // defer postpones the sleep until subscription, so each subscriber blocks its subscribing
        // thread for 2000 ms before the five items arrive and the stream completes.
        return Observable.defer(new Callable<ObservableSource<? extends String>>() {
            @Override
            public ObservableSource<? extends String> call() throws Exception {
                SystemClock.sleep(2000);
                return Observable.just("one", "two", "three", "four", "five");
            }
        });
    }

}
