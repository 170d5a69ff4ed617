/*
 * Login data-source contract and a callback that maps a status-200 reply to onLoginSucceed with
 * its User, and everything else to onLoginFailed.
 */
package com.raltetor.hospitalgroupmeals.data.user.source;

import com.raltetor.hospitalgroupmeals.base.BaseResponseModel;
import com.raltetor.hospitalgroupmeals.base.callback.BaseCallback;
import com.raltetor.hospitalgroupmeals.data.user.User;

public interface UserLoginDataSource {
    void login(String account, String password, UserLoginCallback userLoginCallback);

    /**
     * Same split as BaseHttpCallback with login-named methods; data is passed as is and may be
     * null.
     */
    abstract class UserLoginCallback implements BaseCallback<BaseResponseModel<User>> {
        @Override
        public void onNext(BaseResponseModel<User> response) {
            if (response.getStatus() == 200) {
                onLoginSucceed(response.getData());
            } else {
                onLoginFailed(response.getMessage());
            }
        }

        @Override
        public void onError(Throwable e) {
            // The fixed retry message replaces the exception text, which is only printed.
            e.printStackTrace();
            onLoginFailed("网络请求失败,请稍后重试");
        }

        @Override
        public void onCompleted() {

        }

        public abstract void onLoginSucceed(User user);

        public abstract void onLoginFailed(String message);
    }
}
