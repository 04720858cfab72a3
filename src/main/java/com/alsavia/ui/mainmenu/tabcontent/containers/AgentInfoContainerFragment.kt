/*
 * Tab container that hides the toolbar and hosts one AgentInfoFragment inside a FrameLayout it
 * builds in code. onCreateView gives that layout the fragmentContainer id, and onViewCreated adds
 * the child into it under a fixed tag. The container also registers itself as the profile event
 * listener.
 */
package com.alsavia.ui.mainmenu.tabcontent.containers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alsavia.R
import com.alsavia.ui.agent.AgentInfoFragment
import com.alsavia.ui.common.BaseNavigationFragment
import com.alsavia.ui.profile.OnProfileInfoFragmentEventListener

class AgentInfoContainerFragment : BaseNavigationFragment(), OnProfileInfoFragmentEventListener {
    companion object {
        private const val FRAGMENT_TAG = "agent_info_frag_tag"
        fun newInstance(): AgentInfoContainerFragment {
            return AgentInfoContainerFragment()
        }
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
        // After a configuration change the child manager restores the tagged child itself, so the
        // child is added only when the tag lookup finds nothing; otherwise a second copy would be
        // stacked.
        val fragment = childFragmentManager.findFragmentByTag(FRAGMENT_TAG)
        if (fragment == null) {
            childFragmentManager
                .beginTransaction()
                .replace(
                    R.id.fragmentContainer,
                    AgentInfoFragment.newInstance("", "", ""),
                    FRAGMENT_TAG
                )
                .commitAllowingStateLoss()
        }
    }

    override fun onProfileNotFound() {
    }

    override fun refreshParentList(pClearSelectedItem: Boolean) {
    }

    override fun showEditForm(pPofileId: String?) {
    }
}
