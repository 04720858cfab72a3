package com.alsavia.ui.listingInfo.components.agentlistadapter.actions

import android.app.Activity
import android.content.Intent
import com.quanelor.data.agent.Agent
import com.quanelor.data.listing.ListingSummary

/**
 * Opens the showing request of the listing (by its MLS number) with this agent.
 */
class OpenShowingRequestAction(private val activity: Activity) {
    fun startAction(agent: Agent, listingSummary: ListingSummary) {
        activity.startActivity(
            Intent().setClassName(activity, "com.alsavia.ui.showing.ShowingRequestActivity")
                .putExtra("MLS_NUMBER", listingSummary.mlsNumber)
                .putExtra("BOARD_AGENT_ID", agent.boardId)
        )
    }
}
