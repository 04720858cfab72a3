/*
 * Exposes no views or fields of its own, only static factories that inflate
 * persistent_bottom_sheet or attach to an existing view tree. Overloads without a component fetch
 * DataBindingUtil.getDefaultComponent. They delegate to deprecated versions that call
 * ViewDataBinding.inflateInternal or bind with the layout id and cast the result.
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

public abstract class PersistentBottomSheetBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because this binding exposes no child views.
   */
  protected PersistentBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PersistentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PersistentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given it supplies layout parameters and, if attachToRoot is true, receives the
    // new view.
    return ViewDataBinding.<PersistentBottomSheetBinding>inflateInternal(inflater, R.layout.persistent_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static PersistentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PersistentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must add the returned root to a container.
    return ViewDataBinding.<PersistentBottomSheetBinding>inflateInternal(inflater, R.layout.persistent_bottom_sheet, null, false, component);
  }

  public static PersistentBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersistentBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from persistent_bottom_sheet.
    return (PersistentBottomSheetBinding)bind(component, view, R.layout.persistent_bottom_sheet);
  }
}
