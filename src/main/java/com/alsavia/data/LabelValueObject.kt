/*
 * Serializable pair of a nullable label and an untyped nullable value.
 */
package com.alsavia.data

import java.io.Serializable

class LabelValueObject(val label: String?, val value: Any?) : Serializable {
    companion object {
        private const val serialVersionUID = 201804171L
    }
}
