package com.quanelor.data.importantdate

import java.io.Serializable
import java.util.Date

/**
 * A date of a contact (a birthday, a purchase anniversary, ...), of one of the user's
 * ImportantDateType ids.
 */
data class ImportantDate(
    val typeId: String = "",
    val date: Date? = null
) : Serializable
