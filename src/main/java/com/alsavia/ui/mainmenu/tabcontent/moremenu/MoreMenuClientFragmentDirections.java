/*
 * Gives the client's more menu its navigation directions. Each static factory wraps one
 * argument-free action id in ActionOnlyNavDirections for a NavController to follow. The
 * calculator, agent main and support actions use the same ids as the agent menu's directions.
 */
package com.alsavia.ui.mainmenu.tabcontent.moremenu;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.alsavia.R;

public class MoreMenuClientFragmentDirections {
  /**
   * Private: the class is used only through its static factories, never as an instance.
   */
  private MoreMenuClientFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionMoreMenuFragmentToCalculatorFragment() {
    return new ActionOnlyNavDirections(R.id.action_moreMenuFragment_to_calculatorFragment);
  }

  @NonNull
  public static NavDirections actionMoreMenuFragmentToAgentMainFragment() {
    return new ActionOnlyNavDirections(R.id.action_moreMenuFragment_to_agentMainFragment);
  }

  @NonNull
  public static NavDirections actionMoreMenuFragmentToPushConfigFragment() {
    return new ActionOnlyNavDirections(R.id.action_moreMenuFragment_to_pushConfigFragment);
  }

  @NonNull
  public static NavDirections actionMoreMenuFragmentToPreferencesFragment() {
    return new ActionOnlyNavDirections(R.id.action_moreMenuFragment_to_preferencesFragment);
  }

  @NonNull
  public static NavDirections actionMoreMenuFragmentToSupportFragment() {
    return new ActionOnlyNavDirections(R.id.action_moreMenuFragment_to_supportFragment);
  }
}
