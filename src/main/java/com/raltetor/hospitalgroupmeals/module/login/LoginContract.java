/*
 * Pairs the login screen with its presenter: the view receives setPresenter and forwards entered
 * credentials to checkInput. It gets back either a success call that moves on, or a failure
 * carrying a string resource id or a message.
 */
package com.raltetor.hospitalgroupmeals.module.login;

import com.raltetor.hospitalgroupmeals.base.presenter.BasePresenter;
import com.raltetor.hospitalgroupmeals.base.view.BaseView;
import com.raltetor.hospitalgroupmeals.data.user.User;

public interface LoginContract {

    interface View extends BaseView<Presenter> {

        void loginSucceedAndGoMainUI();

        void loginFailedAndShowMsg(int msgResourceId);

        void loginFailedAndShowMsg(String msg);

    }

    interface Presenter extends BasePresenter {

        void checkInput(String username, String password);

        void login(String username, String password);

        void saveUser(User user);

    }

}
