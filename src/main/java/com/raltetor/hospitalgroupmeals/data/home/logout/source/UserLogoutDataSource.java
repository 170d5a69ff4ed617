/*
 * Contract for logging out. logout takes a UserLogoutCallback, whose base class turns the generic
 * onNext and onError events into onLogoutSucceed and onLogoutFailed.
 */
package com.raltetor.hospitalgroupmeals.data.home.logout.source;

import com.raltetor.hospitalgroupmeals.base.BaseResponseModel;
import com.raltetor.hospitalgroupmeals.base.callback.BaseCallback;

public interface UserLogoutDataSource {
    void logout(UserLogoutCallback callback);

    /**
     * Subclasses implement only the two outcomes; onNext counts any response as success without
     * reading it.
     */
    abstract class UserLogoutCallback implements BaseCallback<BaseResponseModel> {
        @Override
        public void onNext(BaseResponseModel object) {
            onLogoutSucceed();
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            // Passes e.getMessage(), which can be null for exceptions built without a message.
            onLogoutFailed(e.getMessage());
        }

        @Override
        public void onCompleted() {

        }

        public abstract void onLogoutSucceed();

        public abstract void onLogoutFailed(String message);
    }
}
