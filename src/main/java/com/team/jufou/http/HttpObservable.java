package com.team.jufou.http;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HttpObservable<T> extends Observable<T> {


    public HttpObservable(OnSubscribe<T> onSubscribe) {
        super(onSubscribe);
        this
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
