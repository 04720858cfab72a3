/*
 * Holds a single URL string, detail, which defaults to empty.
 */
package com.quanelor.data.listing

import java.io.Serializable

data class ListingUrl(
    val detail: String = ""
) : Serializable
