/*
 * Concrete login binding: it pulls the seven layout views into the base fields, records each
 * listener setter as a dirty bit, and on each rebind pass copies only the changed listeners onto
 * their views. Setters and invalidateAll only set bits under the object lock and schedule a pass.
 * executeBindings takes and clears the bits, reads the three listener fields once, and tests each
 * view's mask. Construction sets the full-rebind bit, so the first pass attaches all three
 * listeners, null ones included.
 */
package com.raltetor.hospitalgroupmeals.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.raltetor.hospitalgroupmeals.BR;

/**
 * Dirty bits 0x1 clickListener, 0x2 accountCancelListener and 0x4 passwordCancelListener each mark
 * one variable; 0x8 marks a full rebind.
 */
public class FragmentLoginBindingImpl extends FragmentLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mapBindings finds these views by id; views that have expressions are found by their
        // binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        // The two fields and the forgot-password label have ids but no expression.
        sViewsWithIds.put(com.raltetor.hospitalgroupmeals.R.id.account_et, 4);
        sViewsWithIds.put(com.raltetor.hospitalgroupmeals.R.id.password_et, 5);
        sViewsWithIds.put(com.raltetor.hospitalgroupmeals.R.id.forgot_pwd, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Notifies for these properties
    // 15: clickListener
    // 6: accountCancelListener
    // 10: passwordCancelListener
    private long mDirtyFlags = -1L;

    public FragmentLoginBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 views: root 0, account clear 1, password clear 2, login button 3, account 4, password
        // 5, forgot label 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0: nothing observable is tracked, so onFieldChange has no
        // cases.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[5]
            );
        // Clears the tags used to locate these views, which leaves setTag free for app code.
        this.accountCancelIv.setTag(null);
        this.loginBt.setTag(null);
        this.passwordCancelIv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so that a later lookup on the same view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x8 is in every mask that executeBindings tests, so it
                // alone covers all three views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, the initial 0x8 included, stays pending until executeBindings clears
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false, which tells the caller the variable isn't on this binding;
        // a known id with the wrong object type throws ClassCastException.
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.accountCancelListener == variableId) {
            setAccountCancelListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.passwordCancelListener == variableId) {
            setPasswordCancelListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // The field is written before the bit is set, so a pass triggered by the bit reads the new
        // value.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers, then schedules a pass; several setter calls made before it
        // runs share that one pass.
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setAccountCancelListener(@Nullable android.view.View.OnClickListener AccountCancelListener) {
        // Same order as setClickListener, with bit 0x2.
        this.mAccountCancelListener = AccountCancelListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.accountCancelListener);
        super.requestRebind();
    }
    @Override
    public void setPasswordCancelListener(@Nullable android.view.View.OnClickListener PasswordCancelListener) {
        // Same order again, with bit 0x4.
        this.mPasswordCancelListener = PasswordCancelListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.passwordCancelListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because there are no observable local fields to watch.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // E.g. after only setClickListener the bits are 0x1: 0x1 & 0x9 is nonzero, so loginBt is
        // updated, while 0x1 & 0xa and 0x1 & 0xc are 0, which leaves both clear icons untouched.
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and clear under the lock: a setter that runs after this sets a fresh bit and
            // gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // clickListener
        android.view.View.OnClickListener clickListener = mClickListener;
        // accountCancelListener
        android.view.View.OnClickListener accountCancelListener = mAccountCancelListener;
        // passwordCancelListener
        android.view.View.OnClickListener passwordCancelListener = mPasswordCancelListener;

        // 0xa = accountCancelListener bit 0x2 plus full-rebind bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            this.accountCancelIv.setOnClickListener(accountCancelListener);
        }
        // 0x9 = clickListener 0x1 plus 0x8.
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            this.loginBt.setOnClickListener(clickListener);
        }
        // 0xc = passwordCancelListener 0x4 plus 0x8.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            this.passwordCancelIv.setOnClickListener(passwordCancelListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): accountCancelListener
        flag 2 (0x4L): passwordCancelListener
        flag 3 (0x8L): null
    flag mapping end*/
}
