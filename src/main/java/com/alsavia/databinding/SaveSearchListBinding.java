package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the save_search_list layout, which holds no bound views or variables.
 */
public abstract class SaveSearchListBinding extends ViewDataBinding {

  protected SaveSearchListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
