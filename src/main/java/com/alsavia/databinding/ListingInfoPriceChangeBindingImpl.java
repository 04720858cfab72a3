/*
 * Concrete binding that shows a listing's previous price and its price change text. setListing
 * stores a ListingSummary and sets dirty bit 0x1; invalidateAll sets bit 0x2; each then requests a
 * rebind. executeBindings takes and clears the flags under the lock. It then calls the two price
 * adapters if either bit was set.
 */
package com.alsavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quanelor.data.listing.ListingSummary;
import com.alsavia.BR;
import com.alsavia.ui.common.bindingadapter.ListingPriceChangeBindingAdapterKt;
import com.alsavia.ui.common.component.ObliqueStrikeTextView;

public class ListingInfoPriceChangeBindingImpl extends ListingInfoPriceChangeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id map. The array has only three slots, one for each view whose tag is cleared
     * below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public ListingInfoPriceChangeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListingInfoPriceChangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // previousPriceTextView comes from slot 1, the root container from slot 0, and
        // priceChangeInfoTextView from slot 2.
        super(bindingComponent, root, 0
            , (ObliqueStrikeTextView) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            );
        // Clears the tags that were used to locate these three views.
        this.previousPriceTextView.setTag(null);
        this.priceChangeContainer.setTag(null);
        this.priceChangeInfoTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 from setListing becomes 0x2. Both bits
                // fall inside the 0x3 mask, so the adapters still run.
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
            // Only BR.listing is handled; its value is cast to ListingSummary. Other ids return
            // false.
            if (BR.listing == variableId) {
                setListing((ListingSummary) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setListing(@Nullable ListingSummary Listing) {
        this.mListing = Listing;
        synchronized(this) {
            // ORs in bit 0x1, so a pending invalidate bit is kept: for example, 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.listing are notified first. requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BR.listing);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means a setListing that arrives during the
        // adapter calls sets a fresh bit and gets its own rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so both adapters see the same summary, which may be null.
        ListingSummary listing = mListing;
        // The 0x3 mask covers both the listing bit and the invalidate bit. With flags of 0,
        // neither view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            ListingPriceChangeBindingAdapterKt.previousPrice(this.previousPriceTextView, listing);
            ListingPriceChangeBindingAdapterKt.priceChangeInfo(this.priceChangeInfoTextView, listing);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
