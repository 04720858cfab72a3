package com.alsavia.ui.common.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view whose text is struck through by one line from its bottom-left to its top-right
 * corner, in the text colour.
 */
class ObliqueStrikeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val strikePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = STRIKE_WIDTH_DP * resources.displayMetrics.density
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        strikePaint.color = currentTextColor
        canvas.drawLine(
            paddingLeft.toFloat(),
            (height - paddingBottom).toFloat(),
            (width - paddingRight).toFloat(),
            paddingTop.toFloat(),
            strikePaint
        )
    }

    companion object {
        private const val STRIKE_WIDTH_DP = 1f
    }
}
