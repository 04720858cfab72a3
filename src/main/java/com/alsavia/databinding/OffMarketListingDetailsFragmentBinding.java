/*
 * Gives typed access to a title TextView and a TableLayout from
 * off_market_listing_details_fragment, along with static factories that produce this binding. The
 * plain inflate and bind overloads look up the default component. They forward to deprecated
 * overloads taking a component, which call inflateInternal or bind with the layout id. The
 * subclass fills the fields once through the protected constructor.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;

public abstract class OffMarketListingDetailsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TableLayout detailsTableLayout;

  @NonNull
  public final TextView tableTitleTextView;

  /**
   * Stores each view as given; the subclass passes them in this parameter order, table first and
   * title second.
   */
  protected OffMarketListingDetailsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TableLayout detailsTableLayout, TextView tableTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsTableLayout = detailsTableLayout;
    this.tableTitleTextView = tableTitleTextView;
  }

  @NonNull
  public static OffMarketListingDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fetches the default component on every call rather than keeping it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OffMarketListingDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OffMarketListingDetailsFragmentBinding>inflateInternal(inflater, R.layout.off_market_listing_details_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static OffMarketListingDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OffMarketListingDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the inflated root stays detached until the caller adds
    // it.
    return ViewDataBinding.<OffMarketListingDetailsFragmentBinding>inflateInternal(inflater, R.layout.off_market_listing_details_fragment, null, false, component);
  }

  /**
   * Binds to an existing view tree instead of inflating a new one.
   */
  public static OffMarketListingDetailsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OffMarketListingDetailsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is only valid when the view came from off_market_listing_details_fragment.
    return (OffMarketListingDetailsFragmentBinding)bind(component, view, R.layout.off_market_listing_details_fragment);
  }
}
