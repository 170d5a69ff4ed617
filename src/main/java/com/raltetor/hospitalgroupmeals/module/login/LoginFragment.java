/*
 * Shows the login form and prefills and auto-submits stored credentials, handing all input to the
 * presenter through checkInput. A progress overlay is shown before every submit and dismissed by
 * whichever success or failure callback the presenter calls. Success opens the task screen and
 * finishes the host activity. setPresenter must run before onActivityCreated, because auto-login
 * calls the presenter there.
 */
package com.raltetor.hospitalgroupmeals.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;

import com.google.common.base.Preconditions;
import com.raltetor.hospitalgroupmeals.R;
import com.raltetor.hospitalgroupmeals.common.util.AbSharedUtil;
import com.raltetor.hospitalgroupmeals.databinding.FragmentLoginBinding;
import com.raltetor.hospitalgroupmeals.module.task.TempTaskActivity;
import com.raltetor.hospitalgroupmeals.view.loading.SVProgressHUD;
import com.umeng.analytics.MobclickAgent;

public class LoginFragment extends Fragment implements LoginContract.View {

    private LoginContract.Presenter mPresenter;
    private EditText mAccountEt;
    private EditText mPwdEt;
    private FragmentLoginBinding mBinding;
    private String mAccount;
    private String mPassword;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        mAccountEt = (EditText) view.findViewById(R.id.account_et);
        mPwdEt = (EditText) view.findViewById(R.id.password_et);
        // The binding wraps the same inflated view, so mBinding.accountEt and mAccountEt name the
        // same field.
        mBinding = FragmentLoginBinding.bind(view);

        // Refills the form from values saved by an earlier successful login, under the same keys
        // LoginPresenter writes.
        mAccountEt.setText(AbSharedUtil.getString(getContext(), "userAccount"));
        mPwdEt.setText(AbSharedUtil.getString(getContext(), "loginPassword"));

        mBinding.setClickListener(v -> {

            //显示弹框
            SVProgressHUD.showWithStatus(getContext(), "正在登录中...");

            // Trimmed values are kept in fields; mAccount is reported to analytics once login
            // succeeds.
            mAccount = mBinding.accountEt.getText().toString().trim();
            mPassword = mBinding.passwordEt.getText().toString().trim();
            mPresenter.checkInput(mAccount ,mPassword);
        });
        mBinding.forgotPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SVProgressHUD.showInfoWithStatus(getContext(), "请联系系统管理员重置密码");
            }
        });

        mBinding.setAccountCancelListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                mBinding.accountEt.setText("");
            }
        });
        mBinding.setPasswordCancelListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                mBinding.passwordEt.setText("");
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        /**实现自动登录
         * 获取账号、密码，不为空则检查正确性*/
        String username = AbSharedUtil.getString(getContext(), "userAccount");
        String password = AbSharedUtil.getString(getContext(), "loginPassword");
        // Auto-login: when both stored values are present, they are submitted without user input.
        // The stored password is the one as typed, so checkInput hashes it the same way as a
        // manual login.
        if(username != null && password != null){
            // Set here because the click handler has not run, and loginSucceedAndGoMainUI reads
            // it.
            mAccount = username;
            SVProgressHUD.showWithStatus(getContext(), "正在登录中...", false);//直接显示进度框，之后直接切换到主界面
            mPresenter.checkInput(username, password);
        }

    }

    public static LoginFragment getInstance() {
        return new LoginFragment();
    }

    @Override
    public void loginSucceedAndGoMainUI() {
        SVProgressHUD.dismiss(getContext());
        MobclickAgent.onProfileSignIn(mAccount);//添加友盟的手动登录统计代码

        //获取推送进入方式，透传给下一界面
        int jpush = this.getActivity().getIntent().getIntExtra("jpush", 1);//默认赋值为1
        Intent intent = new Intent(getContext(), TempTaskActivity.class);
        intent.putExtra("jpush", jpush);
        startActivity(intent);

        // Finishing the host activity keeps Back from returning to the login screen.
        getActivity().finish();
    }

    @Override
    public void loginFailedAndShowMsg(int msgResourceId) {
        SVProgressHUD.dismiss(getContext());
        SVProgressHUD.showInfoWithStatus(getContext(), getResources().getString(msgResourceId));
    }

    @Override
    public void loginFailedAndShowMsg(String msg) {
        SVProgressHUD.dismiss(getContext());
        SVProgressHUD.showInfoWithStatus(getContext(), msg);
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        // A null presenter throws here rather than on the first submit.
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Entering fragments get the delayed 270-to-360 turn and leaving ones get the 0-to-90
        // turn; transit and nextAnim are ignored.
        if (enter) {
            return AnimationHelper.createRotate3dEnterAnimation();
        }
        return AnimationHelper.createRotate3dExitAnimation();
    }

}
