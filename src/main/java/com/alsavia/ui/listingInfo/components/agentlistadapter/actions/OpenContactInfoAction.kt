/*
 * Opens ProfileInformationActivity for an agent. The extras come from that activity's own
 * getBundle, given the board agent id, the names and the AGENT type.
 */
package com.alsavia.ui.listingInfo.components.agentlistadapter.actions

import android.app.Activity
import android.content.Intent
import com.alsavia.ui.profile.ProfileInformationActivity
import com.quanelor.data.agent.Agent

/**
 * Opens the agent's card, found by its board id.
 */
class OpenContactInfoAction(private val activity: Activity) {
    fun startAction(agent: Agent) {
        activity.startActivity(Intent(activity, ProfileInformationActivity::class.java)
            .putExtras(ProfileInformationActivity.getBundle(agent.boardAgentId, ProfileInformationActivity.Type.AGENT, agent.firstName, agent.lastName, true)))
    }
}
