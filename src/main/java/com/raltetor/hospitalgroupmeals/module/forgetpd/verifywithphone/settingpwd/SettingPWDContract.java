/*
 * Pairs the password-setting screen with its presenter: the view calls changePwd, and the
 * presenter answers through the success or failure callback.
 */
package com.raltetor.hospitalgroupmeals.module.forgetpd.verifywithphone.settingpwd;

import com.raltetor.hospitalgroupmeals.module.mvp.BasePresenter;
import com.raltetor.hospitalgroupmeals.module.mvp.BaseView;

public class SettingPWDContract {

    interface View extends BaseView {

        void changeWithSuccess();

        void changeWithFailure(String msg);
    }

    interface Presenter extends BasePresenter<View> {

        void changePwd(String userAccount, String password);
    }
}
