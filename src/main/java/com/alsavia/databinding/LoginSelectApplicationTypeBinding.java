package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the login_select_application_type layout, which holds no bound views or variables.
 */
public abstract class LoginSelectApplicationTypeBinding extends ViewDataBinding {

  protected LoginSelectApplicationTypeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
