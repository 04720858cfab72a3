package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the calculator_frag layout, which holds no bound views or variables.
 */
public abstract class CalculatorFragBinding extends ViewDataBinding {

  protected CalculatorFragBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
