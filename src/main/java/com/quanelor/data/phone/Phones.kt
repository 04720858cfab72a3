package com.quanelor.data.phone

import java.io.Serializable

/**
 * A contact's phone numbers; the first one is the default.
 */
data class Phones(val items: List<PhoneNumber> = emptyList()) : Serializable {

    val defaultPhoneNumber: PhoneNumber
        get() = items.firstOrNull() ?: PhoneNumber()

    /**
     * The first number of this type, or an empty number.
     */
    fun getDefaultForType(phoneType: PhoneType): PhoneNumber = items.firstOrNull { it.phoneType == phoneType } ?: PhoneNumber()
}
