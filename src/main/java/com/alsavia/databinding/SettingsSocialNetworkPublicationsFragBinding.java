package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the settings_social_network_publications_frag layout, which holds no bound views or variables.
 */
public abstract class SettingsSocialNetworkPublicationsFragBinding extends ViewDataBinding {

  protected SettingsSocialNetworkPublicationsFragBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
