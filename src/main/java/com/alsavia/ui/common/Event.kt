package com.alsavia.ui.common

/**
 * A value handed from a view model to its screen once: the first read takes it, later reads get
 * null, so a screen recreated after the event doesn't act on it again.
 */
open class Event<out T>(private val content: T) {

    private var hasBeenHandled = false

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }
}
