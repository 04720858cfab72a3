/*
 * Lists the kinds of input a search criterion can take.
 */
package com.quanelor.data.search.criterion

enum class SearchCriterionType {
    FREE_TEXT,
    DATE,
    NUMBER,
    CHECKBOX,
    LOOKUP,
    DATE_RANGE,
    NUMBER_RANGE,
    LOOKUP_WITH_DEPENDENCIES;

    companion object {
        /**
         * Matches by ordinal, so 4 gives LOOKUP, while 8 or a negative value throws
         * IllegalStateException.
         */
        @JvmStatic
        fun fromInt(intValue: Int): SearchCriterionType {
            return values().firstOrNull { it.ordinal == intValue } ?: throw IllegalStateException()
        }
    }
}
