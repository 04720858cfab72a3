package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the view_tour_main layout, which holds no bound views or variables.
 */
public abstract class ViewTourMainBinding extends ViewDataBinding {

  protected ViewTourMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
