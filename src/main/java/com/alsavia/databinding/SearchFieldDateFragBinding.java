package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the search_field_date_frag layout, which holds no bound views or variables.
 */
public abstract class SearchFieldDateFragBinding extends ViewDataBinding {

  protected SearchFieldDateFragBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
