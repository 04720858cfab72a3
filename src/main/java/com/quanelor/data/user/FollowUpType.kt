/*
 * Pairs an id with a label; the defaults make isEmpty true.
 */
package com.quanelor.data.user

data class FollowUpType(
    val id: Int = 0,
    val label: String = ""
) {
    fun isEmpty(): Boolean {
        return id == 0 && label.isEmpty()
    }
}
