package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the listing_info_module_container_frag layout, which holds no bound views or variables.
 */
public abstract class ListingInfoModuleContainerFragBinding extends ViewDataBinding {

  protected ListingInfoModuleContainerFragBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
