package com.alsavia.ui.mainmenu

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * Shows a tab's title as its content, for the tabs whose screens are not joined to the menu.
 */
class MainMenuTabTitleFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            text = requireArguments().getString(ARGUMENT_KEY_TITLE)
        }

    companion object {
        private const val ARGUMENT_KEY_TITLE = "title"

        fun newInstance(title: String) = MainMenuTabTitleFragment().apply {
            arguments = Bundle().apply { putString(ARGUMENT_KEY_TITLE, title) }
        }
    }
}
