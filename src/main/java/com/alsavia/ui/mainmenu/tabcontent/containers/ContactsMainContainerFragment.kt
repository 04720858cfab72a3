/*
 * Hosts ContactMainFragment as the contacts tab and turns the startup action shared with the
 * activity into values the child pulls back through ContactMainCallback. On first creation
 * initStartupAction reads the action before loadContactMainFragment adds the child, so the tab and
 * profile id are set when the child asks for them. Each clear call resets its local value and also
 * removes the action from the shared view model, so the action is applied once. Back presses and
 * activity results are forwarded to the tagged child.
 */
package com.alsavia.ui.mainmenu.tabcontent.containers

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.alsavia.R
import com.alsavia.ui.common.OnBackPressListener
import com.alsavia.ui.contact.ContactMainFragment
import com.alsavia.ui.contact.ContactMainFragmentTab
import com.alsavia.ui.mainmenu.MainMenuAgentViewModel
import com.alsavia.ui.mainmenu.startupaction.agentapp.BaseMainMenuContactsTabAction
import com.alsavia.ui.mainmenu.startupaction.agentapp.OpenContactDetailAction
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ContactsMainContainerFragment : Fragment(), ContactMainFragment.ContactMainCallback, OnBackPressListener {
    companion object {
        private const val FRAGMENT_TAG = "contacts_frag_tag"
    }

    /**
     * Sub-tab to show first. It is null once the child has cleared it, or when the child was
     * restored rather than added.
     */
    private var startupTab: ContactMainFragment.TabInfo? = null
    /**
     * Contact id the child should open on load, taken only from an OpenContactDetailAction. It is
     * null otherwise and after clearing.
     */
    private var startupProfileId: String? = null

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

        val fragment =
            childFragmentManager.findFragmentByTag(FRAGMENT_TAG)
        if (fragment == null) {
            initStartupAction()
            loadContactMainFragment()
        }
    }

    private fun initStartupAction() {
        //Initialiser le TabInfo si besoin d'après l'action de démarrage.
        val action = mainMenuViewModel.startupAction as? BaseMainMenuContactsTabAction
        // A null action or one of another type falls to the else branch. For example, an
        // OpenMessageConversationAction casts to null here and gives CONTACTS.
        startupTab = when (action?.contactMainFragmentTab) {
            ContactMainFragmentTab.CONTACTS -> ContactMainFragment.TabInfo.CONTACTS//Valeur par défaut
            ContactMainFragmentTab.LEADS -> ContactMainFragment.TabInfo.LEADS
            else -> {
                ContactMainFragment.TabInfo.CONTACTS//Valeur par défaut
            }
        }

        //Initialiser le profileId s'il y a à l'ouvrir automatiquement au chargement du fragment.
        if (action is OpenContactDetailAction) {
            startupProfileId = action.contactId
        }
    }

    private fun loadContactMainFragment() {
        childFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentContainer,
                ContactMainFragment.newInstance(),
                FRAGMENT_TAG
            )
            .commitAllowingStateLoss()
    }

    /**
     * Never returns null despite the declared type. When startupTab was cleared, or never set
     * because the child was restored, it falls back to CONTACTS.
     */
    override fun getContactStartupTab(): ContactMainFragment.TabInfo? {
        return startupTab ?: ContactMainFragment.TabInfo.CONTACTS //Valeur par défaut
    }

    /**
     * Nulling the shared action also removes the source of any pending profile id, but the local
     * startupProfileId keeps its value until clearAutoOpenProfileId runs.
     */
    override fun clearContactStartupTab() {
        startupTab = null
        //Supprimer le startupAction de l'activity
        mainMenuViewModel.startupAction = null
    }

    override fun getAutoOpenProfileId(): String? {
        return startupProfileId
    }

    /**
     * Also nulls the shared action, so a freshly created container will not apply it again.
     * startupTab keeps whatever it holds.
     */
    override fun clearAutoOpenProfileId() {
        startupProfileId = null
        //Supprimer le startupAction de l'activity
        mainMenuViewModel.startupAction = null
    }

    /**
     * The hosted child handles back first (a contact's info returns to the list).
     */
    override fun onBackPressed(): Boolean =
        (childFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? OnBackPressListener)?.onBackPressed() ?: false

    /**
     * Passes every result down to the tagged child, if it exists, so the hosted screen sees
     * results delivered to this container.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        childFragmentManager.findFragmentByTag(FRAGMENT_TAG)
            ?.onActivityResult(requestCode, resultCode, data)
    }
}
