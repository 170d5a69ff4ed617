/*
 * Screen for entering a new password after phone verification. The account comes from the
 * launching intent, and confirm sends it with the trimmed entry to the presenter. On success the
 * presenter's callback opens login; on failure the message is shown inline and in an info popup,
 * and typing again clears the inline error.
 */
package com.raltetor.hospitalgroupmeals.module.forgetpd.verifywithphone.settingpwd;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raltetor.hospitalgroupmeals.R;
import com.raltetor.hospitalgroupmeals.module.login.LoginActivity;
import com.raltetor.hospitalgroupmeals.module.mvp.MVPBaseActivity;
import com.raltetor.hospitalgroupmeals.view.loading.SVProgressHUD;

public class SettingPWDActivity extends MVPBaseActivity<SettingPWDContract.View, SettingPWDPresenter> implements SettingPWDContract.View {

    @InjectView(R.id.new_pwd_et)
    EditText mNewPwdEt;
    @InjectView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @InjectView(R.id.input_et)
    TextInputLayout mInputEt;
    private String mUserAccount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_pwd);
        // Injection must follow setContentView because it searches the inflated layout, and init
        // must follow injection because the toolbar and listener setup read the injected fields.
        ButterKnife.inject(this);
        init();
    }

    private void init() {
        initToolbar();
        initView();
        initEvent();
    }

    private void initEvent() {
        mNewPwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit sets the error text to empty, so a message left by changeWithFailure
                // goes away as soon as the user types.
                mInputEt.setError("");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initView() {
        // Null when the launching intent has no such extra; the value goes to changePwd unchanged.
        mUserAccount = getIntent().getStringExtra("userAccount");
    }

    @OnClick(R.id.verify_confirm_bt)
    public void onClick() {
        // Trimmed, so an entry of only spaces reaches the presenter as an empty string.
        String pwd = mNewPwdEt.getText().toString().trim();
        mPresenter.changePwd(mUserAccount, pwd);
    }

    @Override
    public void changeWithSuccess() {
        Intent toLogin = new Intent(this, LoginActivity.class);
        // LoginActivity gets the reset flag; this screen calls no finish here.
        toLogin.putExtra("reset", true);
        startActivity(toLogin);
    }

    @Override
    public void changeWithFailure(String msg) {
        mInputEt.setErrorEnabled(true);
        mInputEt.setError(msg);
        SVProgressHUD.showInfoWithStatus(this, msg);
    }

    private void initToolbar() {
        Toolbar appBar = (Toolbar) findViewById(R.id.appBar);

        appBar.setTitle("");

        mToolbarTitle.setText("忘记密码");

        setSupportActionBar(appBar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        appBar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });
    }
}
