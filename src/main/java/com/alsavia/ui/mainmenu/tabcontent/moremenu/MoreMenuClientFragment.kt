/*
 * Builds the client "more" menu as two stacked lists of tappable rows: a fixed top group and a
 * bottom group whose rows depend on injected configuration, values stored in SettingsHelper, and
 * the view tour configs delivered by ViewTourViewModel. Every row is appended through addItemView
 * from the base class. Each row's handler either navigates with the Navigation component, starts
 * an activity, opens a browser, or shows a confirmation dialog. The bottom list is rebuilt after
 * SSO logout and after an OK result from the SSO login or lead creation activities. The agent-code
 * rows end by wiping stored client, user, branding and board data and restarting the application,
 * sometimes after a network deactivation request.
 */
package com.alsavia.ui.mainmenu.tabcontent.moremenu

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quanelor.data.HostType
import com.quanelor.data.LabelKey
import com.quanelor.data.ViewTourConfig
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.board.ClearCurrentBoardInteractor
import com.quanelor.interactor.branding.current.ClearCurrentBrandingConfigInteractor
import com.quanelor.interactor.helpcenter.GetHelpCenterInteractor
import com.quanelor.interactor.hosttype.GetCurrentHostTypeInteractor
import com.quanelor.interactor.language.GetApplicationLanguagesInteractor
import com.quanelor.interactor.language.GetCurrentLanguageInteractor
import com.quanelor.interactor.policy.GetPrivacyPolicyInteractor
import com.quanelor.interactor.sociallogin.GetSocialLoginInfoInteractor
import com.quanelor.interactor.sociallogin.IsSocialLoginAvailableInteractor
import com.quanelor.interactor.user.current.CleanCurrentUserInfoInteractor
import com.quanelor.remotedatasource.getrequests.GetRequest
import com.quanelor.remotedatasource.getrequests.NetworkRequestHelper
import com.alsavia.DefaultApp
import com.alsavia.R
import com.alsavia.databinding.MoreMenuClientFragBinding
import com.alsavia.firebase.analytics.ScreenNameUtil.TrackedScreen.MORE
import com.alsavia.network.DeactivateBrokerLink
import com.alsavia.ui.common.SettingsHelper
import com.alsavia.ui.common.animation.buildNavOption
import com.alsavia.ui.common.controller.badge.BadgeController
import com.alsavia.ui.externalSSO.SingleSingOnActivity
import com.alsavia.ui.lead.CreateLeadActivity
import com.alsavia.ui.mainmenu.BaseMainMenuFragment
import com.alsavia.ui.mainmenu.MainMenuTabKey
import com.alsavia.ui.mainmenu.MainMenuUtil
import com.alsavia.ui.utils.IntentUtil
import com.alsavia.ui.utils.ServiceUtil
import com.alsavia.ui.utils.SingleSignOnAuthUtil
import com.alsavia.ui.utils.UIUtil.getAgentString
import com.alsavia.ui.utils.UIUtil.getBaseAppCompatActivity
import com.alsavia.ui.utils.UIUtil.getLabelOrLocalString
import com.alsavia.ui.utils.UIUtil.setActionBarTitle
import com.alsavia.ui.utils.dialog.YesNoDialog
import com.alsavia.ui.viewtour.ViewTourActivity
import com.alsavia.ui.viewtour.ViewTourViewModel
import java.util.Objects
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MoreMenuClientFragment : BaseMoreMenuFragment() {

    /**
     * Assigned in onCreateView; every setup method and the network callbacks in
     * deactivateBrokerLink read it, so touching it before inflation throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: MoreMenuClientFragBinding
    /**
     * Koin view model scoped to this fragment; its viewTourConfigs LiveData is what triggers the
     * bottom list to be filled.
     */
    private val viewTourViewModel: ViewTourViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = MoreMenuClientFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.appVersionTextView.text = appVersionLabel
        // Pull-to-refresh stays off in normal use; deactivateBrokerLink turns it on only to show a
        // spinner and turns it off again in both callbacks.
        binding.swipeRefreshLayout.isEnabled = false
        initTopItems()
        initBottomItems()
    }

    override fun onResume() {
        super.onResume()
        // Title and analytics screen name are set here rather than in onViewCreated, so they are
        // reapplied every time the fragment comes back to the foreground.
        initActionBarTitle()
    }

    private fun initActionBarTitle() {
        val baseAppCompatActivity = getBaseAppCompatActivity(activity)
        setActionBarTitle(activity, baseAppCompatActivity.getString(R.string.more_menu_title))
        baseAppCompatActivity.setCurrentScreenName(MORE.screenName)
    }

    private fun initTopItems() {
        // Clearing first keeps a repeated call from duplicating rows; the call order below is the
        // display order: saved searches, members, calculator.
        binding.topItemsLayout.removeAllViews()
        setupSavedSearchesOption()
        setupMembersOption()
        setupCalculatorOption()
    }

    private fun addTopItemView(title: String, @DrawableRes icon: Int, onClickListener: View.OnClickListener) {
        // The flag passed to addItemView is false only for the first row, judged by the child
        // count before adding: the first row sees 0 and gets false, the second sees 1 and gets
        // true.
        addItemView(binding.topItemsLayout, title, "", icon,
            binding.topItemsLayout.childCount != 0, onClickListener)
    }

    private fun setupSavedSearchesOption() {
        addTopItemView(
            getString(R.string.more_menu_item_saved_searches),
            R.drawable.ic_saved_search
        ) { openSavedSearches() }
    }

    private fun setupCalculatorOption() {
        addTopItemView(
            getLabelOrLocalString(resources, LabelKey.BUTTON_CALCULATOR, R.string.more_menu_item_calculator),
            R.drawable.ic_calculator
        ) {
            findNavController().navigate(
                MoreMenuClientFragmentDirections.actionMoreMenuFragmentToCalculatorFragment(),
                buildNavOption()
            )
        }
    }

    private fun setupMembersOption() {
        // Both branches use the same icon. A client linked to an agent switches the main menu to
        // the MY_AGENT tab; any other client navigates to the public agent list.
        if (MainMenuUtil.isLinkedToAgent()) {
            addTopItemView(
                    getString(R.string.my_agent_title, getAgentString(resources)),
                    R.drawable.ic_members
            ) { openMyAgent() }
        } else {
            addTopItemView(
                    getString(R.string.agent_list_public_title, getAgentString(resources)),
                    R.drawable.ic_members
            ) {
                findNavController().navigate(
                        MoreMenuClientFragmentDirections.actionMoreMenuFragmentToAgentMainFragment(),
                        buildNavOption()
                )
            }
        }
    }

    /**
     * Views and the previous rebuild's observer are removed before observing, so each rebuild
     * (after SSO logout or a successful activity result) starts from an empty list. The items
     * themselves are added only once view tour configs arrive.
     */
    private fun initBottomItems() {
        binding.bottomItemsLayout.removeAllViews()
        viewTourViewModel.viewTourConfigs.removeObservers(viewLifecycleOwner)

        // Configs are requested before observing. continueInitBottomItems only appends rows, so
        // the clearing in the lines above is what keeps each emission's rows from stacking on
        // earlier ones.
        viewTourViewModel.initViewTourConfigs()
        viewTourViewModel.viewTourConfigs.observe(viewLifecycleOwner) { viewTourConfigs ->
            continueInitBottomItems(viewTourConfigs)
        }
    }

    /**
     * The call order is the row order. Each setup method decides for itself whether to add its
     * row, so any subset of these may appear.
     */
    private fun continueInitBottomItems(viewTourConfigs: List<ViewTourConfig>) {
        setupLanguageOption()
        setuPushNotificationOption()
        setupGeneralConfigOpton()
        setupSupportOption()
        setupViewTourOption(viewTourConfigs)
        setupSendFeedbackOption()
        setupHelpCenterOption()
        setupPrivacyPolicyOption()
        setupResetCodeOption()
        setupSSOLoginOption()
        setupUnlockKoolOption()
        setupBackToProd()
    }

    private fun addBottomItemView(title: String, @DrawableRes icon: Int, onClickListener: View.OnClickListener) {
        addBottomItemView(title, "", icon, onClickListener)
    }

    /**
     * value is secondary text for the row; only the language row passes a real value (the current
     * language label), and the other rows pass an empty string.
     */
    private fun addBottomItemView(title: String, value: String, @DrawableRes icon: Int, onClickListener: View.OnClickListener) {
        addItemView(binding.bottomItemsLayout, title, value, icon,
            binding.bottomItemsLayout.childCount != 0, onClickListener)
    }

    private fun setupLanguageOption() {
        val languagesInteractor: GetApplicationLanguagesInteractor by inject()
        // The row appears only when more than one language is available; with a single language
        // the user has nothing to switch to.
        if (languagesInteractor.execute().size > 1) {
            val currentLanguageInteractor: GetCurrentLanguageInteractor by inject()
            val currentLabel: String = currentLanguageInteractor.execute().label

            addBottomItemView(
                getLabelOrLocalString(resources, LabelKey.BUTTON_LANGUAGE, R.string.settings_item_language),
                currentLabel,
                R.drawable.ic_language
            ) {
                openLanguageDialog()
            }
        }
    }

    private fun setuPushNotificationOption() {
        // Push configuration is offered only once the public login information is complete.
        if (SettingsHelper.hasCompletePublicLoginInfos()) {
            addBottomItemView(
                getLabelOrLocalString(resources, LabelKey.BUTTON_PUSH_CONFIGURATION, R.string.settings_item_push_config),
                R.drawable.ic_notification
            ) {
                findNavController().navigate(
                    MoreMenuClientFragmentDirections.actionMoreMenuFragmentToPushConfigFragment(),
                    buildNavOption()
                )
            }
        }
    }

    private fun setupGeneralConfigOpton() {
        addBottomItemView(
            getString(R.string.settings_item_general_config),
            R.drawable.ic_settings
        ) {
            findNavController().navigate(
                MoreMenuClientFragmentDirections.actionMoreMenuFragmentToPreferencesFragment(),
                buildNavOption()
            )
        }
    }

    private fun setupSupportOption() {
        val appConfigInteractor: GetCurrentApplicationConfigInteractor by inject()
        // The support row is hidden whenever the application config makes the agent code
        // mandatory.
        if (!appConfigInteractor.execute().isAgentCodeMandatory) {
            addBottomItemView(
                getLabelOrLocalString(resources, LabelKey.BUTTON_SUPPORT, R.string.more_menu_item_support),
                R.drawable.ic_support
            ) {
                findNavController().navigate(
                    MoreMenuClientFragmentDirections.actionMoreMenuFragmentToSupportFragment(),
                    buildNavOption()
                )
            }
        }
    }

    private fun setupViewTourOption(viewTourConfigs: List<ViewTourConfig>) {
        // An empty config list means there is no tour to show, so no row is added.
        if(viewTourConfigs.isNotEmpty()){
            addBottomItemView(
                viewTourLabel,
                R.drawable.ic_viewtour
            ) {
                val viewTourIntent = Intent(activity, ViewTourActivity::class.java)
                // FROM_SETTING tells ViewTourActivity it was opened from this menu rather than
                // from another entry point.
                viewTourIntent.putExtra(ViewTourActivity.IntentKey.VIEWMODE.key, ViewTourActivity.ViewMode.FROM_SETTING)
                startActivity(viewTourIntent)
            }
        }
    }

    private fun setupSendFeedbackOption() {
        addBottomItemView(
            getString(R.string.more_menu_item_send_feedback),
            R.drawable.ic_send_feedback
        ) {
            IntentUtil.openSupportComposeEmail(activity)
        }
    }

    private fun setupPrivacyPolicyOption() {
        val privacyPolicyInteractor: GetPrivacyPolicyInteractor by inject()
        val privacyPolicy = privacyPolicyInteractor.execute()

        // A blank URL hides the row; the title comes from the same policy object, so label and
        // link stay paired.
        if (privacyPolicy.url.isNotBlank()) {
            addBottomItemView(
                privacyPolicy.label,
                R.drawable.ic_privacy_policy
            ) {
                val browserIntent = Intent(Intent.ACTION_VIEW)
                browserIntent.data = Uri.parse(privacyPolicy.url)
                startActivity(browserIntent)
            }
        }
    }

    private fun setupHelpCenterOption() {
        val helpCenterInteractor: GetHelpCenterInteractor by inject()
        val helpCenter = helpCenterInteractor.execute()

        // Same pattern as the privacy policy: the row exists only when a non-blank URL is
        // configured, and a tap hands the URL to any app handling ACTION_VIEW.
        if (helpCenter.url.isNotBlank()) {
            addBottomItemView(
                helpCenter.label,
                R.drawable.ic_help_center
            ) {
                val browserIntent = Intent(Intent.ACTION_VIEW)
                browserIntent.data = Uri.parse(helpCenter.url)
                startActivity(browserIntent)
            }
        }
    }

    private fun setupResetCodeOption() {
        val appConfigInteractor: GetCurrentApplicationConfigInteractor by inject()

        // When askAgentCode is false neither reset row appears. When it is true, completed public
        // or demi-branding login info gives the deactivate row; otherwise the enter-new-code row
        // is shown.
        if (appConfigInteractor.execute().askAgentCode) {
            if (SettingsHelper.hasCompletePublicLoginInfos() || SettingsHelper.hasCompleteDemiBrandingLoginInfos()) {
                setupResetForBranding()
            } else {
                setupEnterAgentCode()
            }
        }
    }

    private fun setupResetForBranding() {
        addBottomItemView(
            getLabelOrLocalString(
                resources,
                LabelKey.BUTTON_DEACTIVATE_CODE,
                R.string.settings_item_deactivate_broker_code,
                getAgentString(resources, false)
            ),
            R.drawable.ic_reset_code
        ) {
            // When both the contact id and the lead id are empty, the local reset runs at once.
            // Otherwise the deactivation request goes first with force set to false, which leads
            // to a warning dialog.
            if (TextUtils.isEmpty(SettingsHelper.getPublicClientContactId())
                && TextUtils.isEmpty(SettingsHelper.getPublicClientLeadId())
            ) {
                clearAgentCode(true)
            } else {
                deactivateBrokerLink(false)
            }
        }
    }

    private fun setupEnterAgentCode() {
        addBottomItemView(
            getLabelOrLocalString(
                resources,
                LabelKey.BUTTON_GET_NEW_CODE,
                R.string.settings_item_new_broker_code,
                getAgentString(resources, false)
            ),
            R.drawable.ic_reset_code
        ) {
            // No request is sent here; the local data is wiped and the app restarts with the
            // public welcome screen skipped.
            clearAgentCode(true)
        }
    }

    private fun setupSSOLoginOption() {
        val isSocialLoginAvailableInteractor: IsSocialLoginAvailableInteractor by inject()

        if (isSocialLoginAvailableInteractor.execute()) {
            val socialLoginInteractor: GetSocialLoginInfoInteractor by inject()
            val socialLoginInfo = socialLoginInteractor.execute()

            // A blank prospects token gives the login row; any other value gives the logout row,
            // so exactly one of the two appears when social login is available.
            if (socialLoginInfo.prospectsAuthToken.isBlank()) {
                addBottomItemView(
                    getString(R.string.settings_item_sso_login),
                    R.drawable.ic_login
                ) {
                    val loginIntent = Intent(context, SingleSingOnActivity::class.java)
                    loginIntent.putExtra(SingleSingOnActivity.IntentKey.FROM_SETTINGS.key, true)
                    // The result comes back to onActivityResult under SSO_LOGIN_REQUEST_CODE,
                    // where an OK result rebuilds the bottom list.
                    startActivityForResult(loginIntent, SSO_LOGIN_REQUEST_CODE)
                }
            } else {
                addBottomItemView(
                    getString(R.string.settings_item_sso_logout),
                    R.drawable.ic_logout
                ) { showLogoutSSOConfirmationDialog() }
            }
        }
    }

    private fun setupUnlockKoolOption() {
        // Both conditions must hold: complete demi-branding login info and a recorded last skip of
        // the demi-branding form.
        if (SettingsHelper.hasCompleteDemiBrandingLoginInfos() && SettingsHelper.getDemiBrandingFormLastSkip() != null) {
            addBottomItemView(
                getLabelOrLocalString(resources, LabelKey.BUTTON_UNLOCK_COOL_FEATURES, R.string.settings_item_unlock_cool_feature),
                R.drawable.ic_unlock
            ) {
                val createLeadIntent = Intent(context, CreateLeadActivity::class.java)
                createLeadIntent.putExtra(CreateLeadActivity.IntentKey.SHOW_MAIN_MENU_ON_NEXT.key, false)
                createLeadIntent.putExtra(CreateLeadActivity.IntentKey.IS_MENU_DIRTY.key, false)
                // IS_MENU_DIRTY is used as the request code; an OK result rebuilds the bottom list
                // in onActivityResult.
                startActivityForResult(createLeadIntent, IS_MENU_DIRTY)
            }
        }
    }

    private fun setupBackToProd() {
        val hostTypeInteractor: GetCurrentHostTypeInteractor by inject()
        // Any host type other than PROD shows this row, so it only appears outside production.
        if (hostTypeInteractor.execute() != HostType.PROD) {
            addBottomItemView(
                getLabelOrLocalString(resources, LabelKey.BUTTON_BACK_TO_PROD, R.string.settings_item_switch_to_prod),
                R.drawable.ic_logout
            ) {
                showBackToProdConfirmationDialog()
            }
        }
    }

    private fun deactivateBrokerLink(forceDesactivation: Boolean) {
        // The layout is enabled before refreshing is set so the spinner can show; both callbacks
        // reset the two flags in the reverse order.
        binding.swipeRefreshLayout.isEnabled = true
        binding.swipeRefreshLayout.isRefreshing = true

        val link = DeactivateBrokerLink(SettingsHelper.getPublicClientAccessCode(),
            SettingsHelper.getPushNotifToken(), forceDesactivation,
            object : DeactivateBrokerLink.Response {
                override fun onResponseWithError(
                    pRequest: GetRequest,
                    pCode: Int,
                    pTitle: String,
                    pMessage: String
                ): Boolean {
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.swipeRefreshLayout.isEnabled = false
                    return false
                }

                override fun onResponse(pRequest: GetRequest, pWarningMessage: String?) {
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.swipeRefreshLayout.isEnabled = false
                    // Two-step flow: the first call (force false) returns a warning that is shown
                    // in a yes/no dialog, and confirming sends the request again with force true.
                    // Its success clears the agent code with skipPublicWelcomeScreen false. A null
                    // warning becomes an empty message.
                    if (forceDesactivation) clearAgentCode(false)
                    else showDeactivateBrokerLinkDialog(pWarningMessage ?: "")
                }
            })
        NetworkRequestHelper.getInstance().addToRequestQueue(link)
    }

    private fun showDeactivateBrokerLinkDialog(warningMessage: String) {
        val yesNoDialog = YesNoDialog()
        // Only the yes branch has an action; declining leaves the link and the stored data
        // untouched.
        yesNoDialog.create(requireContext(), message = warningMessage, onYes = {
            deactivateBrokerLink(true)
        })
    }

    private fun clearAgentCode(skipPublicWelcomeScreen: Boolean) {
        // Cached badges, public client settings, user info, branding, board, web messages and
        // local data are all cleared before the restart call, which comes last so the relaunched
        // app starts without the old client's data.
        BadgeController.getInstance().clearAllBadgeCache()
        SettingsHelper.clearPublicClientInfos(true, true)

        val cleanCurrentUserInfoInteractor: CleanCurrentUserInfoInteractor by inject()
        cleanCurrentUserInfoInteractor.execute()

        val clearCurrentBrandingConfigInteractor: ClearCurrentBrandingConfigInteractor by inject()
        clearCurrentBrandingConfigInteractor.execute()

        val clearCurrentBoardInteractor: ClearCurrentBoardInteractor by inject()
        clearCurrentBoardInteractor.execute()

        DefaultApp.cleanWebMessages()
        DefaultApp.cleanLocalData()

        // skipPublicWelcomeScreen is true when reached directly from a menu row and false after a
        // forced broker-link deactivation.
        ServiceUtil.restartApplication(skipPublicWelcomeScreen, activity)
    }

    private fun showLogoutSSOConfirmationDialog() {
        MaterialAlertDialogBuilder(requireContext()).setMessage(
            getString(
                R.string.more_menu_logout
            )
        )
            .setPositiveButton(
                R.string.common_logout
            ) { _, _ ->
                SingleSignOnAuthUtil.initRadiusSSO(requireContext())
                // The bottom list is rebuilt right after logout so the rows reflect the
                // post-logout state without leaving the screen.
                SingleSignOnAuthUtil.logoutSSO(true)
                initBottomItems()
            }
            .setNegativeButton(R.string.common_cancel) { _, _ -> }.create().show()
    }

    private fun openMyAgent() {
        // Looks up the main menu fragment by its tag. If no fragment carries that tag,
        // requireNonNull throws a NullPointerException; if it is not a BaseMainMenuFragment, the
        // cast throws a ClassCastException.
        val frag = activity?.supportFragmentManager?.findFragmentByTag("main_frag_content")
        Objects.requireNonNull(frag, "null cannot be cast to non-null type com.alsavia.ui.mainmenu.BaseMainMenuFragment")
        frag as BaseMainMenuFragment
        frag.mainMenuViewModel.goToTab(MainMenuTabKey.MY_AGENT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for one of the two request codes triggers a rebuild; cancelled results
        // and other codes leave the menu as it is. The top items are never rebuilt here.
        if (resultCode == Activity.RESULT_OK && (requestCode == SSO_LOGIN_REQUEST_CODE || requestCode == IS_MENU_DIRTY)) initBottomItems()
    }

    companion object {
        /**
         * Request codes for startActivityForResult. They differ from each other, but
         * onActivityResult treats an OK result for either one the same way.
         */
        private const val SSO_LOGIN_REQUEST_CODE = 200
        private const val IS_MENU_DIRTY = 300
    }
}
