/*
 * Exposes the layout's image view and two text views as typed fields and provides static factories
 * for inflating R.layout.view_tour_fragment_item or binding an existing root of it. Each inflate
 * path ends in inflateInternal and each bind path in ViewDataBinding.bind, both with that layout
 * id. The shorter overloads supply DataBindingUtil's default component.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;

/**
 * Binding for view_tour_fragment_item: one page of a tour (image, title, text).
 */
public abstract class ViewTourFragmentItemBinding extends ViewDataBinding {
  /**
   * Each of the three views is set once in the constructor and never reassigned.
   */
  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Fields are taken in the order content, image, title; a subclass must pass its views in this
   * order.
   */
  protected ViewTourFragmentItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView contentTextView, ImageView imageView, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTextView = contentTextView;
    this.imageView = imageView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static ViewTourFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTourFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated view; when attachToRoot is true the view is
    // also added to it.
    return ViewDataBinding.<ViewTourFragmentItemBinding>inflateInternal(inflater, R.layout.view_tour_fragment_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTourFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTourFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attachToRoot return a detached root.
    return ViewDataBinding.<ViewTourFragmentItemBinding>inflateInternal(inflater, R.layout.view_tour_fragment_item, null, false, component);
  }

  public static ViewTourFragmentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTourFragmentItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of a view_tour_fragment_item layout, since that layout
    // id selects the binding that is built.
    return (ViewTourFragmentItemBinding)bind(component, view, R.layout.view_tour_fragment_item);
  }
}
