package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the login_app_min_version_error layout, which holds no bound views or variables.
 */
public abstract class LoginAppMinVersionErrorBinding extends ViewDataBinding {

  protected LoginAppMinVersionErrorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
