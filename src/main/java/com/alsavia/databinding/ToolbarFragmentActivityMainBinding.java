package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the toolbar_fragment_activity_main layout, which holds no bound views or variables.
 */
public abstract class ToolbarFragmentActivityMainBinding extends ViewDataBinding {

  protected ToolbarFragmentActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
