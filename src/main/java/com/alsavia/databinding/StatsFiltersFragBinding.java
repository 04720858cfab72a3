package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the stats_filters_frag layout, which holds no bound views or variables.
 */
public abstract class StatsFiltersFragBinding extends ViewDataBinding {

  protected StatsFiltersFragBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
