package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the notes_list_frag layout, which holds no bound views or variables.
 */
public abstract class NotesListFragBinding extends ViewDataBinding {

  protected NotesListFragBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
