/*
 * Exposes the RecyclerView of the home_menu_recyclerview layout and the static factories that
 * create or attach its binding. The home menu bindings that include this layout hold it as a field
 * and pass their lifecycle owner and invalidations down to it. Callers that inflate it alone use
 * inflate, and callers holding an existing view use bind.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.R;

/**
 * Binding for home_menu_recyclerview, the home menu's item grid, included by the home menu screens.
 */
public abstract class HomeMenuRecyclerviewBinding extends ViewDataBinding {
  /**
   * Found by id during mapping; the binding writes nothing to it.
   */
  @NonNull
  public final RecyclerView menuRecyclerView;

  protected HomeMenuRecyclerviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView menuRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuRecyclerView = menuRecyclerView;
  }

  @NonNull
  public static HomeMenuRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeMenuRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return ViewDataBinding.<HomeMenuRecyclerviewBinding>inflateInternal(inflater, R.layout.home_menu_recyclerview, root, attachToRoot, component);
  }

  @NonNull
  public static HomeMenuRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeMenuRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is returned detached.
    return ViewDataBinding.<HomeMenuRecyclerviewBinding>inflateInternal(inflater, R.layout.home_menu_recyclerview, null, false, component);
  }

  public static HomeMenuRecyclerviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeMenuRecyclerviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for an existing view of this layout and narrows it to this type.
    return (HomeMenuRecyclerviewBinding)bind(component, view, R.layout.home_menu_recyclerview);
  }
}
