/*
 * Logout contract for the profile tab: the view receives its presenter through setPresenter, calls
 * logout, then gets a success or failure callback.
 */
package com.raltetor.hospitalgroupmeals.module.home.mine;

import com.raltetor.hospitalgroupmeals.base.presenter.BasePresenter;
import com.raltetor.hospitalgroupmeals.base.view.BaseView;

public interface MineContract {
    interface Presenter extends BasePresenter {
        void logout();
    }

    interface View extends BaseView<Presenter> {
        void logoutAndBackToLogin();

        void logoutFailed(String message);
    }
}
