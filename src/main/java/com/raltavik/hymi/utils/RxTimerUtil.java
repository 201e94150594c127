package com.raltavik.hymi.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * One repeating timer for the whole app: a new start stops the previous one.
 */
public class RxTimerUtil {

    private static Disposable disposable;

    /**
     * Calls next.doNext(0), (1), ... on the main thread, the first at once and then every
     * milliseconds, until cancelNow.
     */
    public static void intervalNow(long milliseconds, final IRxNext next) {
        cancelNow();
        disposable = Observable.interval(0, milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long number) {
                        if (next != null) {
                            next.doNext(number);
                        }
                    }
                });
    }

    public static void cancelNow() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    public interface IRxNext {
        void doNext(long number);
    }
}
