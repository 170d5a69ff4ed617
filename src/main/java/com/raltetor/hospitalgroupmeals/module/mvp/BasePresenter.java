/*
 * Presenter contract: attachView binds a view and detachView drops it.
 */
package com.raltetor.hospitalgroupmeals.module.mvp;

public interface BasePresenter<V extends BaseView> {
    void attachView(V view);

    void detachView();
}
