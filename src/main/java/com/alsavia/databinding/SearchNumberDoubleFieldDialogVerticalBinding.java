package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the search_number_double_field_dialog_vertical layout, which holds no bound views or variables.
 */
public abstract class SearchNumberDoubleFieldDialogVerticalBinding extends ViewDataBinding {

  protected SearchNumberDoubleFieldDialogVerticalBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
