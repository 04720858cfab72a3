/*
 * Holds the summary of one listing and derives display values from it, with the status group type
 * deciding which data each value comes from. Sold listings take their current price from the sale
 * info and their previous price from the first asking price. All other listings read both values
 * from the first entry of the asking prices. The price change percentage is built on those two
 * values and rounded to a step that depends on its size, while the date helpers combine stored
 * dates with the status group to report pac, off-market and coming-soon-end states. Every derived
 * value is recomputed from the fields on each access.
 */
package com.quanelor.data.listing

import com.quanelor.data.address.Address
import com.quanelor.data.listing.listingstatus.ListingStatus
import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.quanelor.data.search.LatLng
import com.quanelor.data.tracker.ListingTrackerEvent
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date

/**
 * Every constructor parameter has a default, so an instance can be built from any subset of
 * fields. Equality, hashCode and copy come from these parameters only, not from the derived
 * properties below.
 */
data class ListingSummary(
    val id: String = "",
    val mlsNumber: String = "",
    val address: Address = Address(),
    var addressHash: Int = 0,
    val location: LatLng = LatLng(),
    val categoryCode: String = "",
    val listingTypeCode: String = "",

    val listingStatusGroup: ListingStatusGroup = ListingStatusGroup(),
    val listingStatus: ListingStatus = ListingStatus(),

    val askingPrices: List<ListingPrice> = emptyList(),
    val saleInfo: SaleInfo = SaleInfo.Sold(),

    val isForeclosure: Boolean = false,
    val isShortSale: Boolean = false,

    val daysOnMarket: Int = -1,
    val nextOpenHouseDate: Date? = null,

    val livingArea: LivingArea = LivingArea(),
    val roomCount: RoomCount = RoomCount(),

    val urls: ListingUrl = ListingUrl(),

    val isDetailAvailable: Boolean = true,

    val dates: ListingDates = ListingDates(),

    val photos: List<Photo> = emptyList(),

    val infos: List<ListingInfo> = emptyList()
) : Serializable {

    /**
     * Shareability is decided entirely by the status group.
     */
    val isShareable: Boolean
        get() = listingStatusGroup.isShareable()

    val price: BigDecimal
        get() = when (listingStatusGroup.type) {
            // Sold listings report the sale price, or zero when it is unset; all others report the
            // first asking price, or zero when none is listed.
            ListingStatusGroupType.SOLD -> if (saleInfo.isEmpty) BigDecimal.ZERO else saleInfo.price
            else -> askingPrices.firstOrNull()?.price ?: BigDecimal.ZERO
        }

    val priceInfo: String
        get() {
            return when (listingStatusGroup.type) {
                // A sold listing whose sale info is not the Sold variant gives an empty string
                // rather than failing the cast.
                ListingStatusGroupType.SOLD -> (saleInfo as? SaleInfo.Sold)?.info.orEmpty()
                else -> askingPrices.firstOrNull()?.info.orEmpty()
            }
        }

    /**
     * Zero means no previous price is known; getPriceChangePercentage treats any non-positive
     * value as no change.
     */
    val previousPrice: BigDecimal
        get() {
            return when (listingStatusGroup.type) {
                ListingStatusGroupType.SOLD -> getPreviousPriceForSoldListing()
                else -> askingPrices.firstOrNull()?.previousAskingPrice ?: BigDecimal.ZERO
            }
        }

    /**
     * Previous price for sold listing defined by looking for first asking price
     * @return previous price for sold listing
     */
    private fun getPreviousPriceForSoldListing(): BigDecimal {
        return if (saleInfo is SaleInfo.Sold && !saleInfo.isEmpty) {
            // Only AskingPrice entries count here, so other ListingPrice variants earlier in the
            // list are skipped. For non-sold listings the first entry is used whatever its
            // variant.
            askingPrices.filterIsInstance<ListingPrice.AskingPrice>().firstOrNull()?.price
                ?: BigDecimal.ZERO
        } else {
            BigDecimal.ZERO
        }
    }

    /**
     * Each non-zero branch of getPriceChangePercentage yields at least 0.1 in magnitude, so this
     * is true exactly when a positive previous price exists and differs from the current one.
     */
    val isPriceChange: Boolean
        get() = getPriceChangePercentage() != BigDecimal.ZERO

    val isPriceDrop: Boolean
        get() = getPriceChangePercentage() < BigDecimal.ZERO

    /**
     * Calculate percentage change for price for listing
     */
    fun getPriceChangePercentage(): BigDecimal {
        val previousPrice = previousPrice
        val price = price
        // Requiring a positive previous price keeps the division below from dividing by zero.
        // compareTo ignores scale, so 100 and 100.00 count as no change and give zero.
        return if (previousPrice > BigDecimal.ZERO && price.compareTo(previousPrice) != 0) {
            val priceChangePercentage = calculateExactPriceChangePercentage(price, previousPrice)
            // For example, price 95 against previous 100 gives -5.0000000000, which rounds to -5.
            // 100500 against 100000 gives 0.5 and keeps one decimal. 100000 against 100050 gives
            // about -0.05 and is lifted to -0.1, so a tiny drop still shows.
            when {
                // for low value set single digit value
                priceChangePercentage.abs() < BigDecimal(0.1) -> {
                    // for positive and negative have non zero value
                    getMinimumPercentage(priceChangePercentage < BigDecimal.ZERO)
                }
                // for minor value set only 1 decimal digit
                priceChangePercentage.abs() >= BigDecimal(0.1)
                        && priceChangePercentage.abs() < BigDecimal.ONE -> {
                    priceChangePercentage.setScale(1, RoundingMode.HALF_UP)
                }
                else -> priceChangePercentage.setScale(0, RoundingMode.HALF_UP)
            }
        } else {
            BigDecimal.ZERO
        }
    }

    /**
     * Minimum percentage, negative or positive, used for changes lower than 0.1%
     */
    private fun getMinimumPercentage(isNegative: Boolean): BigDecimal {
        // Rounding to one decimal makes the constructed value exactly 0.1 at scale 1.
        val minimumValue = BigDecimal(0.1).setScale(1, RoundingMode.HALF_UP)
        return if (isNegative) {
            minimumValue.negate()
        } else {
            minimumValue
        }
    }

    private fun calculateExactPriceChangePercentage(
        price: BigDecimal,
        previousPrice: BigDecimal
    ): BigDecimal {
        // The quotient is kept to 10 decimal places before multiplying by 100, so the result
        // carries scale 10 until the caller rounds it.
        return (price.subtract(previousPrice))
            .divide(
                previousPrice,
                10,
                RoundingMode.HALF_UP
            )
            .multiply(BigDecimal(100))
    }

    fun isPac(): Boolean {
        // isSupportedStatusForPac and isSupportedStatusForOffMarket test the same three types with
        // opposite results, so isPac and isOffMarket are never both true.
        return ((dates.pac != null) && isSupportedStatusForPac())
    }

    private fun isSupportedStatusForPac(): Boolean {
        return listOf(
            ListingStatusGroupType.ACTIVE,
            ListingStatusGroupType.COMING_SOON,
            ListingStatusGroupType.PENDING,
        ).contains(listingStatusGroup.type)
    }

    fun isOpenHouse(): Boolean {
        return nextOpenHouseDate != null
    }

    fun isOffMarket(): Boolean {
        return isSupportedStatusForOffMarket() && getOffMarketDate() != null
    }

    /**
     * Returns date when listing was off market
     */
    fun getOffMarketDate(): Date? {
        // The stored off-market date wins; otherwise the sale date is used, so a sold listing
        // without that date can still report one.
        return dates.offMarket ?: saleInfo.date
    }

    private fun isSupportedStatusForOffMarket(): Boolean {
        return !listOf(
            ListingStatusGroupType.ACTIVE,
            ListingStatusGroupType.COMING_SOON,
            ListingStatusGroupType.PENDING,
        ).contains(listingStatusGroup.type)
    }

    fun isComingSoonEnd(): Boolean {
        // A coming soon end date on a listing of any other status is ignored here, though
        // getComingSoonEndDate still returns it.
        return listingStatusGroup.type == ListingStatusGroupType.COMING_SOON
                && getComingSoonEndDate() != null
    }

    fun getComingSoonEndDate(): Date? {
        return dates.comingSoonEnd
    }

    /**
     * The date named by key: "listing", "comingSoonEnd", "offMarket", "contract" or "pac"; null for
     * any other key or an unset date.
     */
    fun getDate(key: String): Date? = when (key) {
        "listing" -> dates.listing
        "comingSoonEnd" -> dates.comingSoonEnd
        "offMarket" -> getOffMarketDate()
        "contract" -> dates.contract
        "pac" -> dates.pac
        else -> null
    }

    fun buildTrackingEvent(): ListingTrackerEvent {
        // Only the MLS number and the address's postal code go into the tracking event.
        return ListingTrackerEvent(
            mlsNumber,
            address.postalCode
        )
    }

}
