/*
 * Starts ShowingRequestActivity with the listing's MLS number and the agent's board id, under
 * ShowingRequestActivity's IntentKey names.
 */
package com.alsavia.ui.listingInfo.components.agentlistadapter.actions

import android.app.Activity
import android.content.Intent
import com.alsavia.ui.showing.ShowingRequestActivity
import com.quanelor.data.agent.Agent
import com.quanelor.data.listing.ListingSummary

/**
 * Opens the showing request of the listing (by its MLS number) with this agent.
 */
class OpenShowingRequestAction(private val activity: Activity) {
    fun startAction(agent: Agent, listingSummary: ListingSummary) {
        activity.startActivity(
            Intent(activity, ShowingRequestActivity::class.java)
                .putExtra(ShowingRequestActivity.IntentKey.MLS_NUMBER.key, listingSummary.mlsNumber)
                .putExtra(ShowingRequestActivity.IntentKey.BOARD_AGENT_ID.key, agent.boardId)
        )
    }
}
