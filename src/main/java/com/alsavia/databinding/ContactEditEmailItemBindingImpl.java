/*
 * Binds one Email item into an outlined text field: the email's value becomes the edit text's
 * content, its editable flag enables or disables the field, and the root layout gets the branding
 * outline color. Setters and invalidateAll only set bits in mDirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits under the lock and pushes the values to the
 * views.
 */
package com.alsavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsavia.BR;

public class ContactEditEmailItemBindingImpl extends ContactEditEmailItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView0;

    public ContactEditEmailItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array from the inflated tree: slot 0 is the root
        // TextInputLayout and slot 1 the edit text, which the private constructor casts in that
        // order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ContactEditEmailItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            );
        this.emailTextInputEditText.setTag(null);
        this.mboundView0 = (com.google.android.material.textfield.TextInputLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced with 0x2 rather than ORed. This bit makes the next
                // executeBindings run every block, including the color adapter, which no other bit
                // triggers.
                mDirtyFlags = 0x2L;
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
        if (BR.email == variableId) {
            setEmail((com.quanelor.data.common.Email) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEmail(@Nullable com.quanelor.data.common.Email Email) {
        this.mEmail = Email;
        synchronized(this) {
            // Bit 0x1 marks only the email as stale, so the next pass refreshes text and enabled
            // state but skips the color block, which needs 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.email);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a change inside an Email does not rebind; a new
        // email has to go through setEmail.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen inside one lock, so a setEmail that races with
            // this pass sets a fresh bit that the next pass will see.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String emailValue = null;
        boolean emailIsEditable = false;
        com.quanelor.data.common.Email email = mEmail;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null email both values keep their defaults, so the field shows no text
                // and is disabled.
                if (email != null) {
                    // read email.isEditable
                    emailIsEditable = email.isEditable();
                    // read email.value
                    emailValue = email.getValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailTextInputEditText, emailValue);
            this.emailTextInputEditText.setEnabled(emailIsEditable);
        }
        // Right after construction the flags are 0x2. Both 0x2 & 0x3 and 0x2 & 0x2 are nonzero, so
        // every view is set. After only a setEmail the flags are 0x1, so this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            com.alsavia.ui.common.bindingadapter.BrandingColorBindingAdaptersKt.setOutlinedTextFieldColor(this.mboundView0, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): email
        flag 1 (0x2L): null
    flag mapping end*/
}
