package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the external_sso_login_fragment layout, which holds no bound views or variables.
 */
public abstract class ExternalSsoLoginFragmentBinding extends ViewDataBinding {

  protected ExternalSsoLoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
