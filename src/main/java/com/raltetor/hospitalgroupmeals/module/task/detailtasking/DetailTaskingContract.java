/*
 * Declares the two sides of the task-detail screen: the presenter loads a task and changes its
 * state, and the view receives each result.
 */
package com.raltetor.hospitalgroupmeals.module.task.detailtasking;

import com.raltetor.hospitalgroupmeals.module.mvp.BasePresenter;
import com.raltetor.hospitalgroupmeals.module.mvp.BaseView;
import com.raltetor.hospitalgroupmeals.module.task.Delivery;

public class DetailTaskingContract {
    interface Presenter extends BasePresenter<View> {
        void loadData(String id);

        /**
         * DetailTaskingActivity passes the longitude, latitude and address string of the first
         * location fix here after arrival is confirmed.
         */
        void changeState(String id, double longitude, double latitude, String address);
    }

    interface View extends BaseView {
        /**
         * The activity treats any haul status other than 1 in the delivered task as finished.
         */
        void loadDataSucceed(Delivery delivery);

        void loadDataFailure(String msg);

        void changeStateSucceed();

        void changeStateFailure(String msg);



    }

}
