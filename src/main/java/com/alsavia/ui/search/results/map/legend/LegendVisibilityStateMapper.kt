/*
 * Converts between BottomSheetBehavior integer states and LegendState values, so the legend
 * sheet's position can be kept as domain state and applied back to the sheet.
 */
package com.alsavia.ui.search.results.map.legend

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quanelor.data.searchresult.map.layer.LegendState

class LegendVisibilityStateMapper {

    /**
     * Only expanded and collapsed carry over; any other sheet state, including dragging, settling
     * or half-expanded, reads as hidden.
     */
    fun toDomain(state: Int) = when (state) {
        BottomSheetBehavior.STATE_EXPANDED -> LegendState.STATE_EXPANDED
        BottomSheetBehavior.STATE_COLLAPSED -> LegendState.STATE_COLLAPSED
        else -> LegendState.STATE_HIDDEN
    }

    fun fromDomain(state: LegendState) = when (state) {
        LegendState.STATE_EXPANDED -> BottomSheetBehavior.STATE_EXPANDED
        LegendState.STATE_COLLAPSED -> BottomSheetBehavior.STATE_COLLAPSED
        LegendState.STATE_HIDDEN -> BottomSheetBehavior.STATE_HIDDEN
    }
}
