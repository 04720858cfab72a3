package com.alsavia.ui.utils

import android.view.View

/**
 * Fades a view in over the given duration.
 */
class ShowHideAnimationHelper(private val view: View, private val durationMs: Int) {

    /**
     * Makes the view visible from fully transparent and fades it to opaque.
     */
    fun show() {
        view.animate().cancel()
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate()
            .alpha(1f)
            .setDuration(durationMs.toLong())
            .start()
    }
}
