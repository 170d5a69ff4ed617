/*
 * Sends a password change for the signed-in account. changePassword reads the value saved under
 * "userAccount" through AbSharedUtil and pairs it with the old and new passwords. It then passes
 * the Observable and the caller's callback to BaseHttpManager.executeHttp.
 */
package com.raltetor.hospitalgroupmeals.data.password.api;

import com.raltetor.hospitalgroupmeals.base.BaseResponseModel;
import com.raltetor.hospitalgroupmeals.base.GroupMealsApp;
import com.raltetor.hospitalgroupmeals.base.callback.BaseHttpCallback;
import com.raltetor.hospitalgroupmeals.common.http.BaseHttpManager;
import com.raltetor.hospitalgroupmeals.common.http.HttpServiceManager;
import com.raltetor.hospitalgroupmeals.common.util.AbSharedUtil;

import rx.Observable;

public class PasswordApiService {
    /**
     * Proxy built on the first getService call and reused afterwards.
     */
    private static PasswordApi passwordApi;

    public PasswordApiService() {
    }

    private static PasswordApi getService() {
        if (passwordApi == null) {
            passwordApi = HttpServiceManager.getService(PasswordApi.class);
        }
        return passwordApi;
    }

    /**
     * The first argument is the current password and becomes the oldPwd field.
     */
    public static void changePassword(String password, String newPassword, BaseHttpCallback<Object> callback) {
        Observable<BaseResponseModel<Object>> observable = getService().changePwd(AbSharedUtil.getString(GroupMealsApp.getInstance(),
                "userAccount"),password,newPassword);
        BaseHttpManager.executeHttp(observable, callback);
    }
}
