package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the search_suggestion_actionbar_readonly_frag layout, which holds no bound views or variables.
 */
public abstract class SearchSuggestionActionbarReadonlyFragBinding extends ViewDataBinding {

  protected SearchSuggestionActionbarReadonlyFragBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
