package com.quanelor.data.address

import java.io.Serializable

data class Address(
    val streetNumber: String = "",
    val streetName: String = "",
    val streetUnit: String = "",
    val city: String = "",
    val area: String = "",
    val province: String = "",
    val country: String = "",
    val postalCode: String = "",
    val isEditable: Boolean = false
) : Serializable {
    /**
     * True when no text field holds more than blanks; the editable flag doesn't count.
     */
    fun isEmpty() = listOf(streetNumber, streetName, streetUnit, city, area, province, country, postalCode).all { it.isBlank() }
}
