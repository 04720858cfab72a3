package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the view_tour_fragment_item layout, which holds no bound views or variables.
 */
public abstract class ViewTourFragmentItemBinding extends ViewDataBinding {

  protected ViewTourFragmentItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
