/*
 * Validates login input, hashes the password with MD5 and passes both to the data source, then
 * reacts to the outcome through a UserLoginCallback. With the two-argument constructor, success
 * stores the typed password and the user's fields in shared preferences and tells the view to move
 * on; failure forwards the message. checkInput must come before the callback fires, because it
 * records the password that success stores.
 */
package com.raltetor.hospitalgroupmeals.module.login;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.google.common.base.Preconditions;
import com.raltetor.hospitalgroupmeals.R;
import com.raltetor.hospitalgroupmeals.base.GroupMealsApp;
import com.raltetor.hospitalgroupmeals.common.util.AbSharedUtil;
import com.raltetor.hospitalgroupmeals.common.util.MD5Util;
import com.raltetor.hospitalgroupmeals.data.user.User;
import com.raltetor.hospitalgroupmeals.data.user.source.UserLoginDataSource;

public class LoginPresenter implements LoginContract.Presenter {

    private static final String TAG = "LoginPresenter";

    private UserLoginDataSource mUserLoginDataSource;
    private LoginContract.View mLoginView;
    private UserLoginDataSource.UserLoginCallback mCallback;
    /**
     * The password as passed to checkInput, before hashing; it is written to storage only after a
     * successful login.
     */
    private String mPassword;

    public LoginPresenter(
            @Nullable UserLoginDataSource.UserLoginCallback callback,
            @NonNull UserLoginDataSource userLoginDataSource,
            @NonNull LoginContract.View loginView
    ) {
        mCallback = callback;
        mUserLoginDataSource = Preconditions.checkNotNull(userLoginDataSource);
        mLoginView = Preconditions.checkNotNull(loginView);

        //绑定此登录显示器为本 Presenter 中持有的View
        mLoginView.setPresenter(this);
    }

    public LoginPresenter(UserLoginDataSource userLoginDataSource, LoginContract.View loginView) {
        // Delegates with a null callback and then replaces it with the storing and navigating one.
        // The three-argument form keeps whatever callback it is given instead.
        this(null, userLoginDataSource, loginView);
        mCallback = new UserLoginDataSource.UserLoginCallback() {
            @Override
            public void onLoginSucceed(User user) {
                // Storing the password before saveUser leaves both auto-login keys present for the
                // next launch.
                AbSharedUtil.putString(GroupMealsApp.getInstance(), "loginPassword", mPassword);//缓存密码用
                saveUser(user);
                mLoginView.loginSucceedAndGoMainUI();
            }

            @Override
            public void onLoginFailed(String msg) {
                mLoginView.loginFailedAndShowMsg(msg);
            }
        };
    }

    @Override
    public void checkInput(String username, String password) {
        // Recorded before validation, so a rejected attempt still replaces the previous value;
        // only a later success persists it.
        mPassword = password;//登录成功后缓存
        if (TextUtils.isEmpty(username)) {
            mLoginView.loginFailedAndShowMsg(R.string.info_username_empty);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            mLoginView.loginFailedAndShowMsg(R.string.info_password_empty);
            return;
        }

        // Only the MD5 digest of the password reaches login; the username goes through unchanged.
        login(username, MD5Util.getMd5(password));
    }

    @Override
    public void login(String username, String password) {
        Log.d(TAG, "login() called with: username = [" + username + "]");
        mUserLoginDataSource.login(username, password, mCallback);
    }

    @Override
    public void saveUser(User user) {
        // Each field goes under a fixed key; userAccount is the key LoginFragment reads back to
        // prefill and auto-login.
        AbSharedUtil.putString(GroupMealsApp.getInstance(), "userAccount", user.getUserAccount());
        AbSharedUtil.putString(GroupMealsApp.getInstance(), "sourceId", user.getSourceId());
        AbSharedUtil.putString(GroupMealsApp.getInstance(), "email", user.getEmail());
        AbSharedUtil.putString(GroupMealsApp.getInstance(), "id", user.getId());
        AbSharedUtil.putString(GroupMealsApp.getInstance(), "job", user.getJob());
        AbSharedUtil.putString(GroupMealsApp.getInstance(), "name", user.getName());
        AbSharedUtil.putString(GroupMealsApp.getInstance(), "userNo", user.getUserNo());
        AbSharedUtil.putString(GroupMealsApp.getInstance(), "supplierName", user.getSupplierName());
        AbSharedUtil.putString(GroupMealsApp.getInstance(), "token", user.getToken());
    }

    @Override
    public void start() {

    }
}
