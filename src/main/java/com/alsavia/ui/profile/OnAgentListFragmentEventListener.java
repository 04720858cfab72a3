package com.alsavia.ui.profile;

import com.quanelor.data.agent.Agent;

/**
 * The parent of the agent list, told which agent was tapped.
 */
public interface OnAgentListFragmentEventListener extends OnProfileListFragmentEventListener {

    void onListItemClicked(Agent agent);
}
