package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the search_emplacement_suggestion_item layout, which holds no bound views or variables.
 */
public abstract class SearchEmplacementSuggestionItemBinding extends ViewDataBinding {

  protected SearchEmplacementSuggestionItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
