package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the hotsheet_fragment layout, which holds no bound views or variables.
 */
public abstract class HotsheetFragmentBinding extends ViewDataBinding {

  protected HotsheetFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
