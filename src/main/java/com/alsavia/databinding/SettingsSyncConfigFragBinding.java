package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the settings_sync_config_frag layout, which holds no bound views or variables.
 */
public abstract class SettingsSyncConfigFragBinding extends ViewDataBinding {

  protected SettingsSyncConfigFragBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
