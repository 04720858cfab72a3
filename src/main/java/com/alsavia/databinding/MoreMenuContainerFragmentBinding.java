/*
 * Gives typed access to the FrameLayout of more_menu_container_fragment and creates this binding.
 * The inflate overloads all reach inflateInternal with the more_menu_container_fragment layout id,
 * and the bind overloads reach the base lookup with the same id. Overloads without a component
 * argument fill in DataBindingUtil's default component.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;

/**
 * Binding for more_menu_container_fragment: the layout that holds the More tab's navigation host.
 */
public abstract class MoreMenuContainerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout moreMenuNavHostLayout;

  /**
   * The frame passed here is the layout's root view, so this field and the binding's root refer to
   * the same view.
   */
  protected MoreMenuContainerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout moreMenuNavHostLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreMenuNavHostLayout = moreMenuNavHostLayout;
  }

  @NonNull
  public static MoreMenuContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MoreMenuContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MoreMenuContainerFragmentBinding>inflateInternal(inflater, R.layout.more_menu_container_fragment, root, attachToRoot, component);
  }

  /**
   * Creates a detached instance, with no parent and attachToRoot false, using the default
   * component.
   */
  @NonNull
  public static MoreMenuContainerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MoreMenuContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MoreMenuContainerFragmentBinding>inflateInternal(inflater, R.layout.more_menu_container_fragment, null, false, component);
  }

  /**
   * Uses the default component to wrap a view already inflated from this layout.
   */
  public static MoreMenuContainerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MoreMenuContainerFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MoreMenuContainerFragmentBinding)bind(component, view, R.layout.more_menu_container_fragment);
  }
}
