package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the map_legend_item layout, which holds no bound views or variables.
 */
public abstract class MapLegendItemBinding extends ViewDataBinding {

  protected MapLegendItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
