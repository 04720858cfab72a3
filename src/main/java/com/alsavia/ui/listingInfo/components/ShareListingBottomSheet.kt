/*
 * Hosts the share-listing screen in a modal bottom sheet. newInstance applies updateBundle with
 * the bundle's title_argument value and stores that bundle as the sheet's arguments.
 */
package com.alsavia.ui.listingInfo.components

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alsavia.ui.common.component.ModalBottomSheet
import com.alsavia.ui.listingInfo.ListingInfoFragmentArgs

class ShareListingBottomSheet : ModalBottomSheet() {
    companion object {
        fun newInstance(bundle: Bundle): ShareListingBottomSheet {
            val sheet = ShareListingBottomSheet()
            updateBundle(
                bundle,
                bundle.getString("title_argument")
            )
            sheet.arguments = bundle
            return sheet
        }
    }

    /**
     * A getter, so each read builds a new ShareListingFragment from the arguments, or from an
     * empty Bundle when none are set.
     */
    override val content: Fragment get() {
        return ShareListingFragment.newInstance(
            ListingInfoFragmentArgs.fromBundle(
                arguments?: Bundle()
            )
        )
    }
}
