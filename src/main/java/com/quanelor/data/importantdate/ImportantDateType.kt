package com.quanelor.data.importantdate

/**
 * A kind of important date (birthday, purchase anniversary, ...) that a contact can have, as the
 * server lists it for the current user.
 */
data class ImportantDateType(
    val id: String = "",
    val label: String = ""
)
