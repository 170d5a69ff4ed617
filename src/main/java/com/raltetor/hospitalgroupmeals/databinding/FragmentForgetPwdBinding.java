/*
 * Abstract binding for the forgot-password layout: it keeps final references to the title and
 * call-phone views, holds a bindable click listener, and offers static factories. Each factory
 * without a component adds DataBindingUtil's default component, and the overloads that take one
 * cast the result of inflateInternal or bind for R.layout.fragment_forget_pwd. A concrete subclass
 * must implement setClickListener.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltetor.hospitalgroupmeals.R;

/**
 * Binding base for fragment_forget_pwd: the title and the call-phone row, and a click listener.
 */
public abstract class FragmentForgetPwdBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout callPhone;
    @NonNull
    public final TextView cyTitle;
    /**
     * Null until assigned; it is protected so the subclass's setter can write it.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * The views arrive already found in the inflated layout; the constructor only stores them.
     */
    protected FragmentForgetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout callPhone, TextView cyTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.callPhone = callPhone;
        this.cyTitle = cyTitle;
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Implementations decide how the listener reaches the views; null is allowed.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    /**
     * With attachToRoot true the inflated view is added to root; root may be null.
     */
    @NonNull
    public static FragmentForgetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
     */
    @Deprecated
    @NonNull
    public static FragmentForgetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentForgetPwdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_forget_pwd, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates detached, with no parent and attachToRoot false, as the overload below passes.
     */
    @NonNull
    public static FragmentForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
     */
    @Deprecated
    @NonNull
    public static FragmentForgetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentForgetPwdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_forget_pwd, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from fragment_forget_pwd instead of inflating it again.
     */
    public static FragmentForgetPwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
     */
    @Deprecated
    public static FragmentForgetPwdBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Delegates to ViewDataBinding's static bind with this layout id.
        return (FragmentForgetPwdBinding)bind(bindingComponent, view, R.layout.fragment_forget_pwd);
    }
}
