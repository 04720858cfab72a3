package com.alsavia.ui.common.controller.badge

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The unread counts shown on badges, kept by key (e.g. a tab or a contact) until cleared.
 */
class BadgeController private constructor() {

    private val badgeCache = mutableMapOf<String, Int>()

    fun clearAllBadgeCache() = badgeCache.clear()

    /**
     * The unread listings the client's agent suggested.
     */
    val myAgentSuggestedBadgeController = BadgeCountController()

    /**
     * One badge's count, and whether the badge animates its change.
     */
    class BadgeCountController {
        private val _count = MutableLiveData(0)
        val count: LiveData<Int>
            get() = _count

        var isAnimatedCount = false
            private set

        fun updateCount(count: Int, isAnimatedCount: Boolean) {
            this.isAnimatedCount = isAnimatedCount
            _count.postValue(count)
        }
    }

    companion object {
        private val instance = BadgeController()

        @JvmStatic
        fun getInstance() = instance
    }
}
