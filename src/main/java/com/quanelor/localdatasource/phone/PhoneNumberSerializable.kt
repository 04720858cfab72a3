package com.quanelor.localdatasource.phone

/**
 * A phone number as it is stored; the type is kept as its key (off, cell, fax, res, oth).
 */
data class PhoneNumberSerializable(
    val id: String = "",
    val phoneNumber: String = "",
    val extension: String = "",
    val phoneType: String = "",
    val label: String = "",
    val extractedFromDescription: Boolean = false
)
