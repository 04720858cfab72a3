package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the settings_frag layout, which holds no bound views or variables.
 */
public abstract class SettingsFragBinding extends ViewDataBinding {

  protected SettingsFragBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
