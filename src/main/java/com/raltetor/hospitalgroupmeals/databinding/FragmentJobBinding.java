/*
 * Abstract binding for the job layout that exposes only its ListView; with no variables it has no
 * getters or setters. Static factories inflate or bind R.layout.fragment_job, and each overload
 * without a component fills in DataBindingUtil's default before casting the result.
 */
package com.raltetor.hospitalgroupmeals.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.raltetor.hospitalgroupmeals.R;

/**
 * Binding base for fragment_job: the task list, no variables.
 */
public abstract class FragmentJobBinding extends ViewDataBinding {
    /**
     * Final and non-null, so callers can use it right after construction.
     */
    @NonNull
    public final ListView listView;

    /**
     * The ListView comes already resolved from the layout; _localFieldCount passes to
     * ViewDataBinding unchanged.
     */
    protected FragmentJobBinding(Object _bindingComponent, View _root, int _localFieldCount, ListView listView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
    }

    /**
     * attachToRoot true adds the inflated layout to root at once; root may be null.
     */
    @NonNull
    public static FragmentJobBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
     */
    @Deprecated
    @NonNull
    public static FragmentJobBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentJobBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_job, root, attachToRoot, bindingComponent);
    }

    /**
     * Same as passing a null parent and attachToRoot false.
     */
    @NonNull
    public static FragmentJobBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
     */
    @Deprecated
    @NonNull
    public static FragmentJobBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentJobBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_job, null, false, bindingComponent);
    }

    /**
     * Wraps an already inflated fragment_job view rather than inflating a new one.
     */
    public static FragmentJobBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
     */
    @Deprecated
    public static FragmentJobBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Uses ViewDataBinding's static bind, keyed by the fragment_job layout id.
        return (FragmentJobBinding)bind(bindingComponent, view, R.layout.fragment_job);
    }
}
