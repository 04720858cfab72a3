/*
 * Exposes the FrameLayout background and the price label of the search_results_map_multipin_marker
 * layout as final fields. Static factories either inflate that layout, attached to a parent or
 * not, or wrap an already inflated view of it. Each factory ends in a base-class call keyed by the
 * layout id, and the concrete subclass fills both fields through the protected constructor.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;

public abstract class SearchResultsMapMultipinMarkerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout backgroundView;

  @NonNull
  public final TextView priceTextView;

  /**
   * Both views are stored as given; the subclass passes the layout root as backgroundView.
   */
  protected SearchResultsMapMultipinMarkerBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout backgroundView, TextView priceTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.priceTextView = priceTextView;
  }

  /**
   * Uses the default binding component. If attachToRoot is false, root only supplies layout
   * parameters for the new view.
   */
  @NonNull
  public static SearchResultsMapMultipinMarkerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form taking an explicit component. It inflates through the base class by layout id.
   */
  @NonNull
  @Deprecated
  public static SearchResultsMapMultipinMarkerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchResultsMapMultipinMarkerBinding>inflateInternal(inflater, R.layout.search_results_map_multipin_marker, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned view is detached and its root layout_ attributes are not
   * applied.
   */
  @NonNull
  public static SearchResultsMapMultipinMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component version of the parent-less inflate: null root and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static SearchResultsMapMultipinMarkerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SearchResultsMapMultipinMarkerBinding>inflateInternal(inflater, R.layout.search_results_map_multipin_marker, null, false, component);
  }

  /**
   * Wraps an existing multipin marker view using the default component.
   */
  public static SearchResultsMapMultipinMarkerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base class matches the view to a binding by layout id, and the result is cast here.
   */
  @Deprecated
  public static SearchResultsMapMultipinMarkerBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchResultsMapMultipinMarkerBinding)bind(component, view, R.layout.search_results_map_multipin_marker);
  }
}
