/*
 * Base for the listing detail tables. It inflates one layout that holds a title and a table, and
 * gives subclasses factories for the label and value cells. Subclasses call bindTitle and add rows
 * built from these cells to the table. The binding is set only in onCreateView, so any bind call
 * before the view exists throws, and the cell factories need an attached context.
 */
package com.alsavia.ui.offmarketlisting.components.common

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.text.util.Linkify
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import com.alsavia.R
import com.alsavia.databinding.OffMarketListingDetailsFragmentBinding
import com.alsavia.ui.common.extensionfunctions.dpToPx

abstract class BaseTableFragment : Fragment() {

    /**
     * Set in onCreateView and read by subclasses to reach the title view and the details table
     * layout.
     */
    lateinit var binding: OffMarketListingDetailsFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = OffMarketListingDetailsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun bindTitle(@StringRes titleResId: Int) {
        binding.tableTitleTextView.text = getString(titleResId)
    }

    /**
     * Builds a label cell: secondary text color, start-aligned, and kept on a single line instead
     * of wrapping.
     */
    protected fun createLabelTextView(text: String): TextView {
        return TextView(requireContext()).apply {
            // Padding is none on the left, padEnd on the right, and pad above and below, with both
            // values taken from dpToPx.
            val pad = 5f.dpToPx
            val padEnd = 3f.dpToPx
            setPadding(0, pad, padEnd, pad)

            // The style is applied before setTextColor, so the theme color chosen below replaces
            // any color the style carries.
            TextViewCompat.setTextAppearance(this, R.style.TextAppearance_MaterialComponents_Body2)
            this.text = text

            val typedValue = TypedValue()
            // With resolveRefs set to true, theme references are followed; a color resource (often
            // a color state list) is then loaded by its id, and only an inline color is read from data.
            context.theme.resolveAttribute(android.R.attr.textColorSecondary, typedValue, true)
            // A color resource is loaded as a state list so it keeps its per-state colors. An
            // inline color is wrapped as a single-color list.
            setTextColor(if (typedValue.resourceId != 0) ContextCompat.getColorStateList(context, typedValue.resourceId) else ColorStateList.valueOf(typedValue.data))
            gravity = Gravity.START
            setSingleLine()
        }
    }

    /**
     * Builds a value cell: primary text color, end-aligned, selectable for copying, and with web
     * addresses, emails and phone numbers made into links by the auto-link mask.
     */
    protected fun createValueTextView(text: String): TextView {
        return TextView(requireContext()).apply {
            val pad = 5f.dpToPx
            val padEnd = 3f.dpToPx
            setPadding(0, pad, padEnd, pad)

            TextViewCompat.setTextAppearance(this, R.style.TextAppearance_MaterialComponents_Body2)
            this.text = text

            val typedValue = TypedValue()
            context.theme.resolveAttribute(android.R.attr.textColorPrimary, typedValue, true)
            setTextColor(if (typedValue.resourceId != 0) ContextCompat.getColorStateList(context, typedValue.resourceId) else ColorStateList.valueOf(typedValue.data))
            setTextIsSelectable(true)
            autoLinkMask = Linkify.ALL
            gravity = Gravity.END
        }
    }

    /**
     * Same as the value cell, except the text is wrapped in a span that underlines all of it, from
     * 0 to its full length.
     */
    protected fun createUnderlinedValueTextView(text: String): TextView {
        return TextView(requireContext()).apply {
            val pad = 5f.dpToPx
            val padEnd = 3f.dpToPx
            setPadding(0, pad, padEnd, pad)

            TextViewCompat.setTextAppearance(this, R.style.TextAppearance_MaterialComponents_Body2)
            val content = SpannableString(text)
            content.setSpan(UnderlineSpan(), 0, content.length, 0)
            this.text = content

            val typedValue = TypedValue()
            context.theme.resolveAttribute(android.R.attr.textColorPrimary, typedValue, true)
            setTextColor(if (typedValue.resourceId != 0) ContextCompat.getColorStateList(context, typedValue.resourceId) else ColorStateList.valueOf(typedValue.data))
            setTextIsSelectable(true)
            autoLinkMask = Linkify.ALL
            gravity = Gravity.END
        }
    }
}
