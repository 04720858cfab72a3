/*
 * One phone number with its extension, type and label; the type defaults to Other.
 */
package com.quanelor.data.phone

import java.io.Serializable

data class PhoneNumber(
    val id: String = "",
    val phoneNumber: String = "",
    val extension: String = "",
    val phoneType: PhoneType = PhoneType.Other(),
    val label: String = "",
    val extractedFromDescription: Boolean = false
) : Serializable {

    /**
     * Only the number decides this, so an extension or label alone still counts as empty.
     */
    fun isEmpty() = phoneNumber.isEmpty()
}
