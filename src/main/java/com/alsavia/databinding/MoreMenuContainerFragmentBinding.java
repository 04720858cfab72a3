package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the more_menu_container_fragment layout, which holds no bound views or variables.
 */
public abstract class MoreMenuContainerFragmentBinding extends ViewDataBinding {

  protected MoreMenuContainerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
