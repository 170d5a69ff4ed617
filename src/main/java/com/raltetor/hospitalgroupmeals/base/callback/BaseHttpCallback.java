/*
 * Splits enveloped replies into a success callback and a failure callback.
 */
package com.raltetor.hospitalgroupmeals.base.callback;

import com.raltetor.hospitalgroupmeals.base.BaseResponseModel;

/**
 * status 200 交给 onSucceed, 其余状态和网络错误交给 onFailed
 */
public abstract class BaseHttpCallback<T> implements BaseCallback<BaseResponseModel<T>> {

    @Override
    public void onNext(BaseResponseModel<T> response) {
        // Only status exactly 200 succeeds; any other code, even 201, sends the server's message
        // to onFailed and drops the data.
        if (response.getStatus() == 200) {
            onSucceed(response.getData());
        } else {
            onFailed(response.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        // Network or parsing errors reach onFailed as a fixed retry message; the exception itself
        // is only printed.
        e.printStackTrace();
        onFailed("网络请求失败,请稍后重试");
    }

    @Override
    public void onCompleted() {
    }

    public abstract void onSucceed(T data);

    public abstract void onFailed(String message);
}
