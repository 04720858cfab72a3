/*
 * Describes one button's icon, label, colors, enabled state and click listener; each field is
 * nullable and has a default.
 */
package com.alsavia.data

import android.view.View

data class ButtonConfig(
    val buttonIconResId: Int? = 0,
    val buttonIconColor: Int? = 0,
    val deactivatedButtonIconColor: Int? = 0,
    val buttonLabel: String? = "",
    val buttonTextColor: Int? = 0,
    val isEnabled: Boolean? = true,
    val onClick: View.OnClickListener? = null
) {
    /**
     * Fills the deactivated icon color with 0 and sets enabled to true.
     */
    constructor(
        iconResId: Int?,
        iconColor: Int?,
        label: String?,
        textColor: Int?,
        onClickListener: View.OnClickListener?
    ) : this(iconResId, iconColor, 0, label, textColor, true, onClickListener)
}
