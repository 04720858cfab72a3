package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the showing_request_select_date_item layout, which holds no bound views or variables.
 */
public abstract class ShowingRequestSelectDateItemBinding extends ViewDataBinding {

  protected ShowingRequestSelectDateItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
