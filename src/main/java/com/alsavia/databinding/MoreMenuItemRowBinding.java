package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the more_menu_item_row layout, which holds no bound views or variables.
 */
public abstract class MoreMenuItemRowBinding extends ViewDataBinding {

  protected MoreMenuItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
