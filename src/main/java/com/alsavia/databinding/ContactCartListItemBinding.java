package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the contact_cart_list_item layout, which holds no bound views or variables.
 */
public abstract class ContactCartListItemBinding extends ViewDataBinding {

  protected ContactCartListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
