/*
 * Gives typed access to the layout's button and ViewPager2 and offers static factories that either
 * inflate R.layout.view_tour_fragment or bind an already inflated root of it. Inflating ends in
 * ViewDataBinding.inflateInternal and binding in ViewDataBinding.bind. The non-deprecated
 * overloads only fill in DataBindingUtil's default component and delegate to the deprecated ones
 * that take a component explicitly.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;

/**
 * Binding for view_tour_fragment: the tour's pages and its button.
 */
public abstract class ViewTourFragmentBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the subclass's mapped views.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameter order is button then pager; a subclass must pass its views in this order.
   */
  protected ViewTourFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ViewTourFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTourFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewTourFragmentBinding>inflateInternal(inflater, R.layout.view_tour_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTourFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTourFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflated root gets no layout params from a container and is returned
    // unattached.
    return ViewDataBinding.<ViewTourFragmentBinding>inflateInternal(inflater, R.layout.view_tour_fragment, null, false, component);
  }

  public static ViewTourFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTourFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of a view_tour_fragment layout, since that layout id
    // selects the binding that is built.
    return (ViewTourFragmentBinding)bind(component, view, R.layout.view_tour_fragment);
  }
}
