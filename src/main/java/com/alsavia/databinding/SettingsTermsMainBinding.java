package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the settings_terms_main layout, which holds no bound views or variables.
 */
public abstract class SettingsTermsMainBinding extends ViewDataBinding {

  protected SettingsTermsMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
