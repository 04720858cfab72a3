package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the hot_sheet_instructions_frag layout, which holds no bound views or variables.
 */
public abstract class HotSheetInstructionsFragBinding extends ViewDataBinding {

  protected HotSheetInstructionsFragBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
