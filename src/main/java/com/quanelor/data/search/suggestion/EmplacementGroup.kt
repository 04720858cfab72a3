package com.quanelor.data.search.suggestion

/**
 * The kinds of places the app knows (id: the server's group id), with the search criterion a
 * place of the kind fills with its service value.
 */
enum class EmplacementGroup(val id: String, val requestKey: String) {
    CITY("city", "cities"),
    AREA("area", "areas"),
    LISTING("listing", "ids")
}
