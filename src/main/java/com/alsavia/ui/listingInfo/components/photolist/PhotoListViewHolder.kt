/*
 * Renders one listing photo in a frame that holds a placeholder image and a photo image. bindPhoto
 * first hides the photo view and resets it to the placeholder drawable, then requests the sized
 * image through Volley's shared ImageLoader. When a bitmap arrives, the view appears with or
 * without a fade, and the optional listener is told which listing and photo index finished. A
 * missing or dummy URL, or a failed request, just makes the photo view visible while it still
 * shows the placeholder, and the listener is not called.
 */
package com.alsavia.ui.listingInfo.components.photolist

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.android.volley.VolleyError
import com.android.volley.toolbox.ImageLoader
import com.quanelor.remotedatasource.getrequests.NetworkRequestHelper
import com.alsavia.R
import com.alsavia.ui.common.ImageSize
import com.alsavia.ui.utils.ShowHideAnimationHelper

class PhotoListViewHolder @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnPhotoListener {
        fun onPhotoLoaded(mlsNumber: String, photoIndex: Int)
    }

    private var photoContainerView: View

    private var placeholderImageView: ImageView

    private var photoImageView: ImageView

    val getPhotoImageView: ImageView
        get() = photoImageView

    init {
        // With this holder as the root, inflate attaches the layout and returns the holder, so the
        // lookups below search inside it.
        photoContainerView = inflate(context, R.layout.common_photo_layout, this)
        placeholderImageView = photoContainerView.findViewById(R.id.placeholderImageView)
        photoImageView = photoContainerView.findViewById(R.id.photoImageView)
        placeholderImageView.setImageResource(R.drawable.common_photo_placeholder_listing)
    }

    fun bindPhoto(mlsNumber: String,
                  photoIndex: Int,
                  photoUrl: String,
                  imageSize: ImageSize,
                  withFadeIn: Boolean,
                  onPhotoListener: OnPhotoListener?
    ) {
        initPhotoImageView()
        // Empty URLs and the dummy marker skip the network request entirely.
        if (photoUrl.isNotEmpty() && DUMMY_PHOTO_URL != photoUrl) {
            NetworkRequestHelper.getInstance().imageLoader
                    .get(ImageSize.getImageUrlForImageSize(photoUrl, imageSize), object : ImageLoader.ImageListener {
                        // On failure the view is shown with the placeholder drawable that
                        // initPhotoImageView already set.
                        override fun onErrorResponse(error: VolleyError) {
                            photoImageView.visibility = View.VISIBLE
                        }

                        override fun onResponse(response: ImageLoader.ImageContainer, isImmediate: Boolean) {
                            // Volley's ImageLoader can report a response before the image has
                            // loaded, with a null bitmap, and calls again once it arrives; this
                            // check ignores the empty report.
                            if (response.bitmap != null) {
                                photoImageView.setImageBitmap(response.bitmap)
                                when {
                                    withFadeIn -> showWithFadeIn(mlsNumber, photoIndex, onPhotoListener)
                                    !withFadeIn -> showWithoutFadeIn(mlsNumber, photoIndex, onPhotoListener)
                                }
                            }
                        }
                    })
        } else {
            photoImageView.visibility = View.VISIBLE
        }
    }

    /**
     * Rebinding reuses the same views, so the drawable, visibility and full opacity (255) are
     * reset before each load.
     */
    private fun initPhotoImageView() {
        photoImageView.setImageResource(R.drawable.common_photo_placeholder_listing)
        photoImageView.visibility = View.GONE
        photoImageView.imageAlpha = 255
    }

    private fun showWithFadeIn(mlsNumber: String, photoIndex: Int, onPhotoListener: OnPhotoListener?) {
        ShowHideAnimationHelper(photoImageView, PHOTO_FADE_IN_DURATION).show()
        onPhotoListener?.also {
            // The callback waits 350 ms, the 300 ms fade plus 50 ms, so the listener is told only
            // after the fade has finished.
            Handler().postDelayed({ it.onPhotoLoaded(mlsNumber, photoIndex) }, (PHOTO_FADE_IN_DURATION + 50).toLong())
        }
    }

    private fun showWithoutFadeIn(mlsNumber: String, photoIndex: Int, onPhotoListener: OnPhotoListener?) {
        photoImageView.visibility = View.VISIBLE
        // Without a fade, the listener is notified immediately after the view is shown.
        onPhotoListener?.onPhotoLoaded(mlsNumber, photoIndex)
    }

    companion object {
        private const val PHOTO_FADE_IN_DURATION = 300
        const val DUMMY_PHOTO_URL = "dummy_photo"
    }
}
