/*
 * Holds a three-part numeric version, orders versions part by part and parses dotted strings into
 * it. parse accepts only strings of one to four dot-separated digit groups and reads the first
 * three. Absent groups become 0, so "2.5" gives 2.5.0. A fourth group is dropped, and a group too
 * large for Int becomes 0.
 */
package com.quanelor.data.version

import java.util.regex.Pattern

data class Version(
  val major: Int,
  val minor: Int,
  val revision: Int
) {

  /**
   * Compares major, then minor, then revision, so 1.10.0 ranks above 1.9.5.
   */
  operator fun compareTo(version: Version): Int {
    return when {
      major != version.major -> major.compareTo(version.major)
      minor != version.minor -> minor.compareTo(version.minor)
      revision != version.revision -> revision.compareTo(version.revision)
      else -> 0
    }
  }

  override fun toString(): String = "$major.$minor.$revision"

  companion object {

    @JvmStatic
    fun parse(version: String): Version? {
      if (version.isNotEmpty() && version.isValid()) {
        val versionArray = version.split("\\.".toRegex()).toTypedArray()

        // Missing parts default to 0
        return Version(
          major = if (versionArray.isNotEmpty()) getVersionPart(versionArray, 0) else 0,
          minor = if (versionArray.size > 1) getVersionPart(versionArray, 1) else 0,
          revision = if (versionArray.size > 2) getVersionPart(versionArray, 2) else 0
        )
      } else {
        return null
      }
    }

    private fun getVersionPart(
      pVersionArray: Array<String>,
      pVersionIndex: Int
    ): Int {
      val versionTagIndexItem = pVersionArray[pVersionIndex]
      return try {
        Integer.parseInt(versionTagIndexItem)
      } catch (ex: NumberFormatException) {
        0
      }
    }

    private fun String.isValid(): Boolean {
      return Pattern.matches("^(\\d+)(\\.\\d+)?(\\.\\d+)?(\\.\\d+)?$", this)
    }
  }
}
