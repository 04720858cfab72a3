/*
 * Pairs a date with its showing slots and derives the date's availability from them.
 */
package com.alsavia.data

import java.io.Serializable
import java.util.Date

data class ShowingDate(
    var date: Date?,
    val showingSlots : List<ShowingSlot>?
) : Serializable {
    companion object {
        private const val serialVersionUID = 201710162L
    }

    /**
     * False when the list is null, empty, or has no flag equal to true.
     */
    val isAvailable: Boolean
        get() {
            if(showingSlots == null) return false
            for (showingSlot in showingSlots){
                if(showingSlot.isAvailable == true)
                    return true
            }

            return false
        }
}
