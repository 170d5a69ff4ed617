/*
 * Base presenter that keeps the attached view in mView, sets it back to null on detach, and
 * creates a new TaskDataSourceImpl for each presenter instance.
 */
package com.raltetor.hospitalgroupmeals.module.mvp;

import com.raltetor.hospitalgroupmeals.data.task.source.TaskDataSource;
import com.raltetor.hospitalgroupmeals.data.task.source.impl.TaskDataSourceImpl;

public class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {
    protected V mView;
    protected TaskDataSource mTaskDataSource = new TaskDataSourceImpl();

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
