package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the search_results_main layout, which holds no bound views or variables.
 */
public abstract class SearchResultsMainBinding extends ViewDataBinding {

  protected SearchResultsMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
