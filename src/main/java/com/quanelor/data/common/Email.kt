/*
 * Holds an email address and whether it may be edited.
 */
package com.quanelor.data.common

data class Email(
    val value: String = "",
    val isEditable: Boolean = false,
)
