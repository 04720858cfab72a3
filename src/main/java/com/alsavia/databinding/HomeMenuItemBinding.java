package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the home_menu_item layout, which holds no bound views or variables.
 */
public abstract class HomeMenuItemBinding extends ViewDataBinding {

  protected HomeMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
