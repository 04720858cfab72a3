package com.quanelor.data

/**
 * A value and the label shown for it.
 */
open class LabelValue(
    val label: String? = "",
    val value: String? = ""
)
