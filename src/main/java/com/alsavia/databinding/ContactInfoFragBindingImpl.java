/*
 * Binds the contact info layout. The constructor gathers sixteen views by id, plus the root, into
 * one array and passes the typed views to the superclass. It then marks the binding dirty. No
 * variables or observed fields are bound, so 0x1, set by invalidateAll, is the only dirty bit.
 * executeBindings just clears it, and hasPendingBindings reports true until that happens.
 */
package com.alsavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;
import com.alsavia.ui.common.component.HostlessTabWidget;
import com.alsavia.ui.common.component.floatingActionMenu.FloatingActionButton;
import com.alsavia.ui.profile.LabelRecyclerViewInfoLayout;
import com.alsavia.ui.profile.LabelValueInfoLayout;
import com.alsavia.ui.profile.ProfileHeaderAppBarLayout;

public class ContactInfoFragBindingImpl extends ContactInfoFragBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 holds the root, so the
        // sixteen ids take slots 1 through 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.detailsNestedScrollView, 2);
        sViewsWithIds.put(R.id.brandedTabWidget, 3);
        sViewsWithIds.put(R.id.suggestedListingsLayout, 4);
        sViewsWithIds.put(R.id.cartListingLayout, 5);
        sViewsWithIds.put(R.id.sendBrandAndShareLayout, 6);
        sViewsWithIds.put(R.id.privatesNotesLayout, 7);
        sViewsWithIds.put(R.id.keywordsLayout, 8);
        sViewsWithIds.put(R.id.followUpTypeLayout, 9);
        sViewsWithIds.put(R.id.phonesLayout, 10);
        sViewsWithIds.put(R.id.emailsLayout, 11);
        sViewsWithIds.put(R.id.addressesLayout, 12);
        sViewsWithIds.put(R.id.additionalInfoLayout, 13);
        sViewsWithIds.put(R.id.importantDatesLayout, 14);
        sViewsWithIds.put(R.id.sendToExternalLayout, 15);
        sViewsWithIds.put(R.id.editFloatingActionButton, 16);
    }
    @NonNull
    private final CoordinatorLayout mboundView0;

    public ContactInfoFragBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array length: the root plus the 16 mapped ids. sIncludes is null, so no
        // included layouts are expanded.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ContactInfoFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is cast from the slot that sViewsWithIds gave its id. They are passed in
        // the superclass's parameter order, not slot order: additionalInfoLayout comes first from
        // slot 13, and appBarLayout, in slot 1, is third. The leading 0 is the count of locally
        // observed fields.
        super(bindingComponent, root, 0
            , (LabelRecyclerViewInfoLayout) bindings[13]
            , (LabelRecyclerViewInfoLayout) bindings[12]
            , (ProfileHeaderAppBarLayout) bindings[1]
            , (HostlessTabWidget) bindings[3]
            , (LabelValueInfoLayout) bindings[5]
            , (NestedScrollView) bindings[2]
            , (FloatingActionButton) bindings[16]
            , (LabelRecyclerViewInfoLayout) bindings[11]
            , (LabelValueInfoLayout) bindings[9]
            , (LabelRecyclerViewInfoLayout) bindings[14]
            , (LabelValueInfoLayout) bindings[8]
            , (LabelRecyclerViewInfoLayout) bindings[10]
            , (LabelValueInfoLayout) bindings[7]
            , (LabelValueInfoLayout) bindings[6]
            , (LabelValueInfoLayout) bindings[15]
            , (LabelValueInfoLayout) bindings[4]
            );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the root's tag once mapping is done. setRootTag then attaches this binding to
        // root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Java runs the all-ones initializer of mDirtyFlags as soon as super returns. This call
        // then overwrites that value with 0x1, leaving one rebind pending.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * 0x1 is the only bit this class ever sets. The all-ones start value is replaced during
     * construction.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
