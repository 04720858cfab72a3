/*
 * An Android View that hosts Compose content showing one listing summary row. It switches between
 * a compact layout and a fuller layout based on the list format that the injected interactor
 * returns. Host code sets the public properties, and each one writes a Compose MutableState, so an
 * assignment makes Content recompose with the new value. Tap and long-press gestures go to the
 * listeners registered through the two setter methods, and each listener receives the current
 * listing.
 */
package com.alsavia.ui.listingsummary

import android.content.Context
import android.util.AttributeSet

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.banner.DaysOnMarketBannerConfig
import com.quanelor.data.listing.favorite.FavoriteInfo
import com.quanelor.data.searchresult.isLegacy
import com.quanelor.datasource.local.preferences.GetListingListFormatInteractor

import org.koin.java.KoinJavaComponent

@ExperimentalAnimationApi
class ListingSummaryContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Koin resolves this lazily on first access. The format is read through execute() every time
     * padding or layout is computed, and the result is not cached.
     */
    private val getCurrentListingListFormatInteractor: GetListingListFormatInteractor by KoinJavaComponent.inject(
        GetListingListFormatInteractor::class.java
    )

    /**
     * Each private MutableState is paired with a public var, so host code assigns plain values
     * while Content reads them as snapshot state. A fresh default object or false is used until
     * the host sets a value.
     */
    private val _listing: MutableState<ListingSummary> = mutableStateOf(ListingSummary())
    var listing: ListingSummary
        get() = _listing.value
        set(value) {
            _listing.value = value
        }

    private val _favoriteInfo: MutableState<FavoriteInfo> = mutableStateOf(FavoriteInfo())
    var favoriteInfo: FavoriteInfo
        get() = _favoriteInfo.value
        set(value) {
            _favoriteInfo.value = value
        }

    private val _daysOnMarketBannerConfig: MutableState<DaysOnMarketBannerConfig> = mutableStateOf(DaysOnMarketBannerConfig())
    var daysOnMarketBannerConfig: DaysOnMarketBannerConfig
        get() = _daysOnMarketBannerConfig.value
        set(value) {
            _daysOnMarketBannerConfig.value = value
        }

    private val _isFavoriteBannerAvailable: MutableState<Boolean> = mutableStateOf(false)
    var isFavoriteBannerAvailable: Boolean
        get() = _isFavoriteBannerAvailable.value
        set(value) {
            _isFavoriteBannerAvailable.value = value
        }

    /**
     * Besides being assigned directly, this value can be flipped by toggleSelection, which writes
     * the same state.
     */
    private val _isSelectedState: MutableState<Boolean> = mutableStateOf(false)
    var isSelectedState: Boolean
        get() = _isSelectedState.value
        set(value) {
            _isSelectedState.value = value
        }

    private val _isSelectionMode: MutableState<Boolean> = mutableStateOf(false)
    var isSelectionMode: Boolean
        get() = _isSelectionMode.value
        set(value) {
            _isSelectionMode.value = value
        }

    private val _isFirstListing: MutableState<Boolean> = mutableStateOf(false)
    var isFirstListing: Boolean
        get() = _isFirstListing.value
        set(value) {
            _isFirstListing.value = value
        }

    private val _isLastListing: MutableState<Boolean> = mutableStateOf(false)
    var isLastListing: Boolean
        get() = _isLastListing.value
        set(value) {
            _isLastListing.value = value
        }

    /**
     * The listeners stay null until they are set, and tap and long-press gestures do nothing while
     * they are null. Both setters take Kotlin function types, so they overload View's own
     * setOnClickListener instead of replacing it.
     */
    private var onClickListener: ((ListingSummary) -> Unit)? = null
    private var onLongClickListener: ((ListingSummary) -> Unit)? = null

    fun setOnClickListener(listener: (ListingSummary) -> Unit) {
        onClickListener = listener
    }

    fun setOnLongClickListener(listener: (ListingSummary) -> Unit) {
        onLongClickListener = listener
    }

    /**
     * Reads and negates the current state value, so two calls in a row restore the original
     * selection.
     */
    fun toggleSelection() {
        _isSelectedState.value = !(_isSelectedState.value)
    }

    /**
     * Returns the padding for a row edge that is not a list boundary: 4.dp in the legacy format,
     * otherwise 5.dp.
     */
    private fun inBetweenPadding(): Dp {
        return if (getCurrentListingListFormatInteractor.execute().isLegacy()) 4.dp else 5.dp
    }

    @Composable
    override fun Content() {
        // Example: the first row in the non-legacy format gets 10.dp on top and 5.dp at the
        // bottom. A single row that is both first and last gets 10.dp on both sides.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = if (isFirstListing) 10.dp else inBetweenPadding(),
                    bottom = if (isLastListing) 10.dp else inBetweenPadding()
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only the non-legacy view receives isFavoriteBannerAvailable and
            // daysOnMarketBannerConfig. The legacy view ignores both settings.
            if (getCurrentListingListFormatInteractor.execute().isLegacy()) {
                SmallListingSummaryView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .pointerInput(Unit) {
                            // The key is the constant Unit, so the gesture detector is not
                            // restarted on recomposition. The callbacks read the listing property
                            // and the listener fields when a gesture fires, so they still pass the
                            // latest values.
                            detectTapGestures(
                                onLongPress = { onLongClickListener?.invoke(listing) },
                                onTap = { onClickListener?.invoke(listing) }
                            )
                        },
                    `object` = listing,
                    favoriteInfo = favoriteInfo,
                    isSelectedState = isSelectedState,
                    isSelectionMode = isSelectionMode
                )
            } else {
                // It has the same gesture wiring as the legacy branch, but it also passes both
                // banner settings.
                ListingSummaryView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .pointerInput(Unit) {
                            detectTapGestures(
                                onLongPress = { onLongClickListener?.invoke(listing) },
                                onTap = { onClickListener?.invoke(listing) }
                            )
                        },
                    `object` = listing,
                    favoriteInfo = favoriteInfo,
                    isFavoriteBannerAvailable = isFavoriteBannerAvailable,
                    daysOnMarketBannerConfig = daysOnMarketBannerConfig,
                    isSelectedState = isSelectedState,
                    isSelectionMode = isSelectionMode
                )
            }
        }
    }
}
