package com.alsavia.ui.common

/**
 * The sizes a listing photo is served in; the server scales the image to the width asked for.
 */
enum class ImageSize(val width: Int) {
    MEDIUM(480),
    LARGE(800),
    XLARGE(1280);

    companion object {
        private const val WIDTH_PARAMETER = "w"

        /**
         * The photo URL asking for this size, e.g. "http://h/p.jpg?tok=a" with LARGE gives
         * "http://h/p.jpg?tok=a&w=800". A null or empty URL is returned as it is.
         */
        @JvmStatic
        fun getImageUrlForImageSize(url: String?, imageSize: ImageSize): String? {
            if (url.isNullOrEmpty()) return url
            val separator = if (url.contains('?')) '&' else '?'
            return "$url$separator$WIDTH_PARAMETER=${imageSize.width}"
        }
    }
}
