/*
 * Converts raw sensor angles into one of three orientation configs and calls each registered
 * callback, in the order added, only when that config changes. Constructing an instance starts
 * listening at once, and the last reported config is kept so repeated readings in the same range
 * stay silent.
 */
package com.alsavia.ui.common.deviceorientation

import android.content.Context
import android.view.OrientationEventListener
import com.alsavia.ui.common.deviceorientation.DeviceOrientationConfig.LANDSCAPE
import com.alsavia.ui.common.deviceorientation.DeviceOrientationConfig.PORTRAIT
import com.alsavia.ui.common.deviceorientation.DeviceOrientationConfig.REVERSE_LANDSCAPE

class OrientationChangeHandler(context: Context) : OrientationEventListener(context) {

    private val listenerList: MutableList<(DeviceOrientationConfig) -> Unit> = mutableListOf()
    /**
     * Starting at PORTRAIT means early readings that map to PORTRAIT notify no one.
     */
    private var currentOrientation = PORTRAIT

    init {
        enable()
    }

    fun addListener(listener: (DeviceOrientationConfig) -> Unit) = listenerList.add(listener)

    override fun onOrientationChanged(orientation: Int) {
        getCurrentOrientation(orientation).let {
            if (it != currentOrientation) {
                currentOrientation = it
                notifyListeners()
            }
        }
    }

    private fun notifyListeners() = listenerList.forEach { it.invoke(currentOrientation) }

    /**
     * Both ranges are inclusive. For example, 270 gives LANDSCAPE, 90 gives REVERSE_LANDSCAPE, and
     * 180 or 316 gives PORTRAIT. ORIENTATION_UNKNOWN (-1), which is reported when the device lies
     * flat, also falls through to PORTRAIT.
     */
    private fun getCurrentOrientation(orientation: Int): DeviceOrientationConfig {
        return when {
            isLandscape(orientation) -> LANDSCAPE
            isReverseLandscape(orientation) -> REVERSE_LANDSCAPE
            else -> PORTRAIT
        }
    }

    private fun isLandscape(orientation: Int): Boolean = orientation in 225..315
    private fun isReverseLandscape(orientation: Int): Boolean = orientation in 45..135

}
