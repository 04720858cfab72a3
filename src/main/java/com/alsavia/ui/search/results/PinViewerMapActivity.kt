/*
 * Hosts a PinViewerMapFragment in the toolbar layout and sets the toolbar title from the intent
 * extras, falling back to the listing title string. All the extras are passed on as the fragment's
 * arguments. Without extras, no title is set and no fragment is added.
 */
package com.alsavia.ui.search.results

import android.os.Bundle
import com.alsavia.R
import com.alsavia.ui.ListingBottomSheetActivity
import com.alsavia.ui.search.results.map.MapFragment

class PinViewerMapActivity : ListingBottomSheetActivity() {
    override fun getActivityLayout(): Int = R.layout.toolbar_fragment_activity_main

    override fun onCreate(pSavedInstanceState: Bundle?) {
        super.onCreate(pSavedInstanceState)
        val extras = intent.extras
        if (extras != null) {
            setToolbarTitle(
                extras.getString(
                    MapFragment.ArgumentKey.ACTIONBAR_TITLE.key,
                    getString(R.string.listing_title)
                )
            )
            val pinViewerMapFragment = PinViewerMapFragment()
            pinViewerMapFragment.arguments = extras
            // The fragment is added only on first creation. After recreation, the fragment manager
            // restores the earlier fragment, and adding it again would create a duplicate.
            if (pSavedInstanceState == null) supportFragmentManager.beginTransaction().add(
                R.id.contentFrameLayout,
                pinViewerMapFragment
            ).commit()
        }
    }
}
