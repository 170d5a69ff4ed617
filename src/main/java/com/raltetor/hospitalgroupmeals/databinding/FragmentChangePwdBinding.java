/*
 * Binds the change-password layout. It exposes the layout's button and three password fields as
 * final view references and holds four bindable strings: the account and the old, new and
 * confirmation passwords. Getters read the stored fields, while the setters are abstract, so a
 * subclass decides how a new value is stored and pushed to the views. Every static inflate and
 * bind method resolves to fragment_change_pwd and casts the result to this type; the overloads
 * without a component supply DataBindingUtil's default component.
 */
package com.raltetor.hospitalgroupmeals.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.raltetor.hospitalgroupmeals.R;

public abstract class FragmentChangePwdBinding extends ViewDataBinding {
    @NonNull
    public final Button btnDone;
    @NonNull
    public final EditText editConfirmPassword;
    @NonNull
    public final EditText editNewPassword;
    @NonNull
    public final EditText editOldPassword;
    @Bindable
    protected String mAccount;
    @Bindable
    protected String mConfirmPwd;
    @Bindable
    protected String mNewPwd;
    @Bindable
    protected String mOldPwd;

    /**
     * The four views arrive already located in the inflated layout, and _localFieldCount is passed
     * up to ViewDataBinding unchanged.
     */
    protected FragmentChangePwdBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnDone, EditText editConfirmPassword, EditText editNewPassword, EditText editOldPassword) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDone = btnDone;
        this.editConfirmPassword = editConfirmPassword;
        this.editNewPassword = editNewPassword;
        this.editOldPassword = editOldPassword;
    }

    @Nullable
    public String getAccount() {
        return mAccount;
    }

    /**
     * The account has no matching EditText; the implementation shows it only in a plain TextView,
     * so it flows one way, from this field to the screen.
     */
    public abstract void setAccount(@Nullable String account);

    @Nullable
    public String getOldPwd() {
        return mOldPwd;
    }

    public abstract void setOldPwd(@Nullable String oldPwd);

    @Nullable
    public String getNewPwd() {
        return mNewPwd;
    }

    public abstract void setNewPwd(@Nullable String newPwd);

    @Nullable
    public String getConfirmPwd() {
        return mConfirmPwd;
    }

    public abstract void setConfirmPwd(@Nullable String confirmPwd);

    @NonNull
    public static FragmentChangePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
     */
    @Deprecated
    @NonNull
    public static FragmentChangePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentChangePwdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_change_pwd, root, attachToRoot, bindingComponent);
    }

    /**
     * No parent is given, so the view is inflated with a null root and is not attached; the caller
     * must add it to a container.
     */
    @NonNull
    public static FragmentChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
     */
    @Deprecated
    @NonNull
    public static FragmentChangePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentChangePwdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_change_pwd, null, false, bindingComponent);
    }

    /**
     * Expects a view inflated from fragment_change_pwd; the cast assumes the binding found for
     * that view is of this type.
     */
    public static FragmentChangePwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
     */
    @Deprecated
    public static FragmentChangePwdBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentChangePwdBinding)bind(bindingComponent, view, R.layout.fragment_change_pwd);
    }
}
