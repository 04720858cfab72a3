/*
 * Gives typed access to a bottom_sheet's title, separator and content container, and offers
 * inflate and bind entry points for that layout. Each inflate overload reaches
 * ViewDataBinding.inflateInternal with this layout id, and each bind overload reaches
 * ViewDataBinding.bind. The variants without a component use DataBindingUtil's default one.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.alsavia.R;

/**
 * Binding for bottom_sheet: an optional title and separator above the content fragment container.
 */
public abstract class BottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView content;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView title;

  /**
   * The views arrive as content, separator, title, which is the reverse of their slot order in
   * BottomSheetBindingImpl. Any caller must follow this parameter order.
   */
  protected BottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView content, View separator, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.separator = separator;
    this.title = title;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the root view attached to root only when attachToRoot is true.
    return ViewDataBinding.<BottomSheetBinding>inflateInternal(inflater, R.layout.bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout parameters from XML are not applied by a
    // container.
    return ViewDataBinding.<BottomSheetBinding>inflateInternal(inflater, R.layout.bottom_sheet, null, false, component);
  }

  public static BottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // Holds only for a view inflated from bottom_sheet; any other layout fails the cast.
    return (BottomSheetBinding)bind(component, view, R.layout.bottom_sheet);
  }
}
