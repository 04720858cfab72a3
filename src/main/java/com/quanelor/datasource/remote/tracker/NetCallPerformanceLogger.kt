/*
 * Contract that logs a network call identified by its URL.
 */
package com.quanelor.datasource.remote.tracker

import java.net.URL

interface NetCallPerformanceLogger {
  fun log(url: URL)
}
