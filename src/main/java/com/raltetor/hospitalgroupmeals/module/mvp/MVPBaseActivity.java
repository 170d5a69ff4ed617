/*
 * The presenter exists from onCreate until onDestroy, so subclasses can use mPresenter after
 * calling super.onCreate.
 */
package com.raltetor.hospitalgroupmeals.module.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.raltetor.hospitalgroupmeals.base.BaseActivity;

import java.lang.reflect.ParameterizedType;

/**
 * 根据第二个泛型参数创建 Presenter, 并在销毁时解除绑定
 */
public abstract class MVPBaseActivity<V extends BaseView, T extends BasePresenterImpl<V>> extends BaseActivity implements BaseView {
    public T mPresenter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Works only for a direct subclass that names concrete type arguments; otherwise the
            // cast or the lookup throws inside the try, which ends in IllegalStateException.
            // newInstance also needs a no-argument constructor the activity can access.
            Class<T> presenterClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
            mPresenter = presenterClass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        mPresenter.attachView((V) this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
