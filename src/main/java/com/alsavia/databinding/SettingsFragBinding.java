/*
 * Declares the binding type for the settings_frag layout and the static ways to obtain one, by
 * inflating the layout or binding an existing view. Each overload without a component forwards to
 * its deprecated twin with DataBindingUtil's default component. Those twins reach the library's
 * inflateInternal or bind with R.layout.settings_frag.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;

/**
 * Binding for settings_frag: the rows of the agent's settings.
 */
public abstract class SettingsFragBinding extends ViewDataBinding {
  /**
   * The LinearLayout found under R.id.itemsLayout, exposed to callers of the binding.
   */
  @NonNull
  public final LinearLayout itemsLayout;

  protected SettingsFragBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout itemsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemsLayout = itemsLayout;
  }

  @NonNull
  public static SettingsFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated views are added to root; the returned binding still
    // wraps the layout's own root view.
    return ViewDataBinding.<SettingsFragBinding>inflateInternal(inflater, R.layout.settings_frag, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false inflates the layout detached from any view.
    return ViewDataBinding.<SettingsFragBinding>inflateInternal(inflater, R.layout.settings_frag, null, false, component);
  }

  public static SettingsFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsFragBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from settings_frag.
    return (SettingsFragBinding)bind(component, view, R.layout.settings_frag);
  }
}
