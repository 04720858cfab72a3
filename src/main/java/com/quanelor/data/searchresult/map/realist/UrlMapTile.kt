package com.quanelor.data.searchresult.map.realist

/**
 * The full URL of one map tile, session token and quadkey filled in.
 */
data class UrlMapTile(val url: String)
