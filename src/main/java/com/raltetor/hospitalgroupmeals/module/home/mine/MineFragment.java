/*
 * Profile tab that binds the stored user and the app version into its layout, opens the
 * change-password screen, and logs out. Logout shows a progress popup and calls the presenter.
 * Success and failure both end in logoutAndBackToLogin, which resets push state, wipes local
 * preferences except the account, and opens a cleared login screen.
 */
package com.raltetor.hospitalgroupmeals.module.home.mine;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.raltetor.hospitalgroupmeals.R;
import com.raltetor.hospitalgroupmeals.base.GroupMealsApp;
import com.raltetor.hospitalgroupmeals.common.util.AbSharedUtil;
import com.raltetor.hospitalgroupmeals.data.home.logout.source.impl.UserLogoutDataSourceImpl;
import com.raltetor.hospitalgroupmeals.data.user.User;
import com.raltetor.hospitalgroupmeals.databinding.FragmentMineBinding;
import com.raltetor.hospitalgroupmeals.module.login.LoginActivity;
import com.raltetor.hospitalgroupmeals.module.password.ChangePasswordActivity;
import com.raltetor.hospitalgroupmeals.view.loading.SVProgressHUD;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class MineFragment extends Fragment implements MineContract.View {
    private MineContract.Presenter mPresenter;
    private FragmentMineBinding binding;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is not kept here; its constructor calls setPresenter, which stores it in
        // mPresenter before any click can reach logout.
        new MinePresenter(new UserLogoutDataSourceImpl(), this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine, container, false);
        View rootView = binding.getRoot();

        User user = User.getFromPrefs();
        binding.setUser(user);

        TextView version = ((TextView) rootView.findViewById(R.id.version_tv));
        // Stays null if the package lookup fails, which leaves the version label empty.
        String versionName = null;
        try {
            versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        version.setText(versionName);
        setListeners();
        return rootView;
    }

    private void setListeners() {

        binding.setChangePasswordClickListener(v -> {
            startActivity(new Intent(getContext().getApplicationContext(), ChangePasswordActivity.class));
        });

        binding.setLogoutClickListener(v->{
            // The popup is dismissed in logoutAndBackToLogin, which both presenter outcomes reach.
            SVProgressHUD.showWithStatus(getContext(), "正在退出登录!", false);
            mPresenter.logout();
        });
    }


    @Override
    public void logoutAndBackToLogin() {
        MobclickAgent.onProfileSignOff();
        SVProgressHUD.dismiss(getContext());


        // reset jpush alias
        JPushInterface.setAlias(getContext().getApplicationContext(), "", null);

        // clear all notifications
        JPushInterface.clearAllNotifications(getContext());

        // Every preference except the account name is wiped. The name is read first, the default
        // file is cleared with a synchronous commit, and then the name is written back, so a saved
        // userAccount survives while every other key is gone.
        String userAccount = AbSharedUtil.getString(GroupMealsApp.getInstance(),"userAccount");
        AbSharedUtil.getDefaultSharedPreferences(getContext()).edit().clear().commit();
        AbSharedUtil.putString(GroupMealsApp.getInstance(),"userAccount",userAccount);

        Intent intent = new Intent();
        intent.setClass(getContext(), LoginActivity.class);
        // CLEAR_TOP with NEW_TASK removes any activities above an existing LoginActivity in its
        // task; the esc extra marks this launch for LoginActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("esc", true);
        startActivity(intent);
        // Posts the plain string exit on the default EventBus to any subscribers of String events.
        EventBus.getDefault().post("exit");
    }

    @Override
    public void logoutFailed(String message) {
        // A failed logout is handled like a success: the message is ignored and local sign-out
        // still runs.
        logoutAndBackToLogin();
    }

    @Override
    public void setPresenter(MineContract.Presenter presenter) {
        this.mPresenter = presenter;
    }
}
