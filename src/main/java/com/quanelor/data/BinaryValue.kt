package com.quanelor.data

/**
 * A flag as the server writes it: "1" or "0".
 */
enum class BinaryValue(val key: String) {
    TRUE("1"),
    FALSE("0");

    companion object {
        @JvmStatic
        fun fromBoolean(value: Boolean) = if (value) TRUE else FALSE
    }
}
