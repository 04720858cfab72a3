package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the listing_info_agent_list_frag layout, which holds no bound views or variables.
 */
public abstract class ListingInfoAgentListFragBinding extends ViewDataBinding {

  protected ListingInfoAgentListFragBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
