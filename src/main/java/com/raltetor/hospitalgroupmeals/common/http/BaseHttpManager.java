/*
 * Runs a request Observable on RxJava's io scheduler and forwards its events to a BaseCallback on
 * the Android main thread.
 */
package com.raltetor.hospitalgroupmeals.common.http;

import com.raltetor.hospitalgroupmeals.base.callback.BaseCallback;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 在 io 线程请求, 在主线程回调
 */
public class BaseHttpManager {

    private BaseHttpManager() {
    }

    public static <T> void executeHttp(Observable<T> observable, final BaseCallback<T> callback) {
        // subscribeOn sets where the request runs and observeOn where results are delivered, so
        // callbacks may touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    // Each event passes straight through; the callback does any interpreting, such
                    // as the status check.
                    @Override
                    public void onCompleted() {
                        callback.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }

                    @Override
                    public void onNext(T t) {
                        callback.onNext(t);
                    }
                });
    }
}
