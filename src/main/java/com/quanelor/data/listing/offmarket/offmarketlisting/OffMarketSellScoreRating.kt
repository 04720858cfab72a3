/*
 * Sorts a numeric sell score into one of five rating bands.
 */
package com.quanelor.data.listing.offmarket.offmarketlisting

enum class OffMarketSellScoreRating(
    val fromScore: Int,
    val toScore: Int,
) {

    VERY_LOW(0, 353),
    LOW(354, 501),
    MODERATE(502, 624),
    HIGH(625, 830),
    VERY_HIGH(831, 1000);

    companion object {
        /**
         * Bands are inclusive and cover 0..1000, so 501 gives LOW, 502 MODERATE, and scores
         * outside that range give null.
         */
        fun fromScore(score: Int): OffMarketSellScoreRating? =
            entries.find { it.fromScore <= score && it.toScore >= score }
    }
}
