/*
 * Contract for fetching the task count. getTaskCount takes no callback. TaskCountCallback leaves
 * all three BaseCallback events empty, so subclasses supply only the two result methods.
 */
package com.raltetor.hospitalgroupmeals.data.home.task.source;

import com.raltetor.hospitalgroupmeals.base.BaseResponseModel;
import com.raltetor.hospitalgroupmeals.base.callback.BaseCallback;

public interface TaskCountDataSource {
    void getTaskCount();

    /**
     * The base event methods do nothing, so neither result method is reached through them.
     */
    abstract class TaskCountCallback implements BaseCallback<BaseResponseModel> {
        @Override
        public void onNext(BaseResponseModel object) {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onCompleted() {

        }

        public abstract void onTaskCountSucceed();

        public abstract void onTaskCountFailed();
    }
}
