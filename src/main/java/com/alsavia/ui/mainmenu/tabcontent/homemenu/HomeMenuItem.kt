/*
 * One home menu entry; badgeCount is mutable and defaults to 0.
 */
package com.alsavia.ui.mainmenu.tabcontent.homemenu

data class HomeMenuItem(
    val key: HomeMenuItemKey,
    val title: String,
    val iconDrawable: Int,
    var badgeCount: Int = 0
)
