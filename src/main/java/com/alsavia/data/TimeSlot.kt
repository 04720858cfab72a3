/*
 * Serializable pair of local times marking a slot's start and end.
 */
package com.alsavia.data

import org.joda.time.LocalTime
import java.io.Serializable

data class TimeSlot(val startTime: LocalTime, val endTime: LocalTime): Serializable
