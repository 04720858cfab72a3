package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the listing_info_module_open_house_list_row layout, which holds no bound views or variables.
 */
public abstract class ListingInfoModuleOpenHouseListRowBinding extends ViewDataBinding {

  protected ListingInfoModuleOpenHouseListRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
