/*
 * An Observable whose subscriptions run the wrapped source on the io scheduler and deliver results
 * on the Android main thread, so callers need no scheduler setup of their own.
 */
package com.team.jufou.http;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HttpObservable<T> extends Observable<T> {


    public HttpObservable(OnSubscribe<T> onSubscribe) {
        super(schedule(onSubscribe));
    }

    private static <T> OnSubscribe<T> schedule(final OnSubscribe<T> onSubscribe) {
        final Observable<T> source = Observable.create(onSubscribe)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return new OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                // unsafeSubscribe skips a second safe wrapper, since subscribing to the outer
                // Observable already wraps the subscriber once.
                source.unsafeSubscribe(subscriber);
            }
        };
    }
}
