package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the hot_sheet_activity layout, which holds no bound views or variables.
 */
public abstract class HotSheetActivityBinding extends ViewDataBinding {

  protected HotSheetActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
