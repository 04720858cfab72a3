package com.alsavia.ui.listingInfo.components

import com.alsavia.ui.common.BaseFragment

/**
 * A part of the listing sheet, nested in a ListingInfoFragment.
 */
open class ListingInfoBaseFragment : BaseFragment()
