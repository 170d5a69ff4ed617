package com.raltetor.hospitalgroupmeals.base.callback;

/**
 * 网络请求回调, 与 rx.Observer 的三个方法一一对应
 */
public interface BaseCallback<T> {
    void onNext(T t);

    void onError(Throwable e);

    void onCompleted();
}
