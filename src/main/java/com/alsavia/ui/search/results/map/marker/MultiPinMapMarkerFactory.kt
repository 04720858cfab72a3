/*
 * Draws a round cluster marker that shows how many listings it holds. A layout is inflated and
 * tinted with the cluster colour, then rendered to a bitmap. The inherited border helpers wrap
 * that bitmap, and the result becomes a Maps bitmap descriptor.
 */
package com.alsavia.ui.search.results.map.marker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.view.LayoutInflater
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.quanelor.data.Color
import com.alsavia.databinding.SearchResultsMapMultipinMarkerBinding
import unnamed.parseColor

class MultiPinMapMarkerFactory(context: Context) : BaseMapMarkerFactory(context) {

    fun createMarker(size: Int, color: Color): BitmapDescriptor {
        val content = generateMapMarker(size, color)
        return BitmapDescriptorFactory.fromBitmap(mergeBorderAndBackgroundBitmap(generateMapMarkerBorderBitmap(content), content))
    }

    private fun generateMapMarker(size: Int, color: Color): Bitmap {
        val binding = SearchResultsMapMultipinMarkerBinding.inflate(LayoutInflater.from(context))
        // SRC_IN keeps the drawable's shape and fills it entirely with the parsed colour.
        binding.backgroundView.background.setTint(color.parseColor())
        binding.backgroundView.background.setTintMode(PorterDuff.Mode.SRC_IN)
        // The count is capped so the text stays short: 100 or more is shown as "99+".
        binding.priceTextView.text = if (size >= 100) "99+" else size.toString()

        return getBitmapFromView(binding.root)
    }
}
