/*
 * Hosts NotesConversationsListFragment as a tab and answers its callback with the contact from a
 * pending OpenMessageConversationAction held in the view model shared with the activity. The clear
 * call nulls that shared action so the conversation opens once. Back presses pop this container's
 * child back stack, and activity results go to the tagged list fragment.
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
import com.alsavia.ui.common.OnBackPressListener
import com.alsavia.ui.mainmenu.MainMenuAgentViewModel
import com.alsavia.ui.mainmenu.startupaction.agentapp.OpenMessageConversationAction
import com.alsavia.ui.notes.NotesConversationsListFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MessageConversationListContainerFragment : BaseNavigationFragment(),
    NotesConversationsListFragment.NotesConversationsCallback, OnBackPressListener {
    companion object {
        private const val FRAGMENT_TAG = "message_conversation_list_frag_tag"
    }

    //récupère le ViewModel de MainMenuActivity qui est le ViewModel de cette entité.
    private val mainMenuViewModel by sharedViewModel<MainMenuAgentViewModel>()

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

        // The list is added only when none was restored under the tag, which avoids a duplicate
        // after recreation.
        val fragment = childFragmentManager.findFragmentByTag(FRAGMENT_TAG)
        if (fragment == null) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.fragmentContainer,
                    NotesConversationsListFragment.newInstance(),
                    FRAGMENT_TAG
                ).commitAllowingStateLoss()
        }
    }

    /**
     * Returns null when there is no startup action or it is of another kind, for example an
     * OpenContactDetailAction meant for the contacts tab.
     */
    override fun getAutoOpenConversationForContact(): String? {
        return (mainMenuViewModel.startupAction as? OpenMessageConversationAction)?.contactId
    }

    /**
     * Nulls the shared action whatever its type, so calling this while another tab's action is
     * pending drops that action too.
     */
    override fun clearAutoOpenConversationForContact() {
        mainMenuViewModel.startupAction = null
    }

    /**
     * Back from an open conversation returns to the list.
     */
    override fun onBackPressed(): Boolean = childFragmentManager.popBackStackImmediate()

    /**
     * Forwards every result to the list fragment if it exists under the tag.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        childFragmentManager.findFragmentByTag(FRAGMENT_TAG)
            ?.onActivityResult(requestCode, resultCode, data)
    }
}
