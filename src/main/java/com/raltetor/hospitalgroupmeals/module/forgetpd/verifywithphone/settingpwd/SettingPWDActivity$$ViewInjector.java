/*
 * Wires SettingPWDActivity to its inflated layout. inject looks up three required views by id and
 * stores them in the activity's fields, then routes confirm-button clicks to the activity's
 * no-argument onClick; reset nulls those fields again.
 */
package com.raltetor.hospitalgroupmeals.module.forgetpd.verifywithphone.settingpwd;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.hospitalgroupmeals.R;

public class SettingPWDActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raltetor.hospitalgroupmeals.module.forgetpd.verifywithphone.settingpwd.SettingPWDActivity target, Object source) {
    target.mNewPwdEt = (EditText) finder.findRequiredView(source, R.id.new_pwd_et, "field 'mNewPwdEt'");
    target.mToolbarTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mInputEt = (TextInputLayout) finder.findRequiredView(source, R.id.input_et, "field 'mInputEt'");
    View view;
    // The description string only feeds the finder's error when the id is absent, so a layout
    // without this button fails at injection instead of leaving confirm clicks unhandled.
    view = finder.findRequiredView(source, R.id.verify_confirm_bt, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  public static void reset(com.raltetor.hospitalgroupmeals.module.forgetpd.verifywithphone.settingpwd.SettingPWDActivity target) {
    target.mNewPwdEt = null;
    target.mToolbarTitle = null;
    target.mInputEt = null;
  }
}
