package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the showing_request_form_fragment layout, which holds no bound views or variables.
 */
public abstract class ShowingRequestFormFragmentBinding extends ViewDataBinding {

  protected ShowingRequestFormFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
