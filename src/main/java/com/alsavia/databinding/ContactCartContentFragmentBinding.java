package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the contact_cart_content_fragment layout, which holds no bound views or variables.
 */
public abstract class ContactCartContentFragmentBinding extends ViewDataBinding {

  protected ContactCartContentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
