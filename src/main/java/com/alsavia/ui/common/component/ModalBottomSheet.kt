/*
 * A bottom sheet dialog that inflates a shared layout, shows an optional title from its arguments,
 * and hosts a subclass-supplied fragment in its content container. Callers fill the arguments
 * through updateBundle before showing the sheet. With no title, the title and separator keep the
 * layout's own visibility.
 */
package com.alsavia.ui.common.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alsavia.R
import com.alsavia.databinding.BottomSheetBinding

abstract class ModalBottomSheet : BottomSheetDialogFragment() {
    /**
     * Content of the bottom sheet, provided by subclasses.
     */
    abstract val content: Fragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = DataBindingUtil.inflate<BottomSheetBinding>(inflater, R.layout.bottom_sheet, container, false)

        this.arguments?.let {
            it.getString(TITLE_ARGUMENT_KEY)?.let { bottomSheetTitle ->
                binding.title.text = bottomSheetTitle
                binding.title.visibility = View.VISIBLE
                binding.separator.visibility = View.VISIBLE
            }
        }

        // Only on first creation, because after recreation the child fragment manager restores the
        // earlier content, and replacing it would add a new instance.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(binding.content.id, content)
                .commit()
        }

        return binding.root
    }

    companion object {
        const val TITLE_ARGUMENT_KEY = "title_argument"

        /**
         * A null title stores null under the key, which onCreateView treats as no title.
         */
        fun updateBundle(bundle: Bundle, bottomSheetTitle: String?) {
            return bundle.putString(TITLE_ARGUMENT_KEY, bottomSheetTitle)
        }
    }
}
