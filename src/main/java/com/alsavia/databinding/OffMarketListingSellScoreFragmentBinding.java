package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the off_market_listing_sell_score_fragment layout, which holds no bound views or variables.
 */
public abstract class OffMarketListingSellScoreFragmentBinding extends ViewDataBinding {

  protected OffMarketListingSellScoreFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
