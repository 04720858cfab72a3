package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the agent_info_listings_item layout, which holds no bound views or variables.
 */
public abstract class AgentInfoListingsItemBinding extends ViewDataBinding {

  protected AgentInfoListingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
