/*
 * Abstract binding base for the item_job_list row layout. It exposes four text views and the start
 * button as final public fields and declares no bindable variables, so callers set text and
 * listeners on those views themselves. The static inflate and bind overloads all pass the
 * item_job_list resource to inflateInternal or ViewDataBinding.bind, using DataBindingUtil's
 * default component when none is given.
 */
package com.raltetor.hospitalgroupmeals.databinding;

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

/**
 * Binding base for item_job_list: one task row, no variables.
 */
public abstract class ItemJobListBinding extends ViewDataBinding {
    /**
     * Assigned once by the constructor from the subclass's mapped view array.
     */
    @NonNull
    public final TextView itemBatchTv;
    @NonNull
    public final TextView itemReceiverNameTv;
    @NonNull
    public final Button itemStartBt;
    @NonNull
    public final TextView itemStockTv;
    @NonNull
    public final TextView itemTimeTv;

    /**
     * Parameters come in alphabetical field order, and the subclass must pass views in that order
     * or fields get the wrong view; its constructor comment lists the mapping.
     */
    protected ItemJobListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView itemBatchTv, TextView itemReceiverNameTv, Button itemStartBt, TextView itemStockTv, TextView itemTimeTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemBatchTv = itemBatchTv;
        this.itemReceiverNameTv = itemReceiverNameTv;
        this.itemStartBt = itemStartBt;
        this.itemStockTv = itemStockTv;
        this.itemTimeTv = itemTimeTv;
    }

    /**
     * With a parent and attachToRoot false, the row gets its layout params from the parent but is
     * not added to it.
     */
    @NonNull
    public static ItemJobListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
     */
    @Deprecated
    @NonNull
    public static ItemJobListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemJobListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_job_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemJobListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
     */
    @Deprecated
    @NonNull
    public static ItemJobListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemJobListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_job_list, null, false, bindingComponent);
    }

    /**
     * Wraps a row view that was already inflated from item_job_list.
     */
    public static ItemJobListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
     */
    @Deprecated
    public static ItemJobListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemJobListBinding)bind(bindingComponent, view, R.layout.item_job_list);
    }
}
