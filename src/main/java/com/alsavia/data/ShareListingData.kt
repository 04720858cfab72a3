/*
 * Holds the subject and content text of one share, both non-null.
 */
package com.alsavia.data

data class ShareListingData(
    val subject: String,
    val content: String,
)
