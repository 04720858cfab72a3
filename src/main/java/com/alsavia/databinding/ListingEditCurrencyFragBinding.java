package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the listing_edit_currency_frag layout, which holds no bound views or variables.
 */
public abstract class ListingEditCurrencyFragBinding extends ViewDataBinding {

  protected ListingEditCurrencyFragBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
