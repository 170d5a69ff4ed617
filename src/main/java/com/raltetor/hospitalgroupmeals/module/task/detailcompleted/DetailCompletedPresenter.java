/*
 * Loads one delivery by id through the inherited task data source and relays the result or error
 * message to the attached view. It drops the result when mView is null.
 */
package com.raltetor.hospitalgroupmeals.module.task.detailcompleted;

import com.raltetor.hospitalgroupmeals.base.callback.BaseHttpCallback;
import com.raltetor.hospitalgroupmeals.module.mvp.BasePresenterImpl;
import com.raltetor.hospitalgroupmeals.module.task.Delivery;

public class DetailCompletedPresenter extends BasePresenterImpl<DetailCompletedContract.View> implements
    DetailCompletedContract.Presenter {

  private BaseHttpCallback<Delivery> mCallback;

  @Override
  public void loadData(String id) {
    // A new callback is created on each loadData call and stored in the field, replacing any
    // earlier one.
    mCallback = new BaseHttpCallback<Delivery>() {
      @Override
      public void onSucceed(Delivery data) {
        // Guards against a result arriving after the view reference has been cleared, so no
        // callback reaches a destroyed activity.
        if (mView != null) {
          mView.loadDataSucceed(data);
        }
      }

      @Override
      public void onFailed(String message) {
        if (mView != null) {
          mView.loadDataFailure(message);
        }
      }
    };
    mTaskDataSource.loadDelivery(id, mCallback);
  }

  /**
   * 销毁页面
   */
  @Override
  public void detachView() {
    super.detachView();
    // Clears the callback field after the base class detaches the view.
    mCallback = null;
  }

}
