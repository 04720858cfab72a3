/*
 * Declares the binding for the listing summary container layout, which exposes no views or
 * variables. It holds only static factories that inflate
 * R.layout.listing_info_summary_container_frag or bind an already inflated view. Overloads without
 * a component argument pass DataBindingUtil's default component to their deprecated counterparts.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;

public abstract class ListingInfoSummaryContainerFragBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding; the subclass supplies the local field count.
   */
  protected ListingInfoSummaryContainerFragBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ListingInfoSummaryContainerFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoSummaryContainerFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. With a null root, nothing
    // is attached.
    return ViewDataBinding.<ListingInfoSummaryContainerFragBinding>inflateInternal(inflater, R.layout.listing_info_summary_container_frag, root, attachToRoot, component);
  }

  @NonNull
  public static ListingInfoSummaryContainerFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoSummaryContainerFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout params apply.
    return ViewDataBinding.<ListingInfoSummaryContainerFragBinding>inflateInternal(inflater, R.layout.listing_info_summary_container_frag, null, false, component);
  }

  public static ListingInfoSummaryContainerFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListingInfoSummaryContainerFragBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding built for R.layout.listing_info_summary_container_frag being
    // of this type.
    return (ListingInfoSummaryContainerFragBinding)bind(component, view, R.layout.listing_info_summary_container_frag);
  }
}
