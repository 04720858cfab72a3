package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the login_network_problem layout, which holds no bound views or variables.
 */
public abstract class LoginNetworkProblemBinding extends ViewDataBinding {

  protected LoginNetworkProblemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
