/*
 * Forwards logout to the data source and relays the result to the view through a callback. That
 * callback is either supplied by the caller or a default that calls the view's success or failure
 * method.
 */
package com.raltetor.hospitalgroupmeals.module.home.mine;

import com.raltetor.hospitalgroupmeals.data.home.logout.source.UserLogoutDataSource;

public class MinePresenter implements MineContract.Presenter {
    private UserLogoutDataSource userLogoutDataSource;
    private UserLogoutDataSource.UserLogoutCallback callback;

    public MinePresenter(UserLogoutDataSource userLogoutDataSource, MineContract.View view, UserLogoutDataSource.UserLogoutCallback callback) {
        this.userLogoutDataSource = userLogoutDataSource;
        this.mView = view;
        this.callback = callback;

        mView.setPresenter(this);
    }

    public MinePresenter(UserLogoutDataSource userLogoutDataSource, MineContract.View view) {
        // Instance fields cannot be used as arguments to an explicit this(...) call, so null goes
        // in first. defaultCallback, already set up by field initialisers in the delegated
        // constructor, replaces it afterwards.
        this(userLogoutDataSource, view, null);
        callback = defaultCallback;
    }

    private MineContract.View mView;


    @Override
    public void logout() {
        userLogoutDataSource.logout(callback);
    }

    @Override
    public void start() {

    }

    private final UserLogoutDataSource.UserLogoutCallback defaultCallback = new UserLogoutDataSource.UserLogoutCallback() {
        @Override
        public void onLogoutSucceed() {
            mView.logoutAndBackToLogin();
        }

        @Override
        public void onLogoutFailed(String message) {
            mView.logoutFailed(message);
        }
    };
}
