package com.alsavia.ui.profile

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import coil.clear
import coil.load

/**
 * A person's picture. Until a picture is set (or when there is none), it shows the person's
 * initials in a grey circle.
 */
class ProfileImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var initials: String = ""

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }

    private val initialsPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
    }

    fun setInitials(initials: String?) {
        this.initials = initials.orEmpty()
        invalidate()
    }

    /**
     * Loads the picture at the given address; a blank address clears the picture so the initials
     * show.
     */
    fun setImageUrl(url: String?) {
        if (url.isNullOrBlank()) {
            clear()
            setImageDrawable(null)
        } else {
            load(url)
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (drawable != null) {
            super.onDraw(canvas)
            return
        }
        val centerX = width / 2f
        val centerY = height / 2f
        val radius = minOf(width, height) / 2f
        canvas.drawCircle(centerX, centerY, radius, circlePaint)
        initialsPaint.textSize = radius * 0.8f
        // The text is drawn from its baseline, so it is moved down by half its height to centre it.
        val baseline = centerY - (initialsPaint.descent() + initialsPaint.ascent()) / 2f
        canvas.drawText(initials, centerX, baseline, initialsPaint)
    }
}
