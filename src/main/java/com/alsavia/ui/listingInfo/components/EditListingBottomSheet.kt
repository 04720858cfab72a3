/*
 * Shows the listing edit fragment inside a modal bottom sheet, parsing its navigation arguments
 * from the bundle that newInstance attaches.
 */
package com.alsavia.ui.listingInfo.components

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.alsavia.ui.common.component.ModalBottomSheet
import com.alsavia.ui.listingInfo.ListingInfoFragmentArgs
import com.alsavia.ui.listingInfo.components.listingedit.ListingEditFragment

/**
 * Implementation of edit listing modal bottom sheet
 */
class EditListingBottomSheet: ModalBottomSheet() {

    /**
     * A new ListingEditFragment is built on every read, from the current arguments or from an
     * empty Bundle when none are set.
     */
    override val content: Fragment
        get() = ListingEditFragment.newInstance(ListingInfoFragmentArgs.fromBundle(arguments ?: Bundle()))

    companion object {
        // The title comes from the title_argument key and goes with the bundle to updateBundle
        // before the bundle becomes this sheet's arguments.
        fun newInstance(bundle: Bundle): EditListingBottomSheet {
            return EditListingBottomSheet().apply {
                ModalBottomSheet.updateBundle(bundle, bundle.getString("title_argument"))
                this.arguments = bundle
            }
        }
    }
}
