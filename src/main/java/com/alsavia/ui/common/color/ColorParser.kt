/*
 * Wraps Color.parseColor, which throws IllegalArgumentException on strings it cannot parse.
 */
package com.alsavia.ui.common.color

import android.graphics.Color

class ColorParser {

    fun parse(stringColor: String): Int {
        return Color.parseColor(stringColor)
    }
}
