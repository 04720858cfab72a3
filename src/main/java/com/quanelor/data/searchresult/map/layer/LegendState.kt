/*
 * Three display states for a map legend: expanded, collapsed or hidden.
 */
package com.quanelor.data.searchresult.map.layer

enum class LegendState {
    STATE_EXPANDED,
    STATE_COLLAPSED,
    STATE_HIDDEN
}
