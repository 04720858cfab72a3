package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the search_field_text_frag layout, which holds no bound views or variables.
 */
public abstract class SearchFieldTextFragBinding extends ViewDataBinding {

  protected SearchFieldTextFragBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
