package com.quanelor.datasource.local.realist

/**
 * Holds the url map passed to update; getUrl looks keys up in it.
 */
interface RealistUrlLocalCache {
  /** Update the cache with the given [urlMap]. */
  fun update(urlMap: Map<String, String>)

  /**@return the url cached under the [key] */
  fun getUrl(key: String): String
}
