/*
 * Shows an off-market listing inside a modal bottom sheet. When it is dismissed, it asks the
 * closest MapFragment above it to hide its parcel sheet. The bundle given to newInstance becomes
 * the arguments, so it must hold the URL and FROM_MAP keys that content reads later.
 */
package com.alsavia.ui.offmarketlisting

import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alsavia.ui.common.component.ModalBottomSheet
import com.alsavia.ui.search.results.map.MapFragment

class OffMarketBottomSheet : ModalBottomSheet() {

    /**
     * Built anew on each read; a missing URL becomes an empty string and FROM_MAP defaults to
     * false.
     */
    override val content: Fragment
        get() = OffMarketListingInfoFragment.newInstance(
            requireArguments().getString(URL) ?: "",
            requireArguments().getBoolean(FROM_MAP, false)
        )

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Look for object in parent hierarchy.
        val fragment: MapFragment? = generateSequence(parentFragment) { it.parentFragment }
            .filterIsInstance<MapFragment>()
            .firstOrNull()

        // With no MapFragment among the ancestors, this does nothing.
        fragment?.hideParcelBottomSheet()
    }

    companion object {
        const val URL = "url"
        const val FROM_MAP = "fromMap"

        @JvmStatic
        fun newInstance(bundle: Bundle): OffMarketBottomSheet {
            return OffMarketBottomSheet().apply {
                val title = bundle.getString("title_argument")
                updateBundle(bundle = bundle, bottomSheetTitle = title)
                arguments = bundle
            }
        }
    }

}
