/*
 * Supplies the listing photo pager with one freshly built PhotoListViewHolder per page. Each page
 * is tagged by position, bound to its photo URL at a size chosen by device type, and told whether
 * to fade in. Load events go to the optional listener, and clicks do too when a listener exists.
 * The adapter keeps one flag across calls to decide which early page skips the fade.
 */
package com.alsavia.ui.listingInfo.components.photolist

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.quanelor.data.listing.Photo
import com.alsavia.ui.common.ImageSize
import com.alsavia.ui.utils.UIUtil

class PhotoListAdapter(private val context: Context,
                       private val mlsNumber: String,
                       private val images: List<Photo>,
                       private val onAdapterListener: OnAdapterListener?
) : PagerAdapter() {

    interface OnAdapterListener {
        fun onPhotoClicked(position: Int, photoImageView: ImageView)
        fun onPhotoLoaded(mlsNumber: String, position: Int)
    }

    private var firstPhotoWithoutFading = true

    override fun getCount() = images.size

    /**
     * instantiateItem returns the page view itself as the key, so reference equality is enough
     * here.
     */
    override fun isViewFromObject(view: View, viewObject: Any): Boolean = view == viewObject

    override fun instantiateItem(view: ViewGroup, position: Int): Any {
        val holder = generatePhotoLayout(position)
        view.addView(holder)
        return holder
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    private fun generatePhotoLayout(position: Int) = PhotoListViewHolder(context).apply {
        // For example, position 3 gets the tag photo_view_3, so a page can be found by its
        // position.
        tag = getLayoutTagFromPosition(position)
        bindPhoto(mlsNumber, position, getImageUrl(position), getImageSize(), mustShowPhotoWithFadeIn(position), object : PhotoListViewHolder.OnPhotoListener {
            override fun onPhotoLoaded(mlsNumber: String, photoIndex: Int) {
                onAdapterListener?.onPhotoLoaded(mlsNumber, photoIndex)
            }
        })
        // A click listener is attached only when a listener was given, so pages are not clickable
        // otherwise.
        onAdapterListener?.also {
            setOnClickListener { _ ->
                it.onPhotoClicked(position, getPhotoImageView)
            }
        }
    }

    private fun getLayoutTagFromPosition(position: Int) = VIEWPAGER_PHOTO_TAG + position


    private fun getImageSize(): ImageSize {
        // Tablets request the XLARGE variant and all other devices the LARGE one.
        return if (UIUtil.isTablet(context.resources))
            ImageSize.XLARGE
        else
            ImageSize.LARGE
    }

    /**
     * Positions come from the pager within getCount, so indexing stays inside the list.
     */
    private fun getImageUrl(position: Int) = images[position].url

    /**
     * Position 0 never fades, and the first nonzero position instantiated also shows without a
     * fade, which clears the flag. For instantiation order 0, 1, 2 the results are false, false
     * and true, and a later position 1 fades.
     */
    private fun mustShowPhotoWithFadeIn(position: Int): Boolean {
        return when {
            position == 0 -> false
            firstPhotoWithoutFading -> { firstPhotoWithoutFading = false; false }
            else -> true
        }
    }

    companion object {
        const val VIEWPAGER_PHOTO_TAG = "photo_view_"
    }
}
