package com.quanelor.interactor.listing.banner.impl

import com.quanelor.data.listing.ListingBannerType
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.quanelor.interactor.listing.banner.GetDaysOnMarketBannerConfigInteractor
import com.quanelor.interactor.listing.banner.GetListingBannerTypeInteractor

/**
 * The first banner that applies, in the order of ListingBannerType. An active listing shows the
 * date named by the tenant's config when it has a key, else its days on market while they are in
 * the config's range (always, when no range is set).
 */
class GetListingBannerTypeInteractorImpl(
    private val getDaysOnMarketBannerConfigInteractor: GetDaysOnMarketBannerConfigInteractor
) : GetListingBannerTypeInteractor {

    override fun execute(listing: ListingSummary): ListingBannerType {
        val config = getDaysOnMarketBannerConfigInteractor.execute()
        val isActive = listing.listingStatusGroup.type == ListingStatusGroupType.ACTIVE
        return when {
            listing.isOpenHouse() -> ListingBannerType.OPEN_HOUSE
            listing.isPriceDrop -> ListingBannerType.PRICE_DROP
            listing.isForeclosure -> ListingBannerType.FORECLOSURE
            listing.isShortSale -> ListingBannerType.SHORT_SALE
            isActive && config.key.isEmpty()
                    && (!config.isConfigAvailable() || config.isAvailable(listing.daysOnMarket)) -> ListingBannerType.LISTED_ON_DOM
            isActive && config.key.isNotEmpty() -> ListingBannerType.LISTED_ON_DATE
            listing.listingStatusGroup.type == ListingStatusGroupType.SOLD
                    && listing.saleInfo.date != null -> ListingBannerType.CLOSED
            else -> ListingBannerType.EMPTY
        }
    }
}
