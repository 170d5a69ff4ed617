/*
 * Declares the map detail screen's exchange: the presenter loads a delivery by id, and the view
 * receives either the Delivery or a failure message.
 */
package com.raltetor.hospitalgroupmeals.module.mapdetail;

import com.raltetor.hospitalgroupmeals.module.mvp.BasePresenter;
import com.raltetor.hospitalgroupmeals.module.mvp.BaseView;
import com.raltetor.hospitalgroupmeals.module.task.Delivery;

public class MapDetailContract {

    interface View extends BaseView {

        void loadDeliverySucceed(Delivery delivery);

        void loadDeliveryFailure(String msg);

    }

    interface Presenter extends BasePresenter<View> {

        void loadDelivery(String id);

    }

}
