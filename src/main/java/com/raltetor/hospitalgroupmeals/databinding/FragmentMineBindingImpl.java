/*
 * Concrete binding for fragment_mine. It copies the bound User's name, job, user number and
 * supplier name into four text views and puts the two click listeners on their buttons. Each
 * setter records a dirty bit and asks the library for a rebind. executeBindings later takes and
 * clears the bits under the object's lock and writes only the views whose bits are set. The lock
 * guards only mDirtyFlags; the variables are copied into locals once per pass.
 */
package com.raltetor.hospitalgroupmeals.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.raltetor.hospitalgroupmeals.BR;

/**
 * Dirty bits 0x1 user, 0x2 changePasswordClickListener and 0x4 logoutClickListener each mark one
 * variable; 0x8 marks a full rebind. A null user leaves the four profile labels empty.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding  {

    /**
     * There are no included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-bearing view that has no binding expression to its slot in the bindings
        // array; views with expressions are found through their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        // The version label has an id but no expression; MineFragment fills it.
        sViewsWithIds.put(com.raltetor.hospitalgroupmeals.R.id.version_tv, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // Notifies for these properties
    // 13: user
    // 2: changePasswordClickListener
    // 8: logoutClickListener
    private long mDirtyFlags = -1L;

    public FragmentMineBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 views: root 0, name 1, job 2, userNo 3, supplierName 4, change-password button 5,
        // logout button 6, version label 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the array that mapBindings filled: slots 5 to 7 go to the base class fields and slots
     * 0 to 4 to the private views.
     */
    private FragmentMineBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the binding tag each view carried so that mapBindings could find it.
        this.changePwdBt.setTag(null);
        this.logoutBt.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it again from the view.
        setRootTag(root);
        // Marks everything dirty, so the first pass sets all four labels and both listeners even
        // if no variable has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 0x8 alone selects every branch in executeBindings, so the
        // per-variable bits would add nothing.
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Dispatches on the BR id. An unknown id returns false and changes nothing; a value of the
        // wrong type for a known id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.user == variableId) {
            setUser((com.raltetor.hospitalgroupmeals.data.user.User) variable);
        }
        else if (BR.changePasswordClickListener == variableId) {
            setChangePasswordClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.logoutClickListener == variableId) {
            setLogoutClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.raltetor.hospitalgroupmeals.data.user.User User) {
        // Stores the reference only. Nothing observes changes inside the User (onFieldChange
        // tracks nothing), so after changing the same user, call setUser again to refresh the
        // labels.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding for BR.user, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    @Override
    public void setChangePasswordClickListener(@Nullable android.view.View.OnClickListener ChangePasswordClickListener) {
        this.mChangePasswordClickListener = ChangePasswordClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.changePasswordClickListener);
        super.requestRebind();
    }
    @Override
    public void setLogoutClickListener(@Nullable android.view.View.OnClickListener LogoutClickListener) {
        this.mLogoutClickListener = LogoutClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.logoutClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during this pass sets a
            // fresh bit, and that bit gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // user
        com.raltetor.hospitalgroupmeals.data.user.User user = mUser;
        // user.name
        java.lang.String userName = null;
        // user.job
        java.lang.String userJob = null;
        // user.userNo
        java.lang.String userUserNo = null;
        // user.supplierName
        java.lang.String userSupplierName = null;
        // changePasswordClickListener
        android.view.View.OnClickListener changePasswordClickListener = mChangePasswordClickListener;
        // logoutClickListener
        android.view.View.OnClickListener logoutClickListener = mLogoutClickListener;

        // 0x9 = user bit 0x1 plus full-rebind bit 0x8.
        if ((dirtyFlags & 0x9L) != 0) {

                // Example: after setUser alone, dirtyFlags is 0x1. 0x1 & 0x9 is nonzero, so the
                // getters run, while 0x1 & 0xa and 0x1 & 0xc are zero and both buttons keep their
                // listeners.
                if (user != null) {
                    // read user.name
                    userName = user.getName();
                    // read user.job
                    userJob = user.getJob();
                    // read user.userNo
                    userUserNo = user.getUserNo();
                    // read user.supplierName
                    userSupplierName = user.getSupplierName();
                }
        }
        // 0xa = changePasswordClickListener 0x2 plus 0x8.
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            this.changePwdBt.setOnClickListener(changePasswordClickListener);
        }
        // 0xc = logoutClickListener 0x4 plus 0x8.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            this.logoutBt.setOnClickListener(logoutClickListener);
        }
        // Same mask as above: the strings were read earlier, and the labels are written here after
        // the listener steps.
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView1, userName);
            TextViewBindingAdapter.setText(this.mboundView2, userJob);
            TextViewBindingAdapter.setText(this.mboundView3, userUserNo);
            TextViewBindingAdapter.setText(this.mboundView4, userSupplierName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): changePasswordClickListener
        flag 2 (0x4L): logoutClickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
