/*
 * Activity that fills in the account from shared preferences, checks the three password fields,
 * and sends the MD5 of the old and new passwords to the password data source. A progress HUD is
 * shown while the request runs. On success the new password as typed is saved under loginPassword
 * and the activity finishes; on failure the server's message is shown and the form stays open.
 */
package com.raltetor.hospitalgroupmeals.module.password;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.raltetor.hospitalgroupmeals.R;
import com.raltetor.hospitalgroupmeals.base.BaseActivity;
import com.raltetor.hospitalgroupmeals.base.callback.BaseHttpCallback;
import com.raltetor.hospitalgroupmeals.common.util.AbSharedUtil;
import com.raltetor.hospitalgroupmeals.common.util.MD5Util;
import com.raltetor.hospitalgroupmeals.data.password.source.impl.PasswordDataSourceImpl;
import com.raltetor.hospitalgroupmeals.databinding.FragmentChangePwdBinding;
import com.raltetor.hospitalgroupmeals.view.loading.SVProgressHUD;

/**
 * 修改密码: 旧密码、新密码、确认密码, 校验后提交 (均以 MD5 发送)
 */
public class ChangePasswordActivity extends BaseActivity {

    private FragmentChangePwdBinding mBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.fragment_change_pwd);
        mBinding.setAccount(AbSharedUtil.getString(this, "userAccount"));
        mBinding.btnDone.setOnClickListener(v -> changePassword());
    }

    private void changePassword() {
        // Fields are trimmed, so a password made only of spaces counts as empty and leading or
        // trailing spaces are never hashed.
        String oldPwd = mBinding.editOldPassword.getText().toString().trim();
        String newPwd = mBinding.editNewPassword.getText().toString().trim();
        String confirmPwd = mBinding.editConfirmPassword.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)) {
            SVProgressHUD.showInfoWithStatus(this, "请输入完整的密码信息");
            return;
        }
        // The comparison happens after trimming, so "abc " and "abc" count as equal.
        if (!newPwd.equals(confirmPwd)) {
            SVProgressHUD.showInfoWithStatus(this, "两次输入的新密码不一致");
            return;
        }

        SVProgressHUD.showWithStatus(this, "正在修改密码...");
        new PasswordDataSourceImpl().changePassword(MD5Util.getMd5(oldPwd), MD5Util.getMd5(newPwd), new BaseHttpCallback<Object>() {
            @Override
            public void onSucceed(Object data) {
                // The value is stored only after the server accepts the change, so a failed
                // request leaves the saved password unchanged.
                AbSharedUtil.putString(ChangePasswordActivity.this, "loginPassword", newPwd);
                SVProgressHUD.dismiss(ChangePasswordActivity.this);
                SVProgressHUD.showInfoWithStatus(ChangePasswordActivity.this, "修改成功");
                finish();
            }

            @Override
            public void onFailed(String message) {
                // The progress HUD is dismissed on both paths before the result message is shown.
                SVProgressHUD.dismiss(ChangePasswordActivity.this);
                SVProgressHUD.showInfoWithStatus(ChangePasswordActivity.this, message);
            }
        });
    }
}
