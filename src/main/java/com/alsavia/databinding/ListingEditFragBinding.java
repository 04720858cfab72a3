package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the listing_edit_frag layout, which holds no bound views or variables.
 */
public abstract class ListingEditFragBinding extends ViewDataBinding {

  protected ListingEditFragBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
