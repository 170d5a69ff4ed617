/*
 * Fulfils UserLogoutDataSource by passing the callback straight to UserApiService.userLogout, with
 * no logic of its own.
 */
package com.raltetor.hospitalgroupmeals.data.home.logout.source.impl;

import com.raltetor.hospitalgroupmeals.data.home.logout.source.UserLogoutDataSource;
import com.raltetor.hospitalgroupmeals.data.user.api.UserApiService;

public class UserLogoutDataSourceImpl implements UserLogoutDataSource {
    @Override
    public void logout(UserLogoutCallback callback) {
        UserApiService.userLogout(callback);
    }
}
