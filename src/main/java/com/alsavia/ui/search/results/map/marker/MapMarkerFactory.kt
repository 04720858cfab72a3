/*
 * Builds Google Maps marker icons for listings: a price label view tinted with the listing's
 * status group colour, an optional status icon and a white outline. Each call inflates a fresh
 * layout and fills it in. The base factory renders it to a bitmap and adds the border, and the
 * result is wrapped in a BitmapDescriptor. Selected markers use a separate layout and a colour
 * derived through ColorUtil.getHighlightedColor.
 */
package com.alsavia.ui.search.results.map.marker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.alsavia.R
import com.alsavia.databinding.SearchResultsMapMarkerBinding
import com.alsavia.databinding.SearchResultsMapMarkerSelectedBinding
import com.alsavia.ui.utils.ColorUtil

import java.math.BigDecimal

import unnamed.parseColor

class MapMarkerFactory(context: Context) : BaseMapMarkerFactory(context) {

    /**
     * Passes the status colour through ColorUtil.getHighlightedColor with 0.7f and uses the
     * selected layout; otherwise the same as createMarker.
     */
    fun createSelectedMarker(listing: ListingSummary, isFavorite: Boolean): BitmapDescriptor =
        BitmapDescriptorFactory.fromBitmap(
            generateMapMarkerWithBorderBitmap(
                listing,
                isFavorite,
                ColorUtil.getHighlightedColor(listing.listingStatusGroup.color.parseColor(), 0.7f),
                true
            )
        )

    fun createMarker(listing: ListingSummary, isFavorite: Boolean): BitmapDescriptor =
        BitmapDescriptorFactory.fromBitmap(
            generateMapMarkerWithBorderBitmap(
                listing,
                isFavorite,
                listing.listingStatusGroup.color.parseColor(),
                false
            )
        )

    private fun generateMapMarkerWithBorderBitmap(
        listing: ListingSummary,
        isFavorite: Boolean,
        backgroundColor: Int,
        isSelected: Boolean
    ): Bitmap = if (isSelected) {
        generateSelectedMapMarkerBitmap(listing, isFavorite, backgroundColor)
    } else {
        generateMapMarkerBitmap(listing, isFavorite, backgroundColor)
    }
        .let {
            // Both arguments are evaluated before the merge runs, so the border is built from the
            // marker while it is still unrecycled; the merge then recycles both.
            mergeBorderAndBackgroundBitmap(
                generateMapMarkerBorderBitmap(it),
                it
            )
        }

    private fun generateMapMarkerBitmap(listing: ListingSummary, isFavorite: Boolean, backgroundColor: Int): Bitmap {
        // Inflated with no parent, so it never joins a window; getBitmapFromView measures and lays
        // it out itself.
        val binding = SearchResultsMapMarkerBinding.inflate(LayoutInflater.from(context))
        binding.backgroundView.background.setTint(backgroundColor)
        binding.priceTextView.text = getPriceLabel(listing)
        val activeIcon = getActiveIcon(listing, isFavorite)
        // The icon view is only touched when there is an icon; otherwise the visibility defined in
        // the layout holds.
        activeIcon?.let {
            binding.iconImageView.setImageDrawable(it)
            binding.iconImageView.visibility = View.VISIBLE
        }

        return getBitmapFromView(binding.root)
    }

    private fun generateSelectedMapMarkerBitmap(
        listing: ListingSummary,
        isFavorite: Boolean,
        backgroundColor: Int
    ): Bitmap {
        val binding = SearchResultsMapMarkerSelectedBinding.inflate(LayoutInflater.from(context))
        binding.backgroundView.background.setTint(backgroundColor)
        binding.priceTextView.text = getPriceLabel(listing)
        val activeIcon = getActiveIcon(listing, isFavorite)
        activeIcon?.let {
            binding.iconImageView.setImageDrawable(it)
            binding.iconImageView.visibility = View.VISIBLE
        }

        return getBitmapFromView(binding.root)
    }

    /**
     * Picks at most one icon, in priority order; a favourite listing shows the star even if it
     * also has an open house or a price drop.
     */
    private fun getActiveIcon(listing: ListingSummary, isFavorite: Boolean): Drawable? = when {
        isFavorite -> getFavoriteIcon()
        listing.isOpenHouse() -> getOpenHouseIcon()
        listing.isPriceDrop -> getPriceDropIcon()
        else -> null
    }

    private fun getFavoriteIcon(): Drawable? {
        // getDrawable may return null, and the null passes through, so no icon is shown.
        val unwrappedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_star)
        unwrappedDrawable?.setTint(ContextCompat.getColor(context, R.color.map_marker_icon_color))
        return unwrappedDrawable
    }

    private fun getOpenHouseIcon(): Drawable? {
        val unwrappedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_open_house)
        unwrappedDrawable?.setTint(ContextCompat.getColor(context, R.color.map_marker_icon_color))
        return unwrappedDrawable
    }

    private fun getPriceDropIcon(): Drawable? {
        val unwrappedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_arrow_down)
        unwrappedDrawable?.setTint(ContextCompat.getColor(context, R.color.map_marker_icon_color))
        return unwrappedDrawable
    }

    private fun getPriceLabel(listing: ListingSummary): String {
        // Sold listings show the sale price; all others show the first asking price, or zero when
        // there is none. A new MapMarkerLabelFactory formats the price on each call.
        val price = if (listing.listingStatusGroup.type == ListingStatusGroupType.SOLD) {
            listing.saleInfo.price
        } else {
            listing.askingPrices.firstOrNull()?.price ?: BigDecimal.ZERO
        }
        val factory = MapMarkerLabelFactory(context)
        return factory.getPriceLabel(price)
    }
}
