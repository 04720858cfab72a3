package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the listing_info_matrix_edit_fragment layout, which holds no bound views or variables.
 */
public abstract class ListingInfoMatrixEditFragmentBinding extends ViewDataBinding {

  protected ListingInfoMatrixEditFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
