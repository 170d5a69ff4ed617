/*
 * Pairs the search screen with its presenter. The view calls searchData with a page and a keyword,
 * and the presenter answers with one of the two View callbacks, whose loadMore flag tells the view
 * whether to append.
 */
package com.raltetor.hospitalgroupmeals.module.search;

import com.raltetor.hospitalgroupmeals.base.PageResult;
import com.raltetor.hospitalgroupmeals.module.mvp.BasePresenter;
import com.raltetor.hospitalgroupmeals.module.mvp.BaseView;
import com.raltetor.hospitalgroupmeals.module.task.taskunstart.UnStartTask;

/**
 * 搜索已完成任务; loadMore 为 false 表示第一页
 */
public interface SearchContract {

    interface View extends BaseView {

        void searchDataSucceed(PageResult<UnStartTask> result, boolean loadMore);

        void searchDataFailed(String msg, boolean loadMore);
    }

    interface Presenter extends BasePresenter<View> {

        void searchData(int currPage, String searchKey);
    }
}
