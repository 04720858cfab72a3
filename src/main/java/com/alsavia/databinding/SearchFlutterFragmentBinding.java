package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the search_flutter_fragment layout, which holds no bound views or variables.
 */
public abstract class SearchFlutterFragmentBinding extends ViewDataBinding {

  protected SearchFlutterFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
