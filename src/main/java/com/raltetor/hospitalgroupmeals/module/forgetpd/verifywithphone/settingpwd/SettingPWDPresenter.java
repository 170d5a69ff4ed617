/*
 * Presenter that rejects an empty new password right away. Otherwise it sends the account and the
 * MD5 of the password to the task data source's reset call. Each outcome reaches the view only
 * while one is attached, because detachView sets mView to null.
 */
package com.raltetor.hospitalgroupmeals.module.forgetpd.verifywithphone.settingpwd;

import android.text.TextUtils;

import com.raltetor.hospitalgroupmeals.base.callback.BaseHttpCallback;
import com.raltetor.hospitalgroupmeals.common.util.MD5Util;
import com.raltetor.hospitalgroupmeals.module.mvp.BasePresenterImpl;

/**
 * 验证后为账号设置新密码 (以 MD5 发送), 结果交给仍绑定的界面
 */
public class SettingPWDPresenter extends BasePresenterImpl<SettingPWDContract.View> implements SettingPWDContract.Presenter {

    @Override
    public void changePwd(String userAccount, String password) {
        // isEmpty is true for null as well as for an empty string. userAccount is not checked and
        // is passed on as given.
        if (TextUtils.isEmpty(password)) {
            if (mView != null) {
                mView.changeWithFailure("请输入新密码");
            }
            return;
        }
        mTaskDataSource.resetPassword(userAccount, MD5Util.getMd5(password), new BaseHttpCallback<Object>() {
            @Override
            public void onSucceed(Object data) {
                if (mView != null) {
                    mView.changeWithSuccess();
                }
            }

            @Override
            public void onFailed(String message) {
                if (mView != null) {
                    mView.changeWithFailure(message);
                }
            }
        });
    }
}
