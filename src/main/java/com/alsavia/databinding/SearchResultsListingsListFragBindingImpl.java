/*
 * Concrete binding for the listings list layout. A static table maps six view ids to array slots,
 * the public constructor has the base class collect the views into a seven-slot array, and the
 * private constructor hands those slots to the parent's fields. No variables or expressions are
 * bound, so the single dirty flag only tracks whether a bind pass is pending: invalidateAll sets
 * it and asks for a rebind, and executeBindings clears it.
 */
package com.alsavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsavia.R;

public class SearchResultsListingsListFragBindingImpl extends SearchResultsListingsListFragBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root view, and the ids take slots 1 to 6. The private constructor
        // reads the views back by these same numbers, so the two must stay in step.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sortByLayout, 1);
        sViewsWithIds.put(R.id.sortByTextView, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.noResultTextView, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.saveSearchButton, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public SearchResultsListingsListFragBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 is the root plus the six mapped ids, and it must cover the largest slot
        // number used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SearchResultsListingsListFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of id order to match the parent's argument order. For example,
        // noResultTextView is the first argument but sits in slot 4, and sortByLayout is fifth but
        // sits in slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.alsavia.ui.common.component.AppProgressBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 is the root RelativeLayout, which has no public field, so it is kept privately
        // here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared once the views have been mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Java runs the dirty-flag field initializer right after super() returns, so this call
        // replaces that all-ones value with 0x1 before the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock orders this write against the read in hasPendingBindings and the reset in
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until executeBindings has run, and again after each
        // invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and the result is true for any
        // id.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
