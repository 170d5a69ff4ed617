/*
 * Presenter for that module with no state or behaviour of its own; everything it has comes from
 * BasePresenterImpl.
 */
package com.raltetor.hospitalgroupmeals.module.forgetpwd;

import com.raltetor.hospitalgroupmeals.module.mvp.BasePresenterImpl;

public class ForgetPresenter extends BasePresenterImpl<ForgetContract.View> implements ForgetContract.Presenter {


    public ForgetPresenter() {

    }
}
