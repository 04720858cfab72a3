package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the search_place_suggestion_item layout, which holds no bound views or variables.
 */
public abstract class SearchPlaceSuggestionItemBinding extends ViewDataBinding {

  protected SearchPlaceSuggestionItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
