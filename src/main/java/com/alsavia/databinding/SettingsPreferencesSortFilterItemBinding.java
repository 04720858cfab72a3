package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the settings_preferences_sort_filter_item layout, which holds no bound views or variables.
 */
public abstract class SettingsPreferencesSortFilterItemBinding extends ViewDataBinding {

  protected SettingsPreferencesSortFilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
