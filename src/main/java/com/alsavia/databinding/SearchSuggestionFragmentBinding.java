package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the search_suggestion_fragment layout, which holds no bound views or variables.
 */
public abstract class SearchSuggestionFragmentBinding extends ViewDataBinding {

  protected SearchSuggestionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
