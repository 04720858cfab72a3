/*
 * Declares the binding for the listing photos layout. It holds five public view references, a
 * bindable view-model slot, and static factories. These either inflate
 * R.layout.listing_info_photos_frag or bind an already inflated view. The subclass implements
 * setViewModel, and getViewModel returns whatever was last stored there, starting as null.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;
import com.alsavia.ui.common.component.infiniteviewpager.InfiniteViewPager;
import com.alsavia.ui.listingInfo.ListingInfoViewModel;
import com.alsavia.ui.listingInfo.components.photolist.PhotoListViewHolder;
import com.alsavia.ui.listingsummary.banner.favorite.FavoriteBannerContainer;

public abstract class ListingInfoPhotosFragBinding extends ViewDataBinding {
  @NonNull
  public final FavoriteBannerContainer favoritesBanner;

  @NonNull
  public final TextView pageNumberTextView;

  @NonNull
  public final ConstraintLayout photoContainer;

  @NonNull
  public final InfiniteViewPager photosViewPager;

  @NonNull
  public final PhotoListViewHolder summaryPhotoLayout;

  @Bindable
  protected ListingInfoViewModel mViewModel;

  /**
   * Each view reference is assigned once here and cannot change afterwards, since the fields are
   * final.
   */
  protected ListingInfoPhotosFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FavoriteBannerContainer favoritesBanner, TextView pageNumberTextView,
      ConstraintLayout photoContainer, InfiniteViewPager photosViewPager,
      PhotoListViewHolder summaryPhotoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoritesBanner = favoritesBanner;
    this.pageNumberTextView = pageNumberTextView;
    this.photoContainer = photoContainer;
    this.photosViewPager = photosViewPager;
    this.summaryPhotoLayout = summaryPhotoLayout;
  }

  /**
   * Implemented by the subclass. null is accepted and clears the stored model.
   */
  public abstract void setViewModel(@Nullable ListingInfoViewModel viewModel);

  @Nullable
  public ListingInfoViewModel getViewModel() {
    // Returns null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static ListingInfoPhotosFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoPhotosFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. With a null root, nothing
    // is attached.
    return ViewDataBinding.<ListingInfoPhotosFragBinding>inflateInternal(inflater, R.layout.listing_info_photos_frag, root, attachToRoot, component);
  }

  @NonNull
  public static ListingInfoPhotosFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoPhotosFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout params apply.
    return ViewDataBinding.<ListingInfoPhotosFragBinding>inflateInternal(inflater, R.layout.listing_info_photos_frag, null, false, component);
  }

  public static ListingInfoPhotosFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListingInfoPhotosFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding built for R.layout.listing_info_photos_frag being of this
    // type.
    return (ListingInfoPhotosFragBinding)bind(component, view, R.layout.listing_info_photos_frag);
  }
}
