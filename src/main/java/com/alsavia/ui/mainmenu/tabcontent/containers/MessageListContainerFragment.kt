/*
 * Tab container that hides the toolbar and shows a NotesListFragment built for the public client
 * contact id from SettingsHelper. The list is added once under a fixed tag into the FrameLayout
 * built in code, and activity results received here are passed to it.
 */
package com.alsavia.ui.mainmenu.tabcontent.containers

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alsavia.R
import com.alsavia.ui.common.BaseNavigationFragment
import com.alsavia.ui.common.SettingsHelper
import com.alsavia.ui.notes.NotesListFragment

class MessageListContainerFragment : BaseNavigationFragment() {
    companion object {
        private const val FRAGMENT_TAG = "message_list_frag_tag"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout {
        return FrameLayout(requireContext()).apply {
            id = R.id.fragmentContainer
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideToolbar()
        val fragment = childFragmentManager.findFragmentByTag(FRAGMENT_TAG)
        // The list is added only when no child was restored under the tag, so recreation keeps the
        // existing list.
        if (fragment == null) {
            childFragmentManager
                .beginTransaction()
                .replace(
                    R.id.fragmentContainer,
                    getMessageListFragment(),
                    FRAGMENT_TAG
                ).commitAllowingStateLoss()
        }
    }

    private fun getMessageListFragment(): NotesListFragment {
        // The contact id is read when the child is built, so a later change to it reaches only a
        // newly created list.
        return NotesListFragment.newInstance(SettingsHelper.getPublicClientContactId(), "", null)
    }

    /**
     * Passes each result down to the tagged list, if it is present.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        childFragmentManager.findFragmentByTag(FRAGMENT_TAG)
            ?.onActivityResult(requestCode, resultCode, data)
    }
}
