package com.alsavia.ui.mainmenu.tabcontent.containers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.XmlRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.alsavia.R
import com.alsavia.databinding.MoreMenuContainerFragmentBinding
import com.alsavia.ui.common.OnBackPressListener

/**
 * The More tab: a navigation host on the menu's graph (agent or client), whose start is the More
 * menu. Back is offered to the screen shown first, then goes up the graph until its start. The
 * graphs are in res/xml: aapt v1 knows no navigation resources.
 */
class MoreMenuContainerFragment : Fragment(), OnBackPressListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MoreMenuContainerFragmentBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a recreation the fragment manager has restored the host.
        if (savedInstanceState == null) {
            val navHost = NavHostFragment.create(requireArguments().getInt(ARGUMENT_KEY_NAV_GRAPH))
            childFragmentManager.beginTransaction()
                .replace(R.id.moreMenuNavHostLayout, navHost)
                .setPrimaryNavigationFragment(navHost)
                .commit()
        }
    }

    override fun onBackPressed(): Boolean {
        val navHost = childFragmentManager.findFragmentById(R.id.moreMenuNavHostLayout) as? NavHostFragment
        // The screen shown handles back first (a member's detail closes, a search collapses).
        val shown = navHost?.childFragmentManager?.primaryNavigationFragment as? OnBackPressListener
        return shown?.onBackPressed() == true || navHost?.navController?.popBackStack() ?: false
    }

    companion object {
        private const val ARGUMENT_KEY_NAV_GRAPH = "nav_graph"

        fun newInstance(@XmlRes navGraph: Int) = MoreMenuContainerFragment().apply {
            arguments = Bundle().apply { putInt(ARGUMENT_KEY_NAV_GRAPH, navGraph) }
        }
    }
}
