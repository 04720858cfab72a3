/*
 * Declares the binding for the listing info bar item layout. It holds three public view references
 * that a subclass constructor fills in. Static factories either inflate
 * R.layout.listing_info_bar_item or bind a view already inflated from it. Each overload without a
 * component argument forwards to a deprecated one, passing DataBindingUtil.getDefaultComponent().
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;
import com.alsavia.ui.common.component.AutoResizeTextView;

public abstract class ListingInfoBarItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView divider;

  @NonNull
  public final LinearLayoutCompat infoContainer;

  @NonNull
  public final AutoResizeTextView infoText;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The three views are stored as given and
   * must already be cast and non-null, as annotated.
   */
  protected ListingInfoBarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView divider, LinearLayoutCompat infoContainer, AutoResizeTextView infoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.infoContainer = infoContainer;
    this.infoText = infoText;
  }

  @NonNull
  public static ListingInfoBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. With a null root, nothing
    // is attached.
    return ViewDataBinding.<ListingInfoBarItemBinding>inflateInternal(inflater, R.layout.listing_info_bar_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListingInfoBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout params are applied to the
    // new root.
    return ViewDataBinding.<ListingInfoBarItemBinding>inflateInternal(inflater, R.layout.listing_info_bar_item, null, false, component);
  }

  public static ListingInfoBarItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListingInfoBarItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding built for R.layout.listing_info_bar_item being of this type.
    return (ListingInfoBarItemBinding)bind(component, view, R.layout.listing_info_bar_item);
  }
}
