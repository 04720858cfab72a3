package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the main_activity layout, which holds no bound views or variables.
 */
public abstract class MainActivityBinding extends ViewDataBinding {

  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
