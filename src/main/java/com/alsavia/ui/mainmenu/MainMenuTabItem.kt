package com.alsavia.ui.mainmenu

import androidx.annotation.DrawableRes

/**
 * One item of the bottom bar; its menu item id is the key's ordinal.
 */
data class MainMenuTabItem(
    val key: MainMenuTabKey,
    val label: String,
    @DrawableRes val iconResId: Int
) {
    val id: Int
        get() = key.ordinal
}
