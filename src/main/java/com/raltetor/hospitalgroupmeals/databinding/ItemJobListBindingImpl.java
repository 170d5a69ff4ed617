/*
 * Concrete binding for item_job_list. It only maps the row's views to the base fields and keeps a
 * single dirty bit. With no variables and no expressions, executeBindings does nothing but clear
 * that bit.
 */
package com.raltetor.hospitalgroupmeals.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for one task row; the adapter fills the views itself, so executeBindings has nothing to
 * write.
 */
public class ItemJobListBindingImpl extends ItemJobListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All five child views are reached by id; slot 0 is the root view, which is taken from the
        // root passed in.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.raltetor.hospitalgroupmeals.R.id.item_receiver_name_tv, 1);
        sViewsWithIds.put(com.raltetor.hospitalgroupmeals.R.id.item_batch_tv, 2);
        sViewsWithIds.put(com.raltetor.hospitalgroupmeals.R.id.item_stock_tv, 3);
        sViewsWithIds.put(com.raltetor.hospitalgroupmeals.R.id.item_time_tv, 4);
        sViewsWithIds.put(com.raltetor.hospitalgroupmeals.R.id.item_start_bt, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemJobListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 views: root LinearLayout 0, receiver 1, batch 2, stock 3, time 4, start button 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemJobListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order must match the base constructor: batch 2, receiver 1, start 5, stock 3, time 4.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the marker tag on the root that mapBindings relied on; setRootTag then stores
        // this binding on the root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the one dirty bit, so hasPendingBindings stays true until the first executeBindings
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it stands for the whole binding, with no variable behind
                // it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so any id and value reach this line and the method returns true
        // without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the pending bit; the views keep whatever text and listeners other code set
        // on them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
