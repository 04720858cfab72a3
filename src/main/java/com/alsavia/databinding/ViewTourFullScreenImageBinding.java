package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the view_tour_full_screen_image layout, which holds no bound views or variables.
 */
public abstract class ViewTourFullScreenImageBinding extends ViewDataBinding {

  protected ViewTourFullScreenImageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
