/*
 * Activity that hosts LoginFragment, reusing the instance the fragment manager restored if there
 * is one. It then connects a new LoginPresenter, built with a fresh user-login data source, to
 * that fragment.
 */
package com.raltetor.hospitalgroupmeals.module.login;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.raltetor.hospitalgroupmeals.R;
import com.raltetor.hospitalgroupmeals.base.BaseActivity;
import com.raltetor.hospitalgroupmeals.data.user.source.impl.UserLoginDataSourceImpl;

/**
 * 登录界面, 承载 LoginFragment; 启动的 intent (jpush, esc, reset) 原样留给 fragment 读取
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        LoginFragment fragment = (LoginFragment) getSupportFragmentManager().findFragmentById(R.id.login_container);
        if (fragment == null) {
            fragment = LoginFragment.getInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.login_container, fragment).commit();
        }
        // Presenter 在构造时调用 fragment.setPresenter
        new LoginPresenter(new UserLoginDataSourceImpl(), fragment);
    }
}
