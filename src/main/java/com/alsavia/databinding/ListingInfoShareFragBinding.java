package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the listing_info_share_frag layout, which holds no bound views or variables.
 */
public abstract class ListingInfoShareFragBinding extends ViewDataBinding {

  protected ListingInfoShareFragBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
