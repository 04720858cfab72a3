/*
 * Holds one shared ratio constant for the UI package.
 */
package com.alsavia.ui.common.extensionfunctions

object ActivityConstant {
    const val PHOTO_HEIGHT_SCREEN_RATIO_1_COL_COLLAPSED = 0.275
}
