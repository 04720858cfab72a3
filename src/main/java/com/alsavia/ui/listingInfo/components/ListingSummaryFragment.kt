/*
 * Shows the listing summary card as Compose content inside a ListingInfoFragment. The navigation
 * arguments carry a JSON config, which is parsed into a ListingInfoConfig and passed to the
 * factory for the view model held by the nearest ListingInfoFragment ancestor. The card observes
 * that view model's listingSummary and lays out status and info banners, prices and address from
 * it, using a days-on-market banner config from an injected interactor.
 */
package com.alsavia.ui.listingInfo.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.quanelor.interactor.listing.banner.GetDaysOnMarketBannerConfigInteractor
import com.alsavia.ui.common.BaseFragment
import com.alsavia.ui.common.extensionfunctions.prospectNavArgs
import com.alsavia.ui.listingInfo.ListingInfoConfig
import com.alsavia.ui.listingInfo.ListingInfoFragment
import com.alsavia.ui.listingInfo.ListingInfoFragmentArgs
import com.alsavia.ui.listingInfo.ListingInfoViewModel
import com.alsavia.ui.listingInfo.ListingInfoViewModelFactory
import com.alsavia.ui.listingsummary.ListingAddressView
import com.alsavia.ui.listingsummary.banner.listinginfo.ListingInfoBannerView
import com.alsavia.ui.listingsummary.banner.listingstatus.ListingStatusBannerView
import com.alsavia.ui.listingsummary.price.ListingPricesView
import org.koin.android.ext.android.inject

class ListingSummaryFragment : BaseFragment() {

    private val args: ListingInfoFragmentArgs by prospectNavArgs()
    /**
     * Parsed on first access, which happens when viewModel is first resolved and builds its
     * factory.
     */
    private val listingInfoConfig by lazy {
        Gson().fromJson<ListingInfoConfig>(
            args.listingInfoConfig,
            ListingInfoConfig::class.java
        )
    }
    private val daysOnMarketBannerConfig: GetDaysOnMarketBannerConfigInteractor by inject()

    // Shares the view model of the enclosing ListingInfoFragment
    private val viewModel: ListingInfoViewModel by lazy {
        // Climbs the fragment hierarchy until it reaches a ListingInfoFragment. If no ancestor is
        // one, parent ends as null and the !! below throws, so this fragment must be hosted under
        // one.
        var parent = parentFragment
        while (parent != null && parent !is ListingInfoFragment)
            parent = parent.parentFragment
        // Scoping to that ancestor returns its existing instance. The factory and its config only
        // matter if no ListingInfoViewModel exists there yet.
        ViewModelProvider(
            parent!!,
            ListingInfoViewModelFactory(listingInfoConfig)
        )[ListingInfoViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            // Nothing is drawn until listingSummary emits a non-null value, and each new value
            // recomposes the card.
            val summary = viewModel.listingSummary.observeAsState().value ?: return@setContent
            // Runs again on every recomposition rather than being cached.
            val bannerConfig = daysOnMarketBannerConfig.execute()
            Column(
                modifier = Modifier.padding(
                    start = 12.dp,
                    top = 7.dp,
                    end = 5.dp,
                    bottom = 5.dp
                )
            ) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    ListingStatusBannerView(
                        modifier = Modifier.padding(end = 5.dp),
                        listing = summary
                    )
                    ListingInfoBannerView(
                        listing = summary,
                        daysOnMarketBannerConfig = bannerConfig
                    )
                }
                ListingPricesView(
                    listing = summary,
                )
                Spacer(modifier = Modifier.height(3.dp))
                ListingAddressView(
                    false,
                    listing = summary
                )
            }
        }
    }
}
