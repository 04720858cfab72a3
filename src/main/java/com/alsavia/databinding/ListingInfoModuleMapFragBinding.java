package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the listing_info_module_map_frag layout, which holds no bound views or variables.
 */
public abstract class ListingInfoModuleMapFragBinding extends ViewDataBinding {

  protected ListingInfoModuleMapFragBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
