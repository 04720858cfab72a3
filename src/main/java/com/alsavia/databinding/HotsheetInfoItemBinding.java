package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the hotsheet_info_item layout, which holds no bound views or variables.
 */
public abstract class HotsheetInfoItemBinding extends ViewDataBinding {

  protected HotsheetInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
