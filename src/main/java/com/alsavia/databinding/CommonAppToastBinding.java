package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the common_app_toast layout, which holds no bound views or variables.
 */
public abstract class CommonAppToastBinding extends ViewDataBinding {

  protected CommonAppToastBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
