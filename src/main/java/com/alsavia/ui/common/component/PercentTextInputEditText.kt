/*
 * An edit text whose input type allows unsigned decimal numbers only. Every constructor passes
 * through the init block, which runs after the XML attributes are applied and so overrides any
 * inputType set there.
 */
package com.alsavia.ui.common.component

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/**
 * Text field for a percentage: takes a decimal number.
 */
class PercentTextInputEditText : TextInputEditText {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    }
}
