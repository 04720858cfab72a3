/*
 * Concrete binding for the contact edit screen. It maps the inflated views into thirty slots,
 * hands them to the parent constructor, and applies the branding outline color to its eight
 * text-field layouts. No variables or observable fields are bound, so the only state is one dirty
 * bit. invalidateAll sets that bit and executeBindings clears it, so the color adapter runs once
 * per invalidation.
 */
package com.alsavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsavia.R;

public class ContactEditFragBindingImpl extends ContactEditFragBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views listed here are found by id and carry no binding expressions; they take slots 9 to
        // 29. Slots 1 to 8 go to the eight layouts that do have bindings, and slot 0 goes to the
        // root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contentNestedScrollView, 9);
        sViewsWithIds.put(R.id.userInfoIconImageView, 10);
        sViewsWithIds.put(R.id.firstNameTextInputEditText, 11);
        sViewsWithIds.put(R.id.lastNameTextInputEditText, 12);
        sViewsWithIds.put(R.id.emailsContainer, 13);
        sViewsWithIds.put(R.id.phonesIconImageView, 14);
        sViewsWithIds.put(R.id.phonesRecyclerView, 15);
        sViewsWithIds.put(R.id.addressesIconImageView, 16);
        sViewsWithIds.put(R.id.addressesContainer, 17);
        sViewsWithIds.put(R.id.workIconImageView, 18);
        sViewsWithIds.put(R.id.keywordsDropdown, 19);
        sViewsWithIds.put(R.id.followUpTypesDropdown, 20);
        sViewsWithIds.put(R.id.languageExposedDropdownMenu, 21);
        sViewsWithIds.put(R.id.genderExposedDropdownMenu, 22);
        sViewsWithIds.put(R.id.professionalTitleTextInputEditText, 23);
        sViewsWithIds.put(R.id.companyTextInputEditText, 24);
        sViewsWithIds.put(R.id.importantDatesLayout, 25);
        sViewsWithIds.put(R.id.importantDatesIconImageView, 26);
        sViewsWithIds.put(R.id.importantDatesRecyclerView, 27);
        sViewsWithIds.put(R.id.sendToExternalSwitch, 28);
        sViewsWithIds.put(R.id.progressBar, 29);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ContactEditFragBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirty slots cover indexes 0 to 29; the highest one in use is the progress bar's 29
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ContactEditFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is read by slot index, not by list position. For example, the first
        // argument, addressesContainer, comes from slot 17 as registered in sViewsWithIds, and
        // companyTextInputLayout comes from slot 8.
        super(bindingComponent, root, 0
            , (androidx.fragment.app.FragmentContainerView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[24]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (androidx.fragment.app.FragmentContainerView) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.alsavia.ui.common.component.FollowUpTypeExposedDropdownMenu) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.alsavia.ui.common.component.ExposedDropdownMenu) bindings[22]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.RelativeLayout) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (com.alsavia.ui.common.component.ExposedDropdownMenu) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.alsavia.ui.common.component.ExposedDropdownMenu) bindings[21]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[23]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.alsavia.ui.common.component.AppProgressBar) bindings[29]
            , (androidx.appcompat.widget.SwitchCompat) bindings[28]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[18]
            );
        // The eight bound layouts and the root were located through their layout tags during
        // mapping. Now that each has its slot, the tag is cleared.
        this.companyTextInputLayout.setTag(null);
        this.firstNameTextInputLayout.setTag(null);
        this.followUpTypesDropdownLayout.setTag(null);
        this.genderExposedDropdownLayout.setTag(null);
        this.keywordsDropdownLayout.setTag(null);
        this.languageExposedDropdownLayout.setTag(null);
        this.lastNameTextInputLayout.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.professionalTitleTextInputLayout.setTag(null);
        setRootTag(root);
        // Marking everything dirty ensures the first pass applies the colors; requestRebind
        // schedules that pass rather than running it inside the constructor.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag in this class, so invalidateAll is the only call that makes
                // executeBindings do any work.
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
        // This layout declares no variables: every id is accepted, nothing is stored, and true is
        // returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields there is nothing to react to, so returning false tells the
        // base class that no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One invalidateAll sets the flags to 0x1, and this block colors all eight layouts. The
        // flags then stay 0 until the next invalidateAll, so later executeBindings calls do
        // nothing.
        if ((dirtyFlags & 0x1L) != 0) {

            // The second argument is null for every layout, so all eight calls get the same input;
            // the resulting color is decided inside the adapter.
            com.alsavia.ui.common.bindingadapter.BrandingColorBindingAdaptersKt.setOutlinedTextFieldColor(this.companyTextInputLayout, null);
            com.alsavia.ui.common.bindingadapter.BrandingColorBindingAdaptersKt.setOutlinedTextFieldColor(this.firstNameTextInputLayout, null);
            com.alsavia.ui.common.bindingadapter.BrandingColorBindingAdaptersKt.setOutlinedTextFieldColor(this.followUpTypesDropdownLayout, null);
            com.alsavia.ui.common.bindingadapter.BrandingColorBindingAdaptersKt.setOutlinedTextFieldColor(this.genderExposedDropdownLayout, null);
            com.alsavia.ui.common.bindingadapter.BrandingColorBindingAdaptersKt.setOutlinedTextFieldColor(this.keywordsDropdownLayout, null);
            com.alsavia.ui.common.bindingadapter.BrandingColorBindingAdaptersKt.setOutlinedTextFieldColor(this.languageExposedDropdownLayout, null);
            com.alsavia.ui.common.bindingadapter.BrandingColorBindingAdaptersKt.setOutlinedTextFieldColor(this.lastNameTextInputLayout, null);
            com.alsavia.ui.common.bindingadapter.BrandingColorBindingAdaptersKt.setOutlinedTextFieldColor(this.professionalTitleTextInputLayout, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
