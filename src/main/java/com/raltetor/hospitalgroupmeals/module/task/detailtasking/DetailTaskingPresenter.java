/*
 * Forwards detail-screen requests for a delivery task to the shared task data source and relays
 * each result to the attached view. loadData fetches one Delivery by order id, and changeState
 * submits a state change with coordinates and a place name. Both callbacks check mView for null
 * before calling it, so a response that arrives after the view is gone is dropped.
 */
package com.raltetor.hospitalgroupmeals.module.task.detailtasking;

import com.raltetor.hospitalgroupmeals.base.callback.BaseHttpCallback;
import com.raltetor.hospitalgroupmeals.module.mvp.BasePresenterImpl;
import com.raltetor.hospitalgroupmeals.module.task.Delivery;

public class DetailTaskingPresenter extends BasePresenterImpl<DetailTaskingContract.View>
        implements DetailTaskingContract.Presenter {
    private BaseHttpCallback<Delivery> mCallback;
    private BaseHttpCallback mChangeStateCallback;
    @Override
    public void loadData(String orderId){
        // A new callback is built on every call and stored in the field, replacing any earlier
        // one.
        mCallback =  new BaseHttpCallback<Delivery>(){

            @Override
            public void onSucceed(Delivery delivery) {
                if (mView != null) {
                    mView.loadDataSucceed(delivery);
                }
            }

            @Override
            public void onFailed(String desc) {
                if (mView != null) {
                    mView.loadDataFailure(desc);
                }
            }
        };

        mTaskDataSource.loadDelivery(orderId, mCallback);
    }

    @Override
    public void changeState(String id, double longitude, double latitude, String place) {
        // Raw callback type: the success payload is never read, and only the outcome is reported
        // to the view.
        mChangeStateCallback = new BaseHttpCallback() {

            @Override
            public void onSucceed(Object o) {
                if (mView != null) {
                    mView.changeStateSucceed();
                }
            }

            @Override
            public void onFailed(String desc) {
                if (mView != null) {
                    mView.changeStateFailure(desc);
                }
            }
        };

        mTaskDataSource.changeState(id, longitude,latitude,place,mChangeStateCallback);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Drops the reference to the latest state-change callback once the view detaches.
        mChangeStateCallback = null;
    }

}
