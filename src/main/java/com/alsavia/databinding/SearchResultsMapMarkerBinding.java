/*
 * Exposes the background container, icon and price label of the search_results_map_marker layout
 * as final fields. It offers static ways to obtain them: inflate the layout fresh, with or without
 * a parent, or bind a view that was already inflated. Each path ends in a base-class call keyed by
 * the layout id, and the concrete subclass fills the fields through the protected constructor.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;

public abstract class SearchResultsMapMarkerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout backgroundView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView priceTextView;

  /**
   * The three views are stored in the order given; the subclass passes the layout root as
   * backgroundView.
   */
  protected SearchResultsMapMarkerBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout backgroundView, ImageView iconImageView, TextView priceTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.iconImageView = iconImageView;
    this.priceTextView = priceTextView;
  }

  /**
   * Uses the default binding component. If attachToRoot is true the marker view is added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static SearchResultsMapMarkerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes the component explicitly and inflates by layout id through the base
   * class.
   */
  @NonNull
  @Deprecated
  public static SearchResultsMapMarkerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchResultsMapMarkerBinding>inflateInternal(inflater, R.layout.search_results_map_marker, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout parameters, and the
   * view stays detached.
   */
  @NonNull
  public static SearchResultsMapMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit component, null parent and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static SearchResultsMapMarkerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SearchResultsMapMarkerBinding>inflateInternal(inflater, R.layout.search_results_map_marker, null, false, component);
  }

  /**
   * Reuses an already inflated marker view with the default component.
   */
  public static SearchResultsMapMarkerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id lets the base class choose the matching binding, and the result is cast to this
   * type.
   */
  @Deprecated
  public static SearchResultsMapMarkerBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchResultsMapMarkerBinding)bind(component, view, R.layout.search_results_map_marker);
  }
}
