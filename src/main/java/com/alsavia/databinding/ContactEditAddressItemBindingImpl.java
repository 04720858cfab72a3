/*
 * Fills an address-editing row from an Address and a Canadian-postal-code flag. Each setter stores
 * its value, sets a dirty bit and schedules a rebind. executeBindings then takes a snapshot of the
 * bits and updates only the views each bit affects. Bit 0x1 tracks the postal-code flag and bit
 * 0x2 the address. Bit 0x4, set by invalidateAll, forces every block to run.
 */
package com.alsavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsavia.BR;

/**
 * Views without ids are found through layout tags, so sViewsWithIds stays null and all sixteen
 * slots are filled by tag index.
 */
public class ContactEditAddressItemBindingImpl extends ContactEditAddressItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView1;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView11;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView13;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView3;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView5;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView7;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView9;

    public ContactEditAddressItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 is the slot count: slot 0 is the root, the edit texts and delete button take the
        // remaining slots, and the TextInputLayouts held here sit at the odd indexes 1 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ContactEditAddressItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            );
        // Each mapped view's tag is cleared after mapping, so its tag no longer refers to binding
        // data.
        this.cityTextInputEditText.setTag(null);
        this.countryTextInputEditText.setTag(null);
        this.deleteButton.setTag(null);
        this.linearLayout.setTag(null);
        this.mboundView1 = (com.google.android.material.textfield.TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.google.android.material.textfield.TextInputLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (com.google.android.material.textfield.TextInputLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.google.android.material.textfield.TextInputLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (com.google.android.material.textfield.TextInputLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (com.google.android.material.textfield.TextInputLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.postalCodeTextInputEditText.setTag(null);
        this.provinceTextInputEditText.setTag(null);
        this.streetNumberTextInputEditText.setTag(null);
        this.streetTextInputEditText.setTag(null);
        this.streetUnitTextInputEditText.setTag(null);
        setRootTag(root);
        // Running invalidateAll in the constructor schedules the first full bind, so the views
        // show the current values once the binding is created.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit 0x4; every block in executeBindings tests a mask
                // that includes 0x4, so all views refresh. The field starts with all bits set,
                // which has the same effect before the first bind.
                mDirtyFlags = 0x4L;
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
        // A matching id with a value of the wrong type throws ClassCastException at the cast; an
        // unknown id returns false, so the caller can tell the layout has no such variable.
        if (BR.canadianPostalCode == variableId) {
            setCanadianPostalCode((java.lang.Boolean) variable);
        }
        else if (BR.address == variableId) {
            setAddress((com.quanelor.data.address.Address) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCanadianPostalCode(@Nullable java.lang.Boolean CanadianPostalCode) {
        // The value is stored before the bit is set under the lock, so the scheduled bind reads
        // the new value; notifyPropertyChanged also alerts any observers of this binding.
        this.mCanadianPostalCode = CanadianPostalCode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.canadianPostalCode);
        super.requestRebind();
    }
    @Override
    public void setAddress(@Nullable com.quanelor.data.address.Address Address) {
        this.mAddress = Address;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.address);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking the flags and zeroing them under one lock means a setter that runs during the
        // bind sets its bit on the cleared field and triggers a later rebind instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean canadianPostalCode = mCanadianPostalCode;
        com.quanelor.data.address.Address address = mAddress;
        java.lang.String addressCity = null;
        java.lang.String addressCountry = null;
        boolean addressEditable = false;
        java.lang.String addressPostalCode = null;
        java.lang.String addressStreetNumber = null;
        java.lang.String addressProvince = null;
        int canadianPostalCodeViewInputTypeInt2InputTypeTextFlagCap = 0;
        java.lang.String addressStreetName = null;
        java.lang.String addressStreetUnit = null;

        // Mask 0x5 runs this block when the postal-code flag changed or a full rebind is pending.
        if ((dirtyFlags & 0x5L) != 0) {
            // read CanadianPostalCode
            boolean canadianPostalCodeJavaLangBooleanFalse = false;
            // safeUnbox turns a null Boolean into false; for example, an unset flag gives false
            // and so input type 2.
            canadianPostalCodeJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(canadianPostalCode);
            if((dirtyFlags & 0x5L) != 0) {
                if(canadianPostalCodeJavaLangBooleanFalse) {
                        // Bits 0x10 and 0x8 record the branch taken, but only in the local copy;
                        // nothing later in this method reads them.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // 4208: capitalized postal address text input, 2: number input
            canadianPostalCodeViewInputTypeInt2InputTypeTextFlagCap = ((canadianPostalCodeJavaLangBooleanFalse) ? (4208) : (2));
        }
        // Mask 0x6 covers an address change or a full rebind; with a null address every string
        // stays null and editable stays false.
        if ((dirtyFlags & 0x6L) != 0) {

                if (address != null) {
                    // read address.city
                    addressCity = address.getCity();
                    // read address.country
                    addressCountry = address.getCountry();
                    // read address.editable
                    addressEditable = address.isEditable();
                    // read address.postalCode
                    addressPostalCode = address.getPostalCode();
                    // read address.province
                    addressProvince = address.getProvince();
                    // read address.streetUnit
                    addressStreetUnit = address.getStreetUnit();
                    // read address.streetNumber
                    addressStreetNumber = address.getStreetNumber();
                    // read address.streetName
                    addressStreetName = address.getStreetName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityTextInputEditText, addressCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countryTextInputEditText, addressCountry);
            // With editable false, for example when the address is null, the delete button and all
            // seven input layouts are disabled.
            this.deleteButton.setEnabled(addressEditable);
            this.mboundView1.setEnabled(addressEditable);
            this.mboundView11.setEnabled(addressEditable);
            this.mboundView13.setEnabled(addressEditable);
            this.mboundView3.setEnabled(addressEditable);
            this.mboundView5.setEnabled(addressEditable);
            this.mboundView7.setEnabled(addressEditable);
            this.mboundView9.setEnabled(addressEditable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postalCodeTextInputEditText, addressPostalCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.provinceTextInputEditText, addressProvince);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.streetNumberTextInputEditText, addressStreetNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.streetTextInputEditText, addressStreetName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.streetUnitTextInputEditText, addressStreetUnit);
        }
        // The branding color is applied only on a full rebind (bit 0x4), never on a single
        // variable change, and a null color argument is passed.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            com.alsavia.ui.common.bindingadapter.BrandingColorBindingAdaptersKt.setOutlinedTextFieldColor(this.mboundView1, null);
            com.alsavia.ui.common.bindingadapter.BrandingColorBindingAdaptersKt.setOutlinedTextFieldColor(this.mboundView11, null);
            com.alsavia.ui.common.bindingadapter.BrandingColorBindingAdaptersKt.setOutlinedTextFieldColor(this.mboundView13, null);
            com.alsavia.ui.common.bindingadapter.BrandingColorBindingAdaptersKt.setOutlinedTextFieldColor(this.mboundView3, null);
            com.alsavia.ui.common.bindingadapter.BrandingColorBindingAdaptersKt.setOutlinedTextFieldColor(this.mboundView5, null);
            com.alsavia.ui.common.bindingadapter.BrandingColorBindingAdaptersKt.setOutlinedTextFieldColor(this.mboundView7, null);
            com.alsavia.ui.common.bindingadapter.BrandingColorBindingAdaptersKt.setOutlinedTextFieldColor(this.mboundView9, null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 3

            if(getBuildSdkInt() >= 3) {
                this.postalCodeTextInputEditText.setInputType(canadianPostalCodeViewInputTypeInt2InputTypeTextFlagCap);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
