package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the login_with_code layout, which holds no bound views or variables.
 */
public abstract class LoginWithCodeBinding extends ViewDataBinding {

  protected LoginWithCodeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
