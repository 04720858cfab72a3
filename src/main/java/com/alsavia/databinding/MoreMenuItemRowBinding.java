/*
 * Gives typed access to one more_menu_item_row: a divider view, an icon, a title and a value text
 * view. The inflate overloads create the row from the more_menu_item_row resource through
 * inflateInternal, and the bind overloads wrap a row view that is already inflated. Those without
 * a component argument use DataBindingUtil's default component. A concrete subclass supplies the
 * four views to the constructor, and the final fields never change after that.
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
 * Binding for more_menu_item_row: one row of the More menus and settings (divider, icon, title, value).
 */
public abstract class MoreMenuItemRowBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView valueTextView;

  /**
   * Views come in name order. Title and value are both TextViews, so swapping them would compile
   * and show each text in the other's place.
   */
  protected MoreMenuItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, ImageView iconImageView, TextView titleTextView, TextView valueTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.iconImageView = iconImageView;
    this.titleTextView = titleTextView;
    this.valueTextView = valueTextView;
  }

  /**
   * Passing a parent with attachToRoot false gives the row that parent's layout parameters without
   * adding it, so the caller must add the row.
   */
  @NonNull
  public static MoreMenuItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MoreMenuItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MoreMenuItemRowBinding>inflateInternal(inflater, R.layout.more_menu_item_row, root, attachToRoot, component);
  }

  @NonNull
  public static MoreMenuItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MoreMenuItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MoreMenuItemRowBinding>inflateInternal(inflater, R.layout.more_menu_item_row, null, false, component);
  }

  public static MoreMenuItemRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MoreMenuItemRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MoreMenuItemRowBinding)bind(component, view, R.layout.more_menu_item_row);
  }
}
