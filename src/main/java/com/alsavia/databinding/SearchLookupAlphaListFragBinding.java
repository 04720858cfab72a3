package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the search_lookup_alpha_list_frag layout, which holds no bound views or variables.
 */
public abstract class SearchLookupAlphaListFragBinding extends ViewDataBinding {

  protected SearchLookupAlphaListFragBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
