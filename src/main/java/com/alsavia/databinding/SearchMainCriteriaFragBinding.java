package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the search_main_criteria_frag layout, which holds no bound views or variables.
 */
public abstract class SearchMainCriteriaFragBinding extends ViewDataBinding {

  protected SearchMainCriteriaFragBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
