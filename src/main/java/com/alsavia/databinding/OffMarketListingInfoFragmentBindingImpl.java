/*
 * Concrete binding for the off-market listing info layout: it maps the layout's views into the
 * base-class fields and drives the MLS listing button from the view model's listings LiveData.
 * Setting the view model sets dirty bit 0x2, a change in the observed listings sets 0x1, and
 * invalidateAll sets 0x4; each of these requests a rebind. executeBindings then takes and clears
 * the bits under the lock and recomputes the button's enabled state and label whenever any of the
 * three bits is set. The accent colour is applied only when the full-refresh bit 0x4 is present.
 */
package com.alsavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;

import com.alsavia.BR;
import com.alsavia.R;

public class OffMarketListingInfoFragmentBindingImpl extends OffMarketListingInfoFragmentBinding  {

    /**
     * This layout includes no other layouts, so it stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 and 1, the root scroll view
        // and the MLS button, are absent because they are found by binding tags, which the
        // constructor clears afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.offMarketListingDetailsLayout, 2);
        sViewsWithIds.put(R.id.photoContainer, 3);
        sViewsWithIds.put(R.id.photoView, 4);
        sViewsWithIds.put(R.id.addressTextView, 5);
        sViewsWithIds.put(R.id.salePriceTextView, 6);
        sViewsWithIds.put(R.id.moreInfoTextView, 7);
        sViewsWithIds.put(R.id.ownerInfoFragment, 8);
        sViewsWithIds.put(R.id.locationInfoFragment, 9);
        sViewsWithIds.put(R.id.taxInfoFragment, 10);
        sViewsWithIds.put(R.id.specialAssessmentInfoFragment, 11);
        sViewsWithIds.put(R.id.characteristicInfoFragment, 12);
        sViewsWithIds.put(R.id.sellScoreFragment, 13);
        sViewsWithIds.put(R.id.estimatedValueInfoFragment, 14);
        sViewsWithIds.put(R.id.marketSaleInfoFragment, 15);
        sViewsWithIds.put(R.id.mortgageInfoFragment, 16);
        sViewsWithIds.put(R.id.saleHistoryInfoFragment, 17);
        sViewsWithIds.put(R.id.mortgageHistoryInfoFragment, 18);
        sViewsWithIds.put(R.id.unavailableTextView, 19);
        sViewsWithIds.put(R.id.progressBar, 20);
    }

    public OffMarketListingInfoFragmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root plus the 20 indexed views, covering indices 0 to 20 as read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private OffMarketListingInfoFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, the listings LiveData, which executeBindings
        // registers as field 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (FragmentContainerView) bindings[12]
            , (FragmentContainerView) bindings[14]
            , (FragmentContainerView) bindings[9]
            , (FragmentContainerView) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (FragmentContainerView) bindings[18]
            , (FragmentContainerView) bindings[16]
            , (android.widget.LinearLayout) bindings[2]
            , (FragmentContainerView) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.alsavia.ui.common.component.AppProgressBar) bindings[20]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (FragmentContainerView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (FragmentContainerView) bindings[13]
            , (FragmentContainerView) bindings[11]
            , (FragmentContainerView) bindings[10]
            , (android.widget.TextView) bindings[19]
            );
        // Clears the tags that were only needed to locate these views during mapping.
        this.mlsListingButton.setTag(null);
        this.rootScrollView.setTag(null);
        // Tags the root with this binding so that a later lookup on the same view returns it.
        setRootTag(root);
        // Schedules the first pass so the button reflects the initial state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 instead of OR-ing it in. The bit has no source variable and marks a
                // full refresh, which passes the 0x7 checks in executeBindings and also applies
                // the accent colour.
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
        // Only the view-model variable is recognised; any other id returns false so the caller
        // knows nothing was applied.
        if (BR.offMarketMlsListingInfoViewModel == variableId) {
            setOffMarketMlsListingInfoViewModel((com.alsavia.ui.offmarketlisting.OffMarketMlsListingInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOffMarketMlsListingInfoViewModel(@Nullable com.alsavia.ui.offmarketlisting.OffMarketMlsListingInfoViewModel OffMarketMlsListingInfoViewModel) {
        this.mOffMarketMlsListingInfoViewModel = OffMarketMlsListingInfoViewModel;
        synchronized(this) {
            // Bit 0x2 records that the view-model reference changed, so the next pass re-reads its
            // listings.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding's bindable property before the rebind runs.
        notifyPropertyChanged(BR.offMarketMlsListingInfoViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the LiveData registered by updateLiveDataRegistration(0, ...) in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeOffMarketMlsListingInfoViewModelListings((androidx.lifecycle.LiveData<java.util.List<com.quanelor.data.listing.ListingSummary>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOffMarketMlsListingInfoViewModelListings(androidx.lifecycle.LiveData<java.util.List<com.quanelor.data.listing.ListingSummary>> OffMarketMlsListingInfoViewModelListings, int fieldId) {
        // LiveData changes arrive as BR._all. Setting 0x1 makes the next pass re-read the list,
        // and returning true tells the base class to request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and resets them under the lock, so bits set while the views
        // are updating are kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.List<com.quanelor.data.listing.ListingSummary>> offMarketMlsListingInfoViewModelListings = null;
        java.lang.String mlsButtonLabel = null;
        com.alsavia.ui.offmarketlisting.OffMarketMlsListingInfoViewModel offMarketMlsListingInfoViewModel = mOffMarketMlsListingInfoViewModel;
        java.util.List<com.quanelor.data.listing.ListingSummary> offMarketMlsListingInfoViewModelListingsGetValue = null;
        int offMarketMlsListingInfoViewModelListingsGetValueSize = 0;
        boolean offMarketMlsListingInfoViewModelListingsGetValueSizeEqual0 = false;
        boolean offMarketMlsListingInfoViewModelListingsGetValueSizeEqual0Nullable = false;

        // 0x7 combines listings changed, view model changed and full refresh; any one of these
        // means the button has to be recomputed.
        if ((dirtyFlags & 0x7L) != 0) {



                if (offMarketMlsListingInfoViewModel != null) {
                    // read offMarketMlsListingInfoViewModel.listings
                    offMarketMlsListingInfoViewModelListings = offMarketMlsListingInfoViewModel.getListings();
                }
                // Swaps the observer in slot 0 to the current LiveData. Passing null unregisters
                // the previous one, so replacing or clearing the view model stops updates from the
                // old list.
                updateLiveDataRegistration(0, offMarketMlsListingInfoViewModelListings);


                if (offMarketMlsListingInfoViewModelListings != null) {
                    // read offMarketMlsListingInfoViewModel.listings.getValue()
                    offMarketMlsListingInfoViewModelListingsGetValue = offMarketMlsListingInfoViewModelListings.getValue();
                }


                // A null view model, a null LiveData or a null value all leave the size at 0. For
                // example, a list of 3 gives size 3, so the button is enabled and its label shows
                // 3; with no list the size is 0, the button is disabled and the label shows 0.
                if (offMarketMlsListingInfoViewModelListingsGetValue != null) {
                    // read offMarketMlsListingInfoViewModel.listings.getValue().size()
                    offMarketMlsListingInfoViewModelListingsGetValueSize = offMarketMlsListingInfoViewModelListingsGetValue.size();
                }
                // read offMarketMlsListingInfoViewModel.listings.getValue().size() == 0
            offMarketMlsListingInfoViewModelListingsGetValueSizeEqual0 = (offMarketMlsListingInfoViewModelListingsGetValueSize) == (0);
            if((dirtyFlags & 0x7L) != 0) {
                if(offMarketMlsListingInfoViewModelListingsGetValueSizeEqual0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // The enabled flag is the negation of the size-zero test, so the button is enabled
            // only when at least one listing exists.
            if ((dirtyFlags & 0x7L) != 0) {
                    // read !(offMarketMlsListingInfoViewModel.listings.getValue().size() == 0)
                    offMarketMlsListingInfoViewModelListingsGetValueSizeEqual0Nullable = !offMarketMlsListingInfoViewModelListingsGetValueSizeEqual0;
            }


                // read @string/off_market_view_mls_listing offMarketMlsListingInfoViewModel.listings.getValue().size()
                mlsButtonLabel = java.lang.String.format(mlsListingButton.getResources().getString(R.string.off_market_view_mls_listing), offMarketMlsListingInfoViewModelListingsGetValueSize);
        }

        // The label is the off_market_view_mls_listing resource string with the size filled into
        // its format placeholder, and it is recomputed on the same bits as the enabled state.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mlsListingButton.setEnabled(offMarketMlsListingInfoViewModelListingsGetValueSizeEqual0Nullable);
            TextViewBindingAdapter.setText(this.mlsListingButton, mlsButtonLabel);
        }
        // Only the full-refresh bit reaches this, so the colour is set on the first bind and after
        // invalidateAll, not on every change to the listings.
        if ((dirtyFlags & 0x4L) != 0) {

            com.alsavia.ui.common.bindingadapter.BrandingColorBindingAdaptersKt.setButtonColor(this.mlsListingButton, com.quanelor.data.AppColorTheme.ACCENT);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): offMarketMlsListingInfoViewModel.listings
        flag 1 (0x2L): offMarketMlsListingInfoViewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): offMarketMlsListingInfoViewModel.listings.getValue().size() == 0 is false
        flag 4 (0x10L): offMarketMlsListingInfoViewModel.listings.getValue().size() == 0 is true
    flag mapping end*/
}
