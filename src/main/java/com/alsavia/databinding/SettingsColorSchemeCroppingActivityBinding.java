package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the settings_color_scheme_cropping_activity layout, which holds no bound views or variables.
 */
public abstract class SettingsColorSchemeCroppingActivityBinding extends ViewDataBinding {

  protected SettingsColorSchemeCroppingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
