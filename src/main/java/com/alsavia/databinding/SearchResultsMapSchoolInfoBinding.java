package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the search_results_map_school_info layout, which holds no bound views or variables.
 */
public abstract class SearchResultsMapSchoolInfoBinding extends ViewDataBinding {

  protected SearchResultsMapSchoolInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
