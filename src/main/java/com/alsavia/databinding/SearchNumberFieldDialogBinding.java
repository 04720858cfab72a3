package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the search_number_field_dialog layout, which holds no bound views or variables.
 */
public abstract class SearchNumberFieldDialogBinding extends ViewDataBinding {

  protected SearchNumberFieldDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
