package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the contact_edit_important_date_item layout, which holds no bound views or variables.
 */
public abstract class ContactEditImportantDateItemBinding extends ViewDataBinding {

  protected ContactEditImportantDateItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
