package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the off_market_listing_sell_score_legend_item layout, which holds no bound views or variables.
 */
public abstract class OffMarketListingSellScoreLegendItemBinding extends ViewDataBinding {

  protected OffMarketListingSellScoreLegendItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
