/*
 * Concrete binding for the info bar item. It locates the root container and two views by id,
 * passes them to the superclass, and tracks a single dirty bit. Nothing is bound from data, so
 * executeBindings only clears the flag that invalidateAll set.
 */
package com.alsavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;
import com.alsavia.ui.common.component.AutoResizeTextView;

public class ListingInfoBarItemBindingImpl extends ListingInfoBarItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root infoContainer, so infoText and divider take slots 1 and 2.
        sViewsWithIds.put(R.id.infoText, 1);
        sViewsWithIds.put(R.id.divider, 2);
    }

    public ListingInfoBarItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListingInfoBarItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is divider, infoContainer, infoText, so the slots are read as 2, 0,
        // 1.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (LinearLayoutCompat) bindings[0]
            , (AutoResizeTextView) bindings[1]
            );
        // Clears the root's tag. setRootTag then ties this binding to the view.
        this.infoContainer.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial value with 0x1. hasPendingBindings reports this one
        // pending rebind until executeBindings sets the flags to zero.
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
        // Stores nothing; the call returns true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
