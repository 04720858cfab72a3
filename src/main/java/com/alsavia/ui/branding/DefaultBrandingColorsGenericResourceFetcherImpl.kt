/*
 * Builds the default branding colors from the app's color resources, turning each resource into a
 * hex string.
 */
package com.alsavia.ui.branding

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.quanelor.data.Color
import com.quanelor.data.branding.BrandingColors
import com.quanelor.interactor.branding.defaultconfig.DefaultBrandingColorsGenericResourceFetcher
import com.alsavia.R

class DefaultBrandingColorsGenericResourceFetcherImpl(private val context: Context) : DefaultBrandingColorsGenericResourceFetcher {

    override fun getDefaultColors() = BrandingColors(
                getHexColor(R.color.primary_color),
                getHexColor(R.color.secondary_color),
                getHexColor(R.color.primary_color_variant)
    )

    private fun getHexColor(@ColorRes colorResId: Int): Color =
        Color(Integer.toHexString(ContextCompat.getColor(context, colorResId)).substring(2))
}
