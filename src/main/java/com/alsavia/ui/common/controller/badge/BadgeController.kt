package com.alsavia.ui.common.controller.badge

/**
 * The unread counts shown on badges, kept by key (e.g. a tab or a contact) until cleared.
 */
class BadgeController private constructor() {

    private val badgeCache = mutableMapOf<String, Int>()

    fun clearAllBadgeCache() = badgeCache.clear()

    companion object {
        private val instance = BadgeController()

        @JvmStatic
        fun getInstance() = instance
    }
}
