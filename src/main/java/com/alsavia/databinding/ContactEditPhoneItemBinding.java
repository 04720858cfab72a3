package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the contact_edit_phone_item layout, which holds no bound views or variables.
 */
public abstract class ContactEditPhoneItemBinding extends ViewDataBinding {

  protected ContactEditPhoneItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
