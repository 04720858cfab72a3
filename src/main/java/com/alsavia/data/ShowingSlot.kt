/*
 * Serializable slot with nullable start, end and availability; ShowingDate treats a null flag as
 * unavailable.
 */
package com.alsavia.data

import java.io.Serializable
import org.joda.time.LocalTime

data class ShowingSlot(
    val startTime: LocalTime?,
    val endTime: LocalTime?,
    val isAvailable : Boolean?
) : Serializable{
    companion object {
        private const val serialVersionUID = 201710161L
    }
}
