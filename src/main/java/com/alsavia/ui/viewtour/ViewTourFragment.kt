/*
 * Shows a swipeable tour built from three array resources whose ids arrive through the fragment
 * arguments. A RecyclerView adapter on the view pager binds the entry at each position of the
 * three arrays into one page. The button's text and click action come from the host activity,
 * which must implement the callback interface.
 */
package com.alsavia.ui.viewtour

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ArrayRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alsavia.databinding.ViewTourFragmentBinding
import com.alsavia.databinding.ViewTourFragmentItemBinding

/**
 * A tour: pages of an image, a title and a text (three arrays of the same length), swiped one
 * by one, and a button whose text and action the host activity gives.
 */
class ViewTourFragment : Fragment() {

    interface ViewTourFragmentCallBack {
        fun onButtonClicked()
        fun getButtonText(): String
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ViewTourFragmentBinding.inflate(inflater, container, false)
        val arguments = requireArguments()
        // Read as a typed array because image entries are drawable references; getResourceId
        // returns 0 for an entry that is not a resource.
        val images = resources.obtainTypedArray(arguments.getInt(ARGUMENT_KEY_IMAGES))
        val titles = resources.getStringArray(arguments.getInt(ARGUMENT_KEY_TITLES))
        val contents = resources.getStringArray(arguments.getInt(ARGUMENT_KEY_CONTENTS))
        binding.viewPager.adapter = object : RecyclerView.Adapter<PageViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                PageViewHolder(ViewTourFragmentItemBinding.inflate(inflater, parent, false))

            override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
                holder.page.imageView.setImageResource(images.getResourceId(position, 0))
                holder.page.titleTextView.text = titles[position]
                holder.page.contentTextView.text = contents[position]
            }

            // The page count follows the titles array, so the images and contents arrays need at
            // least as many entries, or binding a page reads past their end.
            override fun getItemCount() = titles.size
        }
        // Throws ClassCastException when the host activity does not implement
        // ViewTourFragmentCallBack.
        val callBack = requireActivity() as ViewTourFragmentCallBack
        binding.button.text = callBack.getButtonText()
        binding.button.setOnClickListener { callBack.onButtonClicked() }
        return binding.root
    }

    private class PageViewHolder(val page: ViewTourFragmentItemBinding) : RecyclerView.ViewHolder(page.root)

    companion object {
        private const val ARGUMENT_KEY_IMAGES = "images"
        private const val ARGUMENT_KEY_TITLES = "titles"
        private const val ARGUMENT_KEY_CONTENTS = "contents"

        @JvmStatic
        fun newInstance(@ArrayRes images: Int, @ArrayRes titles: Int, @ArrayRes contents: Int) = ViewTourFragment().apply {
            arguments = Bundle().apply {
                putInt(ARGUMENT_KEY_IMAGES, images)
                putInt(ARGUMENT_KEY_TITLES, titles)
                putInt(ARGUMENT_KEY_CONTENTS, contents)
            }
        }
    }
}
