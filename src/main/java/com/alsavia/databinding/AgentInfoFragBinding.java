package com.alsavia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the agent_info_frag layout, which holds no bound views or variables.
 */
public abstract class AgentInfoFragBinding extends ViewDataBinding {

  protected AgentInfoFragBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
