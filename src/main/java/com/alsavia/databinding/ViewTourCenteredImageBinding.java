package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the view_tour_centered_image layout, which holds no bound views or variables.
 */
public abstract class ViewTourCenteredImageBinding extends ViewDataBinding {

  protected ViewTourCenteredImageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
