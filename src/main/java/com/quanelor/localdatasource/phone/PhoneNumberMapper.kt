/*
 * Converts phone numbers between the domain model and their stored form. Every field is copied as
 * it is, except the phone type, which becomes a short key and back.
 */
package com.quanelor.localdatasource.phone

import com.quanelor.data.phone.PhoneNumber
import com.quanelor.data.phone.PhoneType

class PhoneNumberMapper {

    /**
     * The when has no else, so it must cover every PhoneType subtype; adding a subtype stops this
     * from compiling until the new subtype gets a key.
     */
    fun toSerializable(phoneNumber: PhoneNumber) = PhoneNumberSerializable(
        id = phoneNumber.id,
        phoneNumber = phoneNumber.phoneNumber,
        extension = phoneNumber.extension,
        phoneType = when (phoneNumber.phoneType) {
            is PhoneType.Office -> "off"
            is PhoneType.Cellular -> "cell"
            is PhoneType.Fax -> "fax"
            is PhoneType.Residential -> "res"
            is PhoneType.Other -> "oth"
        },
        label = phoneNumber.label,
        extractedFromDescription = phoneNumber.extractedFromDescription
    )

    /**
     * Reading is lenient: any key other than off, cell, fax or res, including oth, becomes
     * PhoneType.Other.
     */
    fun toPhoneNumber(serializable: PhoneNumberSerializable) = PhoneNumber(
        id = serializable.id,
        phoneNumber = serializable.phoneNumber,
        extension = serializable.extension,
        phoneType = when (serializable.phoneType) {
            "off" -> PhoneType.Office()
            "cell" -> PhoneType.Cellular()
            "fax" -> PhoneType.Fax()
            "res" -> PhoneType.Residential()
            else -> PhoneType.Other()
        },
        label = serializable.label,
        extractedFromDescription = serializable.extractedFromDescription
    )
}
