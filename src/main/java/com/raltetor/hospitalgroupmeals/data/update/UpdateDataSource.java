/*
 * Declares the version-check data source and a callback base class that turns each response into
 * one of two outcomes: onUpdate with the payload, or onErrorForUpdate.
 */
package com.raltetor.hospitalgroupmeals.data.update;

import com.raltetor.hospitalgroupmeals.base.BaseResponseModel;
import com.raltetor.hospitalgroupmeals.base.callback.BaseCallback;

/**
 * 版本更新数据源
 */
public interface UpdateDataSource {

    void update(UpdateCallback callback);

    void onErrorForUpdate(UpdateCallback callback);

    /**
     * 更新请求返回
     */
    abstract class UpdateCallback implements BaseCallback<BaseResponseModel<UpdateBean>> {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            // A failed request prints its stack trace and then ends in the same failure hook as a
            // bad status.
            onErrorForUpdate();
        }

        @Override
        public void onNext(BaseResponseModel<UpdateBean> updateBeanBaseResponseModel) {
            // Only status 200 counts as success; for example, a body with status 500 goes to
            // onErrorForUpdate and its data is never read.
            if (updateBeanBaseResponseModel.getStatus() == 200) {
                onUpdate(updateBeanBaseResponseModel.getData());
            } else {
                onErrorForUpdate();
            }
        }

        /**
         * 更新成功
         */
        public abstract void onUpdate(UpdateBean bean);

        /**
         * 更新失败
         */
        public abstract void onErrorForUpdate();
    }
}
