/*
 * Puts the favorite banner inside a classic Android View layout. Both public properties read from
 * and write to Compose state, so setting them from View code recomposes Content. Content then
 * passes the current values to FavoriteBannerView.
 */
package com.alsavia.ui.listingsummary.banner.favorite

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import com.quanelor.data.listing.favorite.FavoriteInfo

class FavoriteBannerContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * The state starts with a default FavoriteInfo and isAvailable set to false. The banner
     * therefore draws nothing until isAvailable is true and origin has non-blank text.
     */
    private val _favoriteInfo: MutableState<FavoriteInfo> = mutableStateOf(FavoriteInfo())
    private val _isAvailable: MutableState<Boolean> = mutableStateOf(false)

    var favoriteInfo: FavoriteInfo
        get() = _favoriteInfo.value
        set(value) {
            _favoriteInfo.value = value
        }

    var isAvailable: Boolean
        get() = _isAvailable.value
        set(value) {
            _isAvailable.value = value
        }

    /**
     * Content reads both properties, so a change to either one redraws the banner.
     */
    @Composable
    override fun Content() {
        FavoriteBannerView(favoriteInfo = favoriteInfo, isAvailable = isAvailable)
    }

}
