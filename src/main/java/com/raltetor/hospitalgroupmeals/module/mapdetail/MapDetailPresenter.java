/*
 * Fetches one delivery by id through the inherited task data source and relays the result to the
 * attached view.
 */
package com.raltetor.hospitalgroupmeals.module.mapdetail;

import com.raltetor.hospitalgroupmeals.base.callback.BaseHttpCallback;
import com.raltetor.hospitalgroupmeals.module.mvp.BasePresenterImpl;
import com.raltetor.hospitalgroupmeals.module.task.Delivery;

public class MapDetailPresenter extends BasePresenterImpl<MapDetailContract.View>
        implements MapDetailContract.Presenter {

    private BaseHttpCallback<Delivery> mCallback;

    @Override
    public void loadDelivery(String id) {

        // A fresh callback is created on every call, and the field keeps only the latest one.
        mCallback = new BaseHttpCallback<Delivery>() {

            @Override
            public void onSucceed(Delivery delivery) {
                // The null check drops a result that arrives after the view has been detached.
                if (mView != null) mView.loadDeliverySucceed(delivery);
            }

            @Override
            public void onFailed(String msg) {
                if (mView != null) mView.loadDeliveryFailure(msg);
            }

        };

        mTaskDataSource.loadDelivery(id, mCallback);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Drops the presenter's reference to the last callback once the view is gone.
        mCallback = null;
    }

}
