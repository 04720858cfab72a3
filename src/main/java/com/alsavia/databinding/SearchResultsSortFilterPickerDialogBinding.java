/*
 * Exposes the two NumberPicker views of the search_results_sort_filter_picker_dialog layout, one
 * for the sort field and one for its direction, as final fields. Static factories inflate the
 * layout, with or without a parent, or bind a view already inflated from it. Each path ends in a
 * base-class call keyed by the layout id. The concrete subclass sets both pickers through the
 * protected constructor.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;

public abstract class SearchResultsSortFilterPickerDialogBinding extends ViewDataBinding {
  @NonNull
  public final NumberPicker sortFilterDirectionPicker;

  @NonNull
  public final NumberPicker sortFilterPicker;

  /**
   * The direction picker is the first argument and the sort picker the second. The subclass must
   * pass them in this order, whatever their slots in the view array.
   */
  protected SearchResultsSortFilterPickerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, NumberPicker sortFilterDirectionPicker, NumberPicker sortFilterPicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sortFilterDirectionPicker = sortFilterDirectionPicker;
    this.sortFilterPicker = sortFilterPicker;
  }

  /**
   * Forwards with the default binding component. When attachToRoot is true the dialog content is
   * added to root.
   */
  @NonNull
  public static SearchResultsSortFilterPickerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form taking the component explicitly, which inflates by layout id through the base
   * class.
   */
  @NonNull
  @Deprecated
  public static SearchResultsSortFilterPickerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchResultsSortFilterPickerDialogBinding>inflateInternal(inflater, R.layout.search_results_sort_filter_picker_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, which suits content that is handed to a dialog rather than added to a
   * parent here.
   */
  @NonNull
  public static SearchResultsSortFilterPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component version of the parent-less inflate: null root and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static SearchResultsSortFilterPickerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SearchResultsSortFilterPickerDialogBinding>inflateInternal(inflater, R.layout.search_results_sort_filter_picker_dialog, null, false, component);
  }

  /**
   * Binds an existing view of this layout with the default component.
   */
  public static SearchResultsSortFilterPickerDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base class resolves the binding from the layout id, and the result is cast to this type.
   */
  @Deprecated
  public static SearchResultsSortFilterPickerDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchResultsSortFilterPickerDialogBinding)bind(component, view, R.layout.search_results_sort_filter_picker_dialog);
  }
}
