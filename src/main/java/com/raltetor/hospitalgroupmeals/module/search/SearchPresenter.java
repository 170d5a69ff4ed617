/*
 * Runs a paged task search through the shared task data source and hands each result or failure to
 * the attached view. Every call builds a new callback that remembers its page number, stores it in
 * mSearchCallback and passes it to the data source. detachView drops that reference after the base
 * class detaches, and both callbacks check for a view before reporting.
 */
package com.raltetor.hospitalgroupmeals.module.search;

import com.raltetor.hospitalgroupmeals.base.PageResult;
import com.raltetor.hospitalgroupmeals.base.callback.BaseHttpCallback;
import com.raltetor.hospitalgroupmeals.module.mvp.BasePresenterImpl;
import com.raltetor.hospitalgroupmeals.module.task.taskunstart.UnStartTask;

public class SearchPresenter extends BasePresenterImpl<SearchContract.View> implements SearchContract.Presenter {

    private BaseHttpCallback<PageResult<UnStartTask>> mSearchCallback;

    @Override
    public void searchData(final int currPage, String searchKey) {
        mSearchCallback = new BaseHttpCallback<PageResult<UnStartTask>>() {
            @Override
            public void onSucceed(PageResult<UnStartTask> unStartTaskPageResult) {
                if(mView != null) {
                    // The flag is true for any page but the first, e.g. currPage 2 gives true and
                    // currPage 1 gives false.
                    mView.searchDataSucceed(unStartTaskPageResult, currPage != 1);
                }
            }

            @Override
            public void onFailed(String msg) {
                if(mView != null) {
                    mView.searchDataFailed(msg, currPage != 1);
                }
            }
        };
        mTaskDataSource.loadAndSearchTasks(2, searchKey, currPage, mSearchCallback);
    }

    @Override
    public void detachView() {
        super.detachView();
        mSearchCallback = null;
    }
}
