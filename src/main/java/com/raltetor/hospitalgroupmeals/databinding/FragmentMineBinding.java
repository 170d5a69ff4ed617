/*
 * Abstract binding base for the fragment_mine layout. It holds the three views that code uses
 * directly, plus three bindable variables: a User and two click listeners, whose setters the
 * concrete subclass implements. Callers get an instance from inflate, which passes the
 * fragment_mine resource to the library's inflateInternal, or from bind on a view that is already
 * inflated. The getters return whatever the last setter call stored.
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
import android.widget.TextView;

import com.raltetor.hospitalgroupmeals.R;
import com.raltetor.hospitalgroupmeals.data.user.User;

/**
 * Binding base for fragment_mine: the user's profile, the version label and the change-password
 * and logout buttons.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from the view array the subclass maps, and never reassigned.
     * executeBindings replaces this button's click listener on a full rebind or whenever its
     * listener variable changes.
     */
    @NonNull
    public final Button changePwdBt;
    @NonNull
    public final Button logoutBt;
    @NonNull
    public final TextView versionTv;
    /**
     * Only the subclass setter writes this field; that setter also raises the user dirty bit and
     * requests a rebind.
     */
    @Bindable
    protected User mUser;
    @Bindable
    protected View.OnClickListener mChangePasswordClickListener;
    @Bindable
    protected View.OnClickListener mLogoutClickListener;

    /**
     * _localFieldCount is the number of observable fields the library watches; the subclass passes
     * 0, so no field is observed.
     */
    protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount, Button changePwdBt, Button logoutBt, TextView versionTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changePwdBt = changePwdBt;
        this.logoutBt = logoutBt;
        this.versionTv = versionTv;
    }

    @Nullable
    public User getUser() {
        return mUser;
    }

    /**
     * The subclass implementation stores the user, sets bit 0x1 and schedules a rebind that
     * rewrites the four profile labels.
     */
    public abstract void setUser(@Nullable User user);

    @Nullable
    public View.OnClickListener getChangePasswordClickListener() {
        return mChangePasswordClickListener;
    }

    public abstract void setChangePasswordClickListener(@Nullable View.OnClickListener changePasswordClickListener);

    @Nullable
    public View.OnClickListener getLogoutClickListener() {
        return mLogoutClickListener;
    }

    public abstract void setLogoutClickListener(@Nullable View.OnClickListener logoutClickListener);

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component. With attachToRoot true, the inflated
        // layout is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
     */
    @Deprecated
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentMineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, passing null and false to inflateInternal below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
     */
    @Deprecated
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentMineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mine, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from fragment_mine instead of inflating a new one.
     */
    public static FragmentMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
     */
    @Deprecated
    public static FragmentMineBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentMineBinding)bind(bindingComponent, view, R.layout.fragment_mine);
    }
}
