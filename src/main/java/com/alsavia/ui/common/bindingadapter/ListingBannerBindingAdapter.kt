/*
 * Holds data-binding adapters that turn a TextView into a listing status banner by setting its
 * text, a rounded tinted background and its visibility. Both public adapters pick a
 * BackgroundConfig: the summary version uses a fixed alpha, and the detail version uses a 2dp
 * radius at full opacity. They then show an unread banner or hand off to loadListingBanner. That
 * method asks a Koin-injected interactor for the banner type and dispatches to one loader per
 * type. Every loader that shows a banner builds its background through createBannerBackground and
 * sets VISIBLE, which undoes an earlier hideBanner when the view is bound again.
 */
package com.alsavia.ui.common.bindingadapter

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.databinding.BindingAdapter

import com.quanelor.data.listing.ListingBannerType
import com.quanelor.data.listing.ListingDetail
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.quanelor.interactor.listing.banner.GetListingBannerTypeInteractor
import com.quanelor.interactor.listing.listingstatus.GetListingStatusGroupsFromTypesInteractor
import com.quanelor.interactor.listing.banner.GetDaysOnMarketBannerConfigInteractor
import com.alsavia.R
import com.alsavia.ui.common.extensionfunctions.toLocalizedDateString
import com.alsavia.ui.listingInfo.ListingInfoViewModel
import com.alsavia.ui.utils.UnitUtil

import java.text.SimpleDateFormat
import java.util.Locale

import org.koin.java.KoinJavaComponent.inject

import unnamed.parseColor

/**
 * With requireAll = false, data binding can call this while only some attributes are set, and
 * unset ones arrive as their default values, so a missing isUnread acts as false.
 */
@BindingAdapter(value = ["loadListingSummaryBanner:listing", "loadListingSummaryBanner:isUnread"], requireAll = false)
internal fun loadListingSummaryBanner(textView: TextView, listing: ListingSummary, isUnread: Boolean) {
    // An alpha of 204 out of 255 gives a background about 80% opaque; the corner radius is the
    // BackgroundConfig default.
    BackgroundConfig(alpha = 204).let {
        if (isUnread) {
            textView.loadUnseenBanner(it)
        } else {
            textView.loadListingBanner(listing, it)
        }
    }
}

/**
 * A null view model leaves the view exactly as it was, with no text, background or visibility
 * change.
 */
@BindingAdapter(value = ["loadListingDetailBanner"], requireAll = false)
internal fun loadListingDetailBanner(textView: TextView, listingViewModel: ListingInfoViewModel?) {
    listingViewModel?.let { viewModel ->
        BackgroundConfig(UnitUtil.dpToPx(2f, textView.context.resources), 255).also {
            textView.loadBanner(viewModel, it)
        }
    }
}

private fun TextView.loadBanner(listingViewModel: ListingInfoViewModel, backgroundConfig: BackgroundConfig) {
    // When no detail is loaded yet, an empty ListingDetail stands in, so the unread check and the
    // banner lookup still get a summary to work with.
    val listing = listingViewModel.listingDetail.value ?: ListingDetail()
    // The unread state takes priority over any status banner, in the same way as the summary
    // adapter.
    if (listingViewModel.isUnreadFavorite(listing.summary.id)) {
        loadUnseenBanner(backgroundConfig)
    } else {
        loadListingBanner(listing.summary, backgroundConfig)
    }
}

private fun TextView.loadListingBanner(listing: ListingSummary, backgroundConfig: BackgroundConfig) {
    // The interactor is resolved through Koin each time a banner is bound, and the banner type it
    // returns alone picks the loader.
    val bannerType = inject(GetListingBannerTypeInteractor::class.java).value.execute(listing)
    when (bannerType) {
        ListingBannerType.OPEN_HOUSE -> loadOpenHouseBanner(backgroundConfig)
        ListingBannerType.PRICE_DROP -> loadPriceDropBanner(backgroundConfig)
        ListingBannerType.FORECLOSURE -> loadForeclosureBanner(listing, backgroundConfig)
        ListingBannerType.SHORT_SALE -> loadShortSaleBanner(listing, backgroundConfig)
        ListingBannerType.LISTED_ON_DOM -> loadListedOnDaysBanner(listing, backgroundConfig)
        ListingBannerType.LISTED_ON_DATE -> loadListedOnDateBanner(listing, backgroundConfig)
        ListingBannerType.CLOSED -> loadClosedBanner(listing, backgroundConfig)
        // EMPTY only hides the view and leaves the old text and background in place, which are
        // replaced the next time a banner is shown.
        ListingBannerType.EMPTY -> hideBanner()
    }
}

private fun TextView.loadUnseenBanner(backgroundConfig: BackgroundConfig) {
    val backgroundColor = ContextCompat.getColor(context, R.color.red)

    text = context.getString(R.string.common_unread)
    background = createBannerBackground(backgroundColor, backgroundConfig)
    visibility = View.VISIBLE
}

private fun TextView.loadOpenHouseBanner(backgroundConfig: BackgroundConfig) {
    val backgroundColor = ContextCompat.getColor(context, R.color.purple)

    // The format placeholder is filled with an empty string, and trim removes the whitespace left
    // around it.
    text = context.getString(R.string.common_status_banner_open_house, "").trim()
    background = createBannerBackground(backgroundColor, backgroundConfig)
    visibility = View.VISIBLE
}

private fun TextView.loadPriceDropBanner(backgroundConfig: BackgroundConfig) {
    val backgroundColor = ContextCompat.getColor(context, R.color.purple)

    text = context.getString(R.string.common_status_banner_price_reduction)
    background = createBannerBackground(backgroundColor, backgroundConfig)
    visibility = View.VISIBLE
}

private fun TextView.loadForeclosureBanner(listing: ListingSummary, backgroundConfig: BackgroundConfig) {
    val backgroundColor = getListingBannerColor(listing)

    text = context.getString(R.string.common_status_banner_foreclosure)
    background = createBannerBackground(backgroundColor, backgroundConfig)
    visibility = View.VISIBLE
}

private fun TextView.loadShortSaleBanner(listing: ListingSummary, backgroundConfig: BackgroundConfig) {
    val backgroundColor = getListingBannerColor(listing)

    text = context.getString(R.string.common_status_banner_short_sale)
    background = createBannerBackground(backgroundColor, backgroundConfig)
    visibility = View.VISIBLE
}

private fun TextView.loadListedOnDaysBanner(listing: ListingSummary, backgroundConfig: BackgroundConfig) {
    val backgroundColor = getListingBannerColor(listing)

    // A positive count, such as 5, goes into the days-ago string; zero or a negative count shows
    // the new-listing string instead.
    text = if (listing.daysOnMarket > 0) {
        context.getString(R.string.common_status_banner_listed_on_dom_days_ago, listing.daysOnMarket)
    } else {
        context.getString(R.string.common_status_banner_listed_on_dom_new)
    }
    background = createBannerBackground(backgroundColor, backgroundConfig)
    visibility = View.VISIBLE
}

private fun TextView.loadListedOnDateBanner(listing: ListingSummary, backgroundConfig: BackgroundConfig) {
    val backgroundColor = getListingBannerColor(listing)

    text = getListedOnDateLabel(listing)
    background = createBannerBackground(backgroundColor, backgroundConfig)
    visibility = View.VISIBLE
}

private fun getListedOnDateLabel(listing: ListingSummary): String {
    val daysOnMarketBannerConfig = inject(GetDaysOnMarketBannerConfigInteractor::class.java).value.execute()
    // The config key selects which date of the listing to show; a missing date becomes an empty
    // string rather than null.
    val daysOnDateString = listing.getDate(daysOnMarketBannerConfig.key)?.toLocalizedDateString().orEmpty()

    // Trimming drops the joining space when either part is empty, so a missing date leaves only
    // the prefix.
    return "${daysOnMarketBannerConfig.labelPrefix} $daysOnDateString".trim()
}

private fun TextView.loadClosedBanner(listing: ListingSummary, backgroundConfig: BackgroundConfig) {
    // The sale date is shown as an abbreviated month and a four-digit year, in the device's
    // default locale.
    val soldDateString = SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(listing.saleInfo.date)
    val backgroundColor = getClosedColor()

    text = context.getString(R.string.common_status_banner_since, soldDateString)
    background = createBannerBackground(backgroundColor, backgroundConfig)
    visibility = View.VISIBLE
}

/**
 * Uses the color of the first SOLD status group; if no group comes back or its color is null, the
 * result is 0. After createBannerBackground sets the alpha, 0 becomes black at the configured
 * opacity.
 */
private fun getClosedColor(): Int =
    inject(GetListingStatusGroupsFromTypesInteractor::class.java)
        .value
        .execute(listOf(ListingStatusGroupType.SOLD))
        .firstOrNull()
        ?.color
        ?.parseColor()
        ?: 0

private fun TextView.hideBanner() {
    visibility = View.GONE
}

private fun createBannerBackground(backgroundColor: Int, backgroundConfig: BackgroundConfig): Drawable {
    // The alpha byte of the color is replaced, not multiplied, so any alpha already in the status
    // color is discarded.
    val colorWithAlpha = ColorUtils.setAlphaComponent(backgroundColor, backgroundConfig.alpha)
    // Same radius on all four corners
    val radius = backgroundConfig.cornerRadii.toFloat()

    return GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        // GradientDrawable takes eight values, an x and y radius for each corner, starting at the
        // top-left and going clockwise.
        cornerRadii = floatArrayOf(
            radius,
            radius,
            radius,
            radius,
            radius,
            radius,
            radius,
            radius
        )
        setColor(colorWithAlpha)
    }.run { LayerDrawable(arrayOf(this)) }
}

private fun getListingBannerColor(listing: ListingSummary): Int {
    val listingStatusGroup = listing.listingStatusGroup
    // Foreclosure, short sale and listed banners are tinted with the listing's own status group
    // color.
    return listingStatusGroup.color.parseColor()
}
