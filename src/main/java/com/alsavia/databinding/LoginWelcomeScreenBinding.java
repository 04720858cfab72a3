package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the login_welcome_screen layout, which holds no bound views or variables.
 */
public abstract class LoginWelcomeScreenBinding extends ViewDataBinding {

  protected LoginWelcomeScreenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
