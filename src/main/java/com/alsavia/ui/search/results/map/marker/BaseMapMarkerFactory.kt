/*
 * Renders Android views into bitmaps and gives them a white outline one density-independent pixel
 * wide, for subclasses that build marker images. A subclass draws its view with getBitmapFromView
 * and passes that bitmap to generateMapMarkerBorderBitmap. It then hands both bitmaps to
 * mergeBorderAndBackgroundBitmap, which recycles them, so the border must be built before the
 * merge.
 */
package com.alsavia.ui.search.results.map.marker

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat

import com.alsavia.R

abstract class BaseMapMarkerFactory(protected val context: Context) {

    private val borderColor by lazy {
        ContextCompat.getColor(context, R.color.white)
    }
    /**
     * 1dp in pixels from the system display metrics, truncated to an Int; at density 3 this is 3,
     * and at 1.5 it is 1.
     */
    private val borderSize by lazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics).toInt()
    }

    protected fun getBitmapFromView(view: View): Bitmap {
        // UNSPECIFIED lets the view take its natural size; a view that measures to zero width or
        // height makes createBitmap throw.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        val returnedBitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(returnedBitmap)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.draw(canvas)
        return returnedBitmap
    }

    /**
     * Scales the marker up by borderSize on each side and paints it in borderColor, giving a
     * silhouette slightly larger than the marker; a 100x40 marker with borderSize 3 becomes
     * 106x46.
     */
    protected fun generateMapMarkerBorderBitmap(mapMarkerBitmap: Bitmap): Bitmap {
        val mapMarkerBorderBitmap =
            Bitmap.createScaledBitmap(
                mapMarkerBitmap,
                mapMarkerBitmap.width + borderSize * 2,
                mapMarkerBitmap.height + borderSize * 2,
                false
            )

        return mapMarkerBorderBitmap.tintBitmap(borderColor).also {
            mapMarkerBorderBitmap.recycle()
        }
    }

    private fun Bitmap.tintBitmap(color: Int): Bitmap {
        val returnedBitmap: Bitmap
        // SRC_IN keeps each source pixel's alpha and replaces its colour, so transparent areas
        // stay transparent.
        val paint = Paint().apply {
            colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        }

        returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(returnedBitmap)
        canvas.drawBitmap(this, 0F, 0F, paint)

        return returnedBitmap
    }

    protected fun mergeBorderAndBackgroundBitmap(borderBitmap: Bitmap, backgroundBitmap: Bitmap): Bitmap {
        val bmOverlay = Bitmap.createBitmap(borderBitmap.width, borderBitmap.height, borderBitmap.config)
        val canvas = Canvas(bmOverlay)
        canvas.drawBitmap(borderBitmap, Matrix(), null)
        // Offsetting by borderSize centres the marker on the larger silhouette, leaving a ring
        // borderSize wide visible around it.
        canvas.drawBitmap(backgroundBitmap, borderSize.toFloat(), borderSize.toFloat(), null)
        // Both inputs are recycled here, so callers must not use them after this call.
        borderBitmap.recycle()
        backgroundBitmap.recycle()

        return bmOverlay
    }
}
