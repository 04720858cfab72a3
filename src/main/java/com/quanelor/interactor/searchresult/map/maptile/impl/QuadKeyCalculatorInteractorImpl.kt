/*
 * Encodes tile x, y and zoom as a quadkey, one base-4 digit per zoom level.
 */
package com.quanelor.interactor.searchresult.map.maptile.impl

import com.quanelor.interactor.searchresult.map.maptile.QuadKeyCalculatorInteractor

class QuadKeyCalculatorInteractorImpl : QuadKeyCalculatorInteractor {

    override fun execute(x: Int, y: Int, zoom: Int): String {

        val builder = StringBuilder()

        // One base-4 digit per zoom level, from the highest bit down
        (zoom downTo 1)
            .forEach { i ->
                var digit = 0
                // Parsed as 1 shl (i - 1), since subtraction binds tighter than shl.
                val mask = 1 shl i - 1

                // Example: x 3, y 5, zoom 3 gives digits 2, 1, 3, so "213"; zoom 0 yields "".
                if (x and mask != 0) {
                    digit += 1
                }
                if (y and mask != 0) {
                    digit += 1
                    digit += 1
                }
                builder.append(digit.toString() + "")
            }


        return builder.toString()
    }
}
