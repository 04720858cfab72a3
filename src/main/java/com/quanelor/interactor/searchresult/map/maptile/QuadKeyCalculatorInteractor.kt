/*
 * Contract turning tile coordinates and a zoom level into a quadkey string.
 */
package com.quanelor.interactor.searchresult.map.maptile

interface QuadKeyCalculatorInteractor {

    fun execute(x: Int, y: Int, zoom: Int): String
}
