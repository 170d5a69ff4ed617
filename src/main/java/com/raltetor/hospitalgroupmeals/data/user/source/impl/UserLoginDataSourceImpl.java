/*
 * Passes the login account, password and callback to UserApiService.
 */
package com.raltetor.hospitalgroupmeals.data.user.source.impl;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.raltetor.hospitalgroupmeals.data.user.api.UserApiService;
import com.raltetor.hospitalgroupmeals.data.user.source.UserLoginDataSource;

/**
 * 前台用户实现类
 */
public class UserLoginDataSourceImpl implements UserLoginDataSource {

    @Override
    public void login(@NonNull String account, @NonNull String password, UserLoginCallback userLoginCallback) {
        // A null account throws NullPointerException here, before any request is made; the
        // password is only annotated and is not checked.
        Preconditions.checkNotNull(account);
        UserApiService.userLogin(account, password, userLoginCallback);
    }


}
