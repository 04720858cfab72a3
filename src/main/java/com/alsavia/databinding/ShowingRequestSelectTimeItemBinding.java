package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the showing_request_select_time_item layout, which holds no bound views or variables.
 */
public abstract class ShowingRequestSelectTimeItemBinding extends ViewDataBinding {

  protected ShowingRequestSelectTimeItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
