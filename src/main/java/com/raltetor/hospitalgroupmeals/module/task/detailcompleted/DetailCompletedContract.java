/*
 * Pairs the view and presenter interfaces for the completed-task detail screen. The presenter
 * loads a delivery by id and reports back through the view's success or failure callback.
 */
package com.raltetor.hospitalgroupmeals.module.task.detailcompleted;

import com.raltetor.hospitalgroupmeals.module.mvp.BasePresenter;
import com.raltetor.hospitalgroupmeals.module.mvp.BaseView;
import com.raltetor.hospitalgroupmeals.module.task.Delivery;

/**
 * DetailCompletedActivity的MVP契约类
 */
public class DetailCompletedContract {

    interface View extends BaseView {
        void loadDataSucceed(Delivery data);

        void loadDataFailure(String message);
    }

    interface Presenter extends BasePresenter<View> {
        void loadData(String id);
    }
}
