/*
 * Enumerates the four map types, NONE included, that a map can take.
 */
package com.quanelor.data.searchresult.map

enum class MapType {
    NONE,
    DEFAULT,
    SATELLITE,
    TERRAIN;
}
