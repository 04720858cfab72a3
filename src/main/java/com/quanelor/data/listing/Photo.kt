/*
 * A photo's URL, empty by default, and a description that may be null.
 */
package com.quanelor.data.listing

import java.io.Serializable

data class Photo(
    val url: String = "",
    val description: String? = null
) : Serializable
