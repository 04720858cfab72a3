/*
 * Gives the calculator module layout, which has no public view fields, static inflate and bind
 * entry points that return this binding type. The non-deprecated overloads fill in
 * DataBindingUtil's default component and forward to the deprecated ones. Those call the base
 * inflateInternal or bind with R.layout.listing_info_module_calculator_frag.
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

public abstract class ListingInfoModuleCalculatorFragBinding extends ViewDataBinding {
  protected ListingInfoModuleCalculatorFragBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ListingInfoModuleCalculatorFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the new view to root; false only borrows root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoModuleCalculatorFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListingInfoModuleCalculatorFragBinding>inflateInternal(inflater, R.layout.listing_info_module_calculator_frag, root, attachToRoot, component);
  }

  @NonNull
  public static ListingInfoModuleCalculatorFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoModuleCalculatorFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and no attachment, so the inflated root receives no parent layout
    // parameters.
    return ViewDataBinding.<ListingInfoModuleCalculatorFragBinding>inflateInternal(inflater, R.layout.listing_info_module_calculator_frag, null, false, component);
  }

  /**
   * Wraps a view already inflated from the calculator layout.
   */
  public static ListingInfoModuleCalculatorFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListingInfoModuleCalculatorFragBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base result to this type for the caller.
    return (ListingInfoModuleCalculatorFragBinding)bind(component, view, R.layout.listing_info_module_calculator_frag);
  }
}
