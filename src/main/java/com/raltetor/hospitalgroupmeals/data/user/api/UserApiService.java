/*
 * Static login and logout calls: each builds a request from one lazily created UserApi proxy and
 * runs it through BaseHttpManager, so the callbacks arrive on the main thread.
 */
package com.raltetor.hospitalgroupmeals.data.user.api;

import com.raltetor.hospitalgroupmeals.base.GroupMealsApp;
import com.raltetor.hospitalgroupmeals.common.http.BaseHttpManager;
import com.raltetor.hospitalgroupmeals.common.http.HttpServiceManager;
import com.raltetor.hospitalgroupmeals.common.util.AbSharedUtil;
import com.raltetor.hospitalgroupmeals.data.home.logout.source.UserLogoutDataSource;
import com.raltetor.hospitalgroupmeals.data.user.source.UserLoginDataSource;

public class UserApiService {
    private static UserApi userApi;

    /**
     * synchronized so that racing first calls create only one proxy.
     */
    private static synchronized UserApi getService() {
        if (userApi == null) {
            userApi = HttpServiceManager.getService(UserApi.class);
        }
        return userApi;
    }

    public static void userLogin(String account, String password, UserLoginDataSource.UserLoginCallback callback) {
        BaseHttpManager.executeHttp(getService().login(account, password), callback);
    }

    /**
     * 以保存的 token 退出登录
     */
    public static void userLogout(UserLogoutDataSource.UserLogoutCallback callback) {
        // The token is read from the default preferences at call time, not from a User; if none
        // was saved, null is passed.
        BaseHttpManager.executeHttp(getService().logout(AbSharedUtil.getString(GroupMealsApp.getInstance(), "token")), callback);
    }
}
