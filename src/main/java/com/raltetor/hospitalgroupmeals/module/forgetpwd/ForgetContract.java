/*
 * Declares an empty view and presenter pair for the forgotten-password module, adding nothing to
 * the base MVP interfaces.
 */
package com.raltetor.hospitalgroupmeals.module.forgetpwd;

import com.raltetor.hospitalgroupmeals.module.mvp.BasePresenter;
import com.raltetor.hospitalgroupmeals.module.mvp.BaseView;

public class ForgetContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
