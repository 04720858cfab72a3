package com.quanelor.data

import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

/**
 * A colour as hex text, with or without the leading '#'.
 */
@Serializable
data class Color(val hex: String = "") : JavaSerializable {

    fun toHexWithHashTag(): String = if (hex.startsWith("#")) hex else "#$hex"
}
