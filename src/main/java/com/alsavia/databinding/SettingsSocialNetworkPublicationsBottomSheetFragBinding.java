package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the settings_social_network_publications_bottom_sheet_frag layout, which holds no bound views or variables.
 */
public abstract class SettingsSocialNetworkPublicationsBottomSheetFragBinding extends ViewDataBinding {

  protected SettingsSocialNetworkPublicationsBottomSheetFragBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
