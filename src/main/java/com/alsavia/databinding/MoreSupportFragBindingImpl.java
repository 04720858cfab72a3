/*
 * Concrete binding for the support screen: mapBindings scans the ScrollView root into an
 * eight-slot array. Slot 0 is the root and slots 1 to 7 are the views whose ids are registered in
 * sViewsWithIds. The private constructor passes those slots to the superclass in its parameter
 * order, keeps the root and requests a first rebind. With no variables, the rebind only clears the
 * dirty flag.
 */
package com.alsavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsavia.R;

public class MoreSupportFragBindingImpl extends MoreSupportFragBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the order of the ids here, not the order of the superclass
        // parameters.
        sViewsWithIds.put(R.id.headerImageView, 1);
        sViewsWithIds.put(R.id.weAreHereTextView, 2);
        sViewsWithIds.put(R.id.businessHoursTextView, 3);
        sViewsWithIds.put(R.id.phoneNumberTextView, 4);
        sViewsWithIds.put(R.id.bottomButtonsLayout, 5);
        sViewsWithIds.put(R.id.callUsButton, 6);
        sViewsWithIds.put(R.id.sendFeedbackButton, 7);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public MoreSupportFragBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MoreSupportFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass, so the slots are read out of order; for example
        // bottomButtonsLayout, the first argument, takes bindings[5], and weAreHereTextView, the
        // last, takes bindings[2].
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and asks for a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is read and cleared inside one locked block, so no other change to it can fall
        // between the read and the reset.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
