package com.alsavia.ui.common

/**
 * A fragment that handles back presses before its host.
 */
interface OnBackPressListener {
    /**
     * @return true when the press was handled, false to let the host handle it
     */
    fun onBackPressed(): Boolean
}
