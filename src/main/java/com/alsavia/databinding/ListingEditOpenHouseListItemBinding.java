package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the listing_edit_open_house_list_item layout, which holds no bound views or variables.
 */
public abstract class ListingEditOpenHouseListItemBinding extends ViewDataBinding {

  protected ListingEditOpenHouseListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
