/*
 * Names the groups search criteria are placed in, each tied to a short string key.
 */
package com.quanelor.data.search.criterion

enum class SearchCriterionGroup(val key: String) {


    SEARCH_MAIN_TOP_FIELD("top"),
    SEARCH_MAIN_BOTTOM_FIELD("main"),
    SEARCH_ADVANCED_FIELD("adv");

    companion object {

        /**
         * Linear scan over values(); an unknown key throws IllegalStateException instead of
         * returning null.
         */
        @JvmStatic
        fun fromKey(key: String): SearchCriterionGroup {

            return values()
                    .firstOrNull { it.key == key }
                    ?: throw IllegalStateException()
        }
    }
}
