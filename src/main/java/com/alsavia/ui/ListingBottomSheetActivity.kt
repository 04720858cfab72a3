package com.alsavia.ui

import com.alsavia.ui.common.BaseAppCompatActivity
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
}
