package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the edit_privates_notes_frag layout, which holds no bound views or variables.
 */
public abstract class EditPrivatesNotesFragBinding extends ViewDataBinding {

  protected EditPrivatesNotesFragBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
