/*
 * Maps an inflated root into nine view slots by id, casts them into the typed views the base
 * binding holds, and wraps the toolbar view in a CommonToolbarBinding. The public constructor runs
 * mapBindings and the private one consumes the resulting array, tags the root, and calls
 * invalidateAll so that one pass is pending. With no variables and no observed fields, that pass
 * only clears the single dirty bit, and hasPendingBindings reports whether that bit is set.
 */
package com.alsavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;

public class ShowingRequestActivityBindingImpl extends ShowingRequestActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The toolbar include is a view-binding layout, so it is found by its id like the other
        // views, not through sIncludes. The root takes slot 0 by its layout tag.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.uiContentLayout, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.listingSummaryView, 4);
        sViewsWithIds.put(R.id.contentFrameLayout, 5);
        sViewsWithIds.put(R.id.nextButtonContainer, 6);
        sViewsWithIds.put(R.id.nextButton, 7);
        sViewsWithIds.put(R.id.appProgressBar, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ShowingRequestActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 9 covers slot 0 for the root plus the eight id slots 1 to 8 above; adding an id
        // needs both a new put and a larger size here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ShowingRequestActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, so slot 8 comes
        // first and slot 2 last. The toolbar slot is wrapped with CommonToolbarBinding.bind only
        // when mapBindings found that view; otherwise the toolbar field is null.
        super(bindingComponent, root, 0
            , (com.alsavia.ui.common.component.AppProgressBar) bindings[8]
            , (android.widget.FrameLayout) bindings[5]
            , (com.alsavia.ui.listingsummary.ListingSummaryContainer) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (android.widget.ScrollView) bindings[3]
            , (bindings[1] != null) ? com.alsavia.databinding.CommonToolbarBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.RelativeLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root so that a later lookup of the root's binding returns
        // this instance.
        setRootTag(root);
        // Until this call the dirty field still holds its all-ones initial value; afterwards
        // exactly one pass is pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Same lock as executeBindings, so setting and clearing the flag never interleave.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flag is checked; the wrapped toolbar binding is not
            // consulted.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given zero local fields, so there is no observed field whose change could
        // call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no expressions, so a pass only clears the flags.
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
