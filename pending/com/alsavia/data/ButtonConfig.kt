package com.alsavia.data

import android.view.View

data class ButtonConfig(
    val iconResId: Int? = 0,
    val iconColor: Int? = 0,
    val disabledIconColor: Int? = 0,
    val label: String? = "",
    val textColor: Int? = 0,
    val isEnabled: Boolean? = true,
    val onClickListener: View.OnClickListener? = null
) {
    /**
     * For callers without a disabled colour or enabled flag: disabled colour becomes 0 and the
     * button stays enabled.
     */
    constructor(
        iconResId: Int?,
        iconColor: Int?,
        label: String?,
        textColor: Int?,
        onClickListener: View.OnClickListener?
    ) : this(iconResId, iconColor, 0, label, textColor, true, onClickListener)
}
