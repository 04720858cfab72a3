package com.quanelor.data.phone

import java.io.Serializable

data class PhoneNumber(
    val id: String = "",
    val phoneNumber: String = "",
    val extension: String = ""
) : Serializable
