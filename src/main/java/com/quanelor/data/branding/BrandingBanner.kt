package com.quanelor.data.branding

/**
 * The banner image the agent's branding puts on top of the client's home menu; "" for none.
 */
data class BrandingBanner(
    val url: String = ""
)
