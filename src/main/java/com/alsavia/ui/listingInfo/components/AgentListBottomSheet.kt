/*
 * Wraps the listing's agent list fragment in a modal bottom sheet, built from the navigation
 * arguments that newInstance stores on the sheet.
 */
package com.alsavia.ui.listingInfo.components

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.alsavia.ui.common.component.ModalBottomSheet
import com.alsavia.ui.listingInfo.ListingInfoFragmentArgs

class AgentListBottomSheet: ModalBottomSheet() {
    override val content: Fragment
        get() = ListingInfoAgentListFragment.newInstance(ListingInfoFragmentArgs.fromBundle(arguments ?: Bundle()))

    companion object {
        // The bundle's title_argument string is handed to updateBundle before the same bundle
        // becomes this sheet's arguments.
        fun newInstance(bundle: Bundle): AgentListBottomSheet {
            return AgentListBottomSheet().apply {
                ModalBottomSheet.updateBundle(bundle, bundle.getString("title_argument"))
                this.arguments = bundle
            }
        }
    }
}
