/*
 * Names three device orientations: portrait and both landscape directions.
 */
package com.alsavia.ui.common.deviceorientation

enum class DeviceOrientationConfig {
    PORTRAIT,
    LANDSCAPE,
    REVERSE_LANDSCAPE
}
