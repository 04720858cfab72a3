/*
 * Concrete binding for the photos layout. It finds the root photo container and four views by id,
 * passes them to the superclass, and keeps a dirty-flag word. The viewModel variable is accepted
 * through setVariable and stored by setViewModel. No view is updated from it here, so
 * executeBindings only clears the flags. invalidateAll uses bit 0x2.
 */
package com.alsavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsavia.BR;
import com.alsavia.R;
import com.alsavia.ui.common.component.infiniteviewpager.InfiniteViewPager;
import com.alsavia.ui.listingInfo.ListingInfoViewModel;
import com.alsavia.ui.listingInfo.components.photolist.PhotoListViewHolder;
import com.alsavia.ui.listingsummary.banner.favorite.FavoriteBannerContainer;

public class ListingInfoPhotosFragBindingImpl extends ListingInfoPhotosFragBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root photoContainer, so the four ids take slots 1 through 4.
        sViewsWithIds.put(R.id.photosViewPager, 1);
        sViewsWithIds.put(R.id.summaryPhotoLayout, 2);
        sViewsWithIds.put(R.id.favoritesBanner, 3);
        sViewsWithIds.put(R.id.pageNumberTextView, 4);
    }

    public ListingInfoPhotosFragBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListingInfoPhotosFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is favoritesBanner, pageNumberTextView, photoContainer,
        // photosViewPager, summaryPhotoLayout, which reads slots 3, 4, 0, 1, 2.
        super(bindingComponent, root, 0
            , (FavoriteBannerContainer) bindings[3]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (InfiniteViewPager) bindings[1]
            , (PhotoListViewHolder) bindings[2]
            );
        this.photoContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced. The nonzero value
                // then marks one pending rebind.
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
            // For BR.viewModel, the value is cast, so an object of another type throws
            // ClassCastException. Any other id returns false and stores nothing.
            if (BR.viewModel == variableId) {
                setViewModel((ListingInfoViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ListingInfoViewModel ViewModel) {
        // Stores the reference that getViewModel returns.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every flag under the lock. No bound expressions follow.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
