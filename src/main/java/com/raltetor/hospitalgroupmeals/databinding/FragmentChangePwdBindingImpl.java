/*
 * Keeps the change-password screen and its four string variables in step. The old, new and
 * confirmation passwords are bound both ways to their EditTexts, and the account is written one
 * way into a TextView. Each setter stores its value, sets one dirty bit under a lock and requests
 * a rebind; executeBindings later takes and clears the bits in one locked step and writes only the
 * views whose bit is set. Text watchers feed typed text back through the same setters, and they
 * are attached only during a full refresh.
 */
package com.raltetor.hospitalgroupmeals.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.raltetor.hospitalgroupmeals.BR;

public class FragmentChangePwdBindingImpl extends FragmentChangePwdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // btnDone is the one view located by id; it goes to slot 5 of the six-slot array that the
        // constructor unpacks.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.raltetor.hospitalgroupmeals.R.id.btnDone, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    private android.databinding.InverseBindingListener editConfirmPasswordandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mConfirmPwd
            //         is mConfirmPwd = ((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editConfirmPassword);
            // localize variables for thread safety
            // mConfirmPwd
            java.lang.String mConfirmPwd = FragmentChangePwdBindingImpl.this.mConfirmPwd;

            FragmentChangePwdBindingImpl.this.setConfirmPwd(((java.lang.String) (callbackArg_0)));
        }
    };
    private android.databinding.InverseBindingListener editNewPasswordandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mNewPwd
            //         is mNewPwd = ((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editNewPassword);
            // localize variables for thread safety
            // mNewPwd
            java.lang.String mNewPwd = FragmentChangePwdBindingImpl.this.mNewPwd;

            FragmentChangePwdBindingImpl.this.setNewPwd(((java.lang.String) (callbackArg_0)));
        }
    };
    private android.databinding.InverseBindingListener editOldPasswordandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mOldPwd
            //         is mOldPwd = ((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editOldPassword);
            // localize variables for thread safety
            // mOldPwd
            java.lang.String mOldPwd = FragmentChangePwdBindingImpl.this.mOldPwd;

            FragmentChangePwdBindingImpl.this.setOldPwd(((java.lang.String) (callbackArg_0)));
        }
    };
    // Notifies for these properties
    // 4: newPwd
    // 5: confirmPwd
    // 14: account
    // 12: oldPwd
    private long mDirtyFlags = -1L;

    public FragmentChangePwdBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The six slots are: 0 root layout, 1 account TextView, 2 old password, 3 new password, 4
        // confirmation field, 5 button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentChangePwdBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            );
        // Clears the tags these views carried so that they could be found during mapping.
        this.editConfirmPassword.setTag(null);
        this.editNewPassword.setTag(null);
        this.editOldPassword.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces a first full binding, so the fields show their current values and the watchers
        // get attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x10, which every mask in executeBindings includes, so all views
                // are rewritten and the watchers are reattached.
                mDirtyFlags = 0x10L;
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
        boolean variableSet = true;
        // Routes a variable by its BR id to the matching typed setter. A non-String value for a
        // known id throws ClassCastException, and an unknown id returns false with nothing stored.
        if (BR.newPwd == variableId) {
            setNewPwd((java.lang.String) variable);
        }
        else if (BR.confirmPwd == variableId) {
            setConfirmPwd((java.lang.String) variable);
        }
        else if (BR.account == variableId) {
            setAccount((java.lang.String) variable);
        }
        else if (BR.oldPwd == variableId) {
            setOldPwd((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNewPwd(@Nullable java.lang.String NewPwd) {
        // The field is written before its bit is set, so a rebind that sees bit 0x1 reads the
        // newer value.
        this.mNewPwd = NewPwd;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.newPwd);
        super.requestRebind();
    }
    @Override
    public void setConfirmPwd(@Nullable java.lang.String ConfirmPwd) {
        this.mConfirmPwd = ConfirmPwd;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.confirmPwd);
        super.requestRebind();
    }
    @Override
    public void setAccount(@Nullable java.lang.String Account) {
        this.mAccount = Account;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.account);
        super.requestRebind();
    }
    @Override
    public void setOldPwd(@Nullable java.lang.String OldPwd) {
        this.mOldPwd = OldPwd;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.oldPwd);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so there is nothing to
        // react to and no change is reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a setter called during
            // binding sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // newPwd
        java.lang.String newPwd = mNewPwd;
        // confirmPwd
        java.lang.String confirmPwd = mConfirmPwd;
        // account
        java.lang.String account = mAccount;
        // oldPwd
        java.lang.String oldPwd = mOldPwd;

        // Example: after only setNewPwd, the flags are 0x1. Here 0x1 & 0x12 is zero, while 0x1 &
        // 0x11 below is nonzero, so only the new password field is rewritten.
        if ((dirtyFlags & 0x12L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.editConfirmPassword, confirmPwd);
        }
        // Watchers are installed only under bit 0x10, so ordinary value changes leave the existing
        // watchers in place.
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            TextViewBindingAdapter.setTextWatcher(this.editConfirmPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editConfirmPasswordandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.editNewPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editNewPasswordandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.editOldPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editOldPasswordandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.editNewPassword, newPwd);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.editOldPassword, oldPwd);
        }
        // The account changes only the TextView; nothing on the screen writes back to mAccount.
        if ((dirtyFlags & 0x14L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView1, account);
        }
    }
    /* flag mapping
        flag 0 (0x1L): newPwd
        flag 1 (0x2L): confirmPwd
        flag 2 (0x4L): account
        flag 3 (0x8L): oldPwd
        flag 4 (0x10L): null
    flag mapping end*/
}
