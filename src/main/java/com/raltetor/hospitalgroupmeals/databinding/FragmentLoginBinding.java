/*
 * Abstract binding for the login layout: it holds final references to the two text fields, their
 * clear icons, the login button and the forgot-password label, plus three bindable click-listener
 * variables. Each listener has a getter here and an abstract setter, which
 * FragmentLoginBindingImpl implements by storing the value, marking a dirty bit and scheduling a
 * rebind. Static factories inflate or bind R.layout.fragment_login and fill in DataBindingUtil's
 * default component where none is given.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.raltetor.hospitalgroupmeals.R;

/**
 * Binding base for fragment_login: account and password fields, their clear buttons and the login
 * button, each button taking a click listener variable.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
    @NonNull
    public final ImageView accountCancelIv;
    @NonNull
    public final EditText accountEt;
    @NonNull
    public final TextView forgotPwd;
    @NonNull
    public final Button loginBt;
    @NonNull
    public final ImageView passwordCancelIv;
    @NonNull
    public final EditText passwordEt;
    /**
     * FragmentLoginBindingImpl attaches this one to loginBt on the next rebind.
     */
    @Bindable
    protected View.OnClickListener mClickListener;
    /**
     * FragmentLoginBindingImpl attaches this one to accountCancelIv.
     */
    @Bindable
    protected View.OnClickListener mAccountCancelListener;
    /**
     * FragmentLoginBindingImpl attaches this one to passwordCancelIv.
     */
    @Bindable
    protected View.OnClickListener mPasswordCancelListener;

    /**
     * The parameter order must match FragmentLoginBindingImpl's call, which passes binding slots
     * 1, 4, 6, 3, 2 and 5 in this order.
     */
    protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView accountCancelIv, EditText accountEt, TextView forgotPwd, Button loginBt, ImageView passwordCancelIv, EditText passwordEt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountCancelIv = accountCancelIv;
        this.accountEt = accountEt;
        this.forgotPwd = forgotPwd;
        this.loginBt = loginBt;
        this.passwordCancelIv = passwordCancelIv;
        this.passwordEt = passwordEt;
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Passing null removes the button's listener on the next rebind, because
     * FragmentLoginBindingImpl applies the field as it is.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getAccountCancelListener() {
        return mAccountCancelListener;
    }

    public abstract void setAccountCancelListener(@Nullable View.OnClickListener accountCancelListener);

    @Nullable
    public View.OnClickListener getPasswordCancelListener() {
        return mPasswordCancelListener;
    }

    public abstract void setPasswordCancelListener(@Nullable View.OnClickListener passwordCancelListener);

    /**
     * attachToRoot true adds the inflated layout to root; root may be null.
     */
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
     */
    @Deprecated
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
     */
    @Deprecated
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from fragment_login instead of inflating a new one.
     */
    public static FragmentLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
     */
    @Deprecated
    public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // ViewDataBinding's static bind, keyed by the fragment_login layout id, does the work.
        return (FragmentLoginBinding)bind(bindingComponent, view, R.layout.fragment_login);
    }
}
