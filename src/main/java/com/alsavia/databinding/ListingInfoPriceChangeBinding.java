/*
 * Declares the binding for the listing price change layout. It holds three public views, a
 * bindable ListingSummary, and static factories that inflate R.layout.listing_info_price_change or
 * bind an existing view. The subclass's setListing stores the summary and schedules the rebind
 * that fills the two text views from it.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanelor.data.listing.ListingSummary;
import com.alsavia.R;
import com.alsavia.ui.common.component.ObliqueStrikeTextView;

public abstract class ListingInfoPriceChangeBinding extends ViewDataBinding {
  @NonNull
  public final ObliqueStrikeTextView previousPriceTextView;

  @NonNull
  public final LinearLayout priceChangeContainer;

  @NonNull
  public final TextView priceChangeInfoTextView;

  /**
   * Exposed as BR.listing. It is null until setListing runs and is passed to the adapters as is
   * when the views refresh.
   */
  @Bindable
  protected ListingSummary mListing;

  /**
   * Stores the three views as given; they must already be cast and non-null, as annotated.
   */
  protected ListingInfoPriceChangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ObliqueStrikeTextView previousPriceTextView, LinearLayout priceChangeContainer,
      TextView priceChangeInfoTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previousPriceTextView = previousPriceTextView;
    this.priceChangeContainer = priceChangeContainer;
    this.priceChangeInfoTextView = priceChangeInfoTextView;
  }

  /**
   * Implemented by the subclass, which also marks the binding dirty. null is accepted.
   */
  public abstract void setListing(@Nullable ListingSummary listing);

  @Nullable
  public ListingSummary getListing() {
    // Returns null until setListing has been called.
    return mListing;
  }

  @NonNull
  public static ListingInfoPriceChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoPriceChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. With a null root, nothing
    // is attached.
    return ViewDataBinding.<ListingInfoPriceChangeBinding>inflateInternal(inflater, R.layout.listing_info_price_change, root, attachToRoot, component);
  }

  @NonNull
  public static ListingInfoPriceChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoPriceChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout params apply.
    return ViewDataBinding.<ListingInfoPriceChangeBinding>inflateInternal(inflater, R.layout.listing_info_price_change, null, false, component);
  }

  public static ListingInfoPriceChangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListingInfoPriceChangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding built for R.layout.listing_info_price_change being of this
    // type.
    return (ListingInfoPriceChangeBinding)bind(component, view, R.layout.listing_info_price_change);
  }
}
