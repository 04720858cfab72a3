package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the create_lead_main layout, which holds no bound views or variables.
 */
public abstract class CreateLeadMainBinding extends ViewDataBinding {

  protected CreateLeadMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
