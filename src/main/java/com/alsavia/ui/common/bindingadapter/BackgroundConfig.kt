package com.alsavia.ui.common.bindingadapter

/**
 * How a banner's background is drawn: the corner radius in pixels and the alpha (0-255) laid
 * over the banner colour.
 */
class BackgroundConfig(
    val cornerRadii: Int = 0,
    val alpha: Int = 255
)
