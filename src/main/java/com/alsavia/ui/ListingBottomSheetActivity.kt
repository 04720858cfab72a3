package com.alsavia.ui

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.alsavia.R
import com.alsavia.data.EnterActivityDataHolder
import com.alsavia.ui.common.bottomsheet.ListingInfoBottomSheetBehaviour
import com.alsavia.ui.common.SettingsHelper
import com.alsavia.ui.common.extensionfunctions.serialize
import com.alsavia.ui.listingInfo.ListingInfoConfig
import com.alsavia.ui.listingInfo.ListingInfoFragment
import com.alsavia.ui.listingInfo.ListingInfoFragmentArgs
import com.quanelor.data.listing.FavoriteStatusType
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.favorite.FavoritesInfo
import com.quanelor.data.search.SearchMode
import com.alsavia.ui.common.BaseAppCompatActivity
import com.alsavia.ui.search.results.ListingListFragment
import com.alsavia.ui.search.results.ListingOpenStartState
import com.alsavia.ui.search.results.ShowListingHandler

/**
 * An activity whose screens can open a listing in its listing sheet.
 */
abstract class ListingBottomSheetActivity : BaseAppCompatActivity(), ShowListingHandler {

    /**
     * Called when the dialog telling of a branding change closes; subclasses rebuild what shows
     * the branding.
     */
    open fun onBrandingChangeDialogClosed() {
    }

    private var listingSheetBehaviour: ListingInfoBottomSheetBehaviour<FrameLayout>? = null

    /**
     * Opens the listing in the listing sheet, expanded or collapsed on its summary header as asked,
     * among the listings shown with it (previous and next walk them).
     */
    override fun showListing(
        viewMode: SearchMode,
        listingSummary: ListingSummary,
        displayedListingSummaries: List<ListingSummary>,
        favoriteStatusType: FavoriteStatusType,
        favoritesInfo: FavoritesInfo,
        instaviewSession: String?,
        openListingStartState: ListingOpenStartState
    ) {
        EnterActivityDataHolder.setData(displayedListingSummaries)
        favoritesInfo.serialize()
        val config = ListingInfoConfig(viewMode, listingSummary.id, displayedListingSummaries.map { it.id },
            getContactId(), favoriteStatusType, false)
        val fragment = ListingInfoFragment().apply {
            arguments = ListingInfoFragmentArgs.Builder(Gson().toJson(config)).build().toBundle()
        }
        val behaviour = getListingSheetBehaviour()
        supportFragmentManager.beginTransaction().replace(R.id.listingSheet, fragment).commitNow()
        if (openListingStartState == ListingOpenStartState.EXPANDED) {
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            // Opened expanded, the sheet may not slide at all: its listing's detail loads at once.
            fragment.setBottomSheetOffset(1f)
        } else {
            behaviour.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * The contact whose favorites the sheet marks read: the free app's own client.
     */
    open fun getContactId(): String? = SettingsHelper.getPublicClientContactId().ifEmpty { null }

    override fun expandListing() {
        listingSheetBehaviour?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun getListingSheetBehaviour(): ListingInfoBottomSheetBehaviour<FrameLayout> = listingSheetBehaviour ?: run {
        val coordinatorLayout = CoordinatorLayout(this)
        val sheet = FrameLayout(this).apply { id = R.id.listingSheet }
        val behaviour = ListingInfoBottomSheetBehaviour<FrameLayout>(this).apply {
            peekHeight = resources.getDimensionPixelSize(R.dimen.listing_sheet_peek_height)
            isHideable = true
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) closeListing()
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    (supportFragmentManager.findFragmentById(R.id.listingSheet) as? ListingInfoFragment)?.setBottomSheetOffset(slideOffset)
                }
            })
        }
        coordinatorLayout.addView(sheet, CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            .apply { this.behavior = behaviour })
        findViewById<ViewGroup>(android.R.id.content).addView(coordinatorLayout,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        listingSheetBehaviour = behaviour
        behaviour
    }

    /**
     * The sheet was swiped away: its listing closes, and the lists it was opened from drop the
     * unread marks of the favorites read in it.
     */
    private fun closeListing() {
        (supportFragmentManager.findFragmentById(R.id.listingSheet) as? ListingInfoFragment)?.let { fragment ->
            if (fragment.viewModel.parentListingListIsDirty) {
                supportFragmentManager.fragments.filterIsInstance<ListingListFragment>().forEach {
                    it.adapter?.removeUnreadFlagForListingIds(fragment.viewModel.listingIdsListToRefreshAsRead)
                }
            }
            supportFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }
}
