package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the contact_cart_list_frag layout, which holds no bound views or variables.
 */
public abstract class ContactCartListFragBinding extends ViewDataBinding {

  protected ContactCartListFragBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
