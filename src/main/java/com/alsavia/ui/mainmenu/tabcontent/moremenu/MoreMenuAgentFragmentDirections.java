/*
 * Builds the navigation directions the agent's more menu uses to leave for other screens. Each
 * static factory wraps one action id from the navigation graph with no arguments, so a caller
 * hands the result straight to a NavController.
 */
package com.alsavia.ui.mainmenu.tabcontent.moremenu;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.alsavia.R;

public class MoreMenuAgentFragmentDirections {
  /**
   * Private: the class is used only through its static factories, never as an instance.
   */
  private MoreMenuAgentFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionMoreMenuFragmentToAgentMainFragment() {
    return new ActionOnlyNavDirections(R.id.action_moreMenuFragment_to_agentMainFragment);
  }

  @NonNull
  public static NavDirections actionMoreMenuFragmentToCalculatorFragment() {
    return new ActionOnlyNavDirections(R.id.action_moreMenuFragment_to_calculatorFragment);
  }

  @NonNull
  public static NavDirections actionMoreMenuFragmentToSettingNavGraph() {
    return new ActionOnlyNavDirections(R.id.action_moreMenuFragment_to_settingNavGraph);
  }

  @NonNull
  public static NavDirections actionMoreMenuFragmentToSupportFragment() {
    return new ActionOnlyNavDirections(R.id.action_moreMenuFragment_to_supportFragment);
  }
}
