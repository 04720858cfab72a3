/*
 * Builds the agent's "more" menu screen: a header with the current user's name, office, board and
 * picture, then two stacked lists of option rows. Top rows are added straight away in
 * onViewCreated, each gated by a feature permission or configured setting. Bottom rows are added
 * only after the view tour configs arrive through LiveData. Every row goes through the base
 * class's addItemView, and a click either navigates with the Navigation component, starts an
 * activity or opens a browser. The Facebook config request is kept in a field so that onPause and
 * each new tap can cancel it, and logout waits for the push config view model before it wipes
 * local data.
 */
package com.alsavia.ui.mainmenu.tabcontent.moremenu

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quanelor.core.DataUtil
import com.quanelor.data.LabelKey
import com.quanelor.data.ViewTourConfig
import com.quanelor.data.user.UserFeaturePermissionType
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.board.GetCurrentBoardInteractor
import com.quanelor.interactor.helpcenter.GetHelpCenterInteractor
import com.quanelor.interactor.policy.GetPrivacyPolicyInteractor
import com.quanelor.interactor.user.current.GetCurrentUserInfoInteractor
import com.quanelor.interactor.user.featurepermission.IsUserFeatureAllowedInteractor
import com.quanelor.remotedatasource.getrequests.GetRequest
import com.quanelor.remotedatasource.getrequests.NetworkRequestHelper
import com.alsavia.DefaultApp
import com.alsavia.R
import com.alsavia.data.FacebookConfig
import com.alsavia.databinding.MoreMenuAgentFragBinding
import com.alsavia.firebase.analytics.ScreenNameUtil
import com.alsavia.network.GetFacebookConfig
import com.alsavia.ui.common.SettingsHelper
import com.alsavia.ui.common.animation.buildNavOption
import com.alsavia.ui.common.color.BrandingColorProvider
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.TermsOfUserAgreement
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.colorscheme.BrandingViewTourActivity
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.socialNetwork.SocialNetworkViewTourActivity
import com.alsavia.ui.utils.FileUtil
import com.alsavia.ui.utils.IntentUtil
import com.alsavia.ui.utils.ServiceUtil
import com.alsavia.ui.utils.UIUtil
import com.alsavia.ui.viewtour.ViewTourActivity
import com.alsavia.ui.viewtour.ViewTourViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent

class MoreMenuAgentFragment : BaseMoreMenuFragment() {
    /**
     * Assigned in onCreateView; every other method reads it, so none may run before the view is
     * inflated or an UninitializedPropertyAccessException is thrown.
     */
    private lateinit var binding: MoreMenuAgentFragBinding

    /**
     * Resolved lazily by Koin and scoped to this fragment; only executeLogout uses it.
     */
    private val pushConfigViewModel: PushConfigViewModel by viewModel()

    private val getCurrentUserInfoInteractor:
        GetCurrentUserInfoInteractor by inject()
    private val isUserFeatureAllowedInteractor:
        IsUserFeatureAllowedInteractor
        by inject()

    private val viewTourViewModel: ViewTourViewModel by viewModel()

    /**
     * Recomputed on every read rather than cached, so it reflects the current permissions; the
     * chain stops at the first permission that returns true.
     */
    private val isSyncConfigAvailable: Boolean
        get() = (
            isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.IS_EXTERNAL_CONTACTS)
                || isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.IS_EXTERNAL_FAVORITES)
                || isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.IS_EXTERNAL_SAVED_SEARCHES)
                || isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.IS_EXTERNAL_CARTS)
                || isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.IS_EXTERNAL_BRANDING)
            )

    /**
     * Returns an empty string when there is no current user; otherwise the initials come from
     * UIUtil using the display name.
     */
    private fun getUserInitials(): String = if (getCurrentUserInfoInteractor.execute() != null) {
        val userInfo = getCurrentUserInfoInteractor.execute()
        UIUtil.getUserInitials(userInfo?.displayName)
    } else {
        ""
    }

    /**
     * LIFECYCLE
     */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = MoreMenuAgentFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(itemView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(itemView, savedInstanceState)

        // This delegate is local, so the provider is resolved on first access, here inside this
        // call.
        val brandingColorProvider: BrandingColorProvider by inject()
        binding.nameTextView.setTextColor(brandingColorProvider.accentColor)

        // The header is filled first, then the top rows synchronously; the bottom rows fill later,
        // when the view tour configs are emitted.
        initUserInfo()
        initUserPicture()
        initTopItems()
        initBottomItems()
    }

    override fun onResume() {
        super.onResume()

        val baseActivity = UIUtil.getBaseAppCompatActivity(activity)
        val baseAppCompatActivity = UIUtil.getBaseAppCompatActivity(activity)

        // The title is set only when the host activity has a support action bar.
        if (baseActivity.supportActionBar != null) {
            baseActivity.supportActionBar?.title =
                baseAppCompatActivity.getString(R.string.more_menu_title)
        }

        // Set on every resume so the tracked screen name switches back to this screen when the
        // user returns from a pushed screen.
        baseActivity.currentScreenName = ScreenNameUtil.TrackedScreen.MORE.screenName
    }

    override fun onPause() {
        super.onPause()

        // Cancelling here makes onResponse skip its isCanceled branch, so a late Facebook response
        // cannot start an activity after the fragment has paused.
        cancelGetRequest(getFacebookConfigRequest)
    }

    /**
     * TOP SECTION
     */

    private fun initUserInfo() {
        // With no current user, the three text views keep whatever the layout defines.
        val userInfo = getCurrentUserInfoInteractor.execute()
        if (userInfo != null) {
            binding.nameTextView.text = userInfo.displayName
            binding.officeTextView.text = userInfo.officeName
            val board: GetCurrentBoardInteractor by inject()
            // The board name is null when there is no current board, and that null is set as the
            // text.
            binding.boardTextView.text = board.execute()?.boardName
        }
    }

    private fun initUserPicture() {
        // The work is posted to the main looper, so it runs after the current message. Initials
        // are set first as a placeholder. A blank pictureUrl leaves only the initials; otherwise
        // the cached file is preferred, with the URL as the fallback.
        Handler(Looper.getMainLooper()).post {
            binding.profileImageView.setInitials(getUserInitials())
            val userInfo = getCurrentUserInfoInteractor.execute()
            if (userInfo != null && userInfo.pictureUrl.isNotBlank()) {
                val userPicture = FileUtil.loadImageFromFile(USER_PICTURE_FILENAME)
                if (userPicture != null) {
                    binding.profileImageView.setImageBitmap(userPicture)
                } else {
                    binding.profileImageView.setImageUrl(userInfo.pictureUrl)
                }
            }
        }
    }

    private fun initTopItems() {
        // Clears the container so that the rows appended below are its only children, in call
        // order.
        binding.topItemsLayout.removeAllViews()
        // Call order is display order. The saved searches, members and calculator rows are always
        // added; the first three depend on permissions or settings.
        setupBrandAndShareOption()
        setupSyncConfigOption()
        setupFacebookOption()
        setupSavedSearchesOption()
        setupMembersOption()
        setupCalculatorOption()
    }

    private fun addTopItemView(
        title: String?,
        iconRes: Int,
        onClickListener: View.OnClickListener
    ) {
        // The fourth argument is false only for the first row added to the container and true for
        // each later row.
        super.addItemView(
            binding.topItemsLayout,
            title,
            /* subTitle = */ "",
            iconRes,
            binding.topItemsLayout.childCount != 0,
            onClickListener
        )
    }

    private fun setupBrandAndShareOption() {
        // The row appears only with the SEND_LISTING_COLORS permission.
        if (isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.SEND_LISTING_COLORS)) {
            val title = UIUtil.getLabelOrLocalString(
                resources,
                LabelKey.BUTTON_LISTING_COLOR_SCHEME,
                R.string.more_menu_item_brand_and_share
            )
            addTopItemView(title, R.drawable.ic_brand_share) {
                startActivity(Intent(requireActivity(), BrandingViewTourActivity::class.java))
                // The new activity slides in from the bottom while the current screen stays in
                // place.
                requireActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.stay)
            }
        }
    }

    private fun setupSyncConfigOption() {
        if (isSyncConfigAvailable) {
            val title = UIUtil.getLabelOrLocalString(
                resources,
                LabelKey.SYNC_CONFIG_TITLE,
                R.string.more_menu_item_sync_config
            )
            addTopItemView(title, R.drawable.ic_corelogic) { openSyncConfig() }
        }
    }

    /**
     * Holds the most recent Facebook config request so it can be cancelled on pause or replaced on
     * the next tap.
     */
    private var getFacebookConfigRequest: GetFacebookConfig? = null
    private fun setupFacebookOption() {
        // The interactor is fetched through KoinJavaComponent and asked about the FACEBOOK
        // permission. The row is shown only if a Facebook app id is configured and that permission
        // is granted.
        val isExternalFavoritesAllowed = KoinJavaComponent.inject(
            IsUserFeatureAllowedInteractor::class.java
        ).value.execute(UserFeaturePermissionType.FACEBOOK)
        if (!DataUtil.isEmpty(SettingsHelper.getFacebookAppId()) && isExternalFavoritesAllowed) {
            val title = UIUtil.getLabelOrLocalString(
                resources,
                LabelKey.SOCIAL_NETWORK_TITLE,
                R.string.more_menu_item_social_networks
            )
            addTopItemView(title, R.drawable.ic_facebook) { openFacebookViewTour() }
        }
    }

    private fun setupSavedSearchesOption() {
        // Unlike the other rows, this title comes straight from a string resource, with no label
        // lookup.
        val title = getString(R.string.more_menu_item_saved_searches)
        addTopItemView(title, R.drawable.ic_saved_search) { openSavedSearches() }
    }

    private fun setupMembersOption() {
        val title = UIUtil.getLabelOrLocalString(
            resources,
            LabelKey.BUTTON_AGENTS,
            R.string.agent_list_title
        )
        addTopItemView(title, R.drawable.ic_members) {
            // buildNavOption supplies the transition options used for every in-app navigation on
            // this screen.
            findNavController().navigate(
                MoreMenuAgentFragmentDirections.actionMoreMenuFragmentToAgentMainFragment(),
                buildNavOption()
            )
        }
    }

    private fun setupCalculatorOption() {
        val title = UIUtil.getLabelOrLocalString(
            resources,
            LabelKey.BUTTON_CALCULATOR,
            R.string.more_menu_item_calculator
        )
        addTopItemView(title, R.drawable.ic_calculator) {
            findNavController().navigate(
                MoreMenuAgentFragmentDirections.actionMoreMenuFragmentToCalculatorFragment(),
                buildNavOption()
            )
        }
    }

    /**
     * BOTTOM SECTION
     */

    private fun initBottomItems() {
        // Clears the bottom container before the asynchronous fill, as initTopItems does for the
        // top one.
        binding.bottomItemsLayout.removeAllViews()

        // Starts loading the configs; the observer below receives the result and is bound to the
        // view lifecycle, so it detaches when the view is destroyed.
        viewTourViewModel.initViewTourConfigs()

        viewTourViewModel.viewTourConfigs.observe(viewLifecycleOwner) { viewTourConfigs ->
            viewTourConfigs.let {
                continueInitBottomItems(it)
            }
        }
    }

    private fun continueInitBottomItems(viewTourConfigs: List<ViewTourConfig>) {
        // Call order is display order. Settings, support, send feedback and logout are always
        // added; the other rows depend on data.
        setupSettingOption()
        setupTechnicalSupportOption()
        setupViewTourOption(viewTourConfigs)
        setupFollowUsOption()
        setupSendFeedbackOption()
        setupHelpCenterOption()
        setupPrivacyPolicyOption()
        setupTermAndConditionOption()
        setupLogoutOption()
    }

    private fun addBottomItemView(
        title: String?,
        iconRes: Int,
        onClickListener: View.OnClickListener
    ) {
        super.addItemView(
            binding.bottomItemsLayout,
            title,
            /* subTitle = */ "",
            iconRes,
            binding.bottomItemsLayout.childCount != 0,
            onClickListener
        )
    }

    private fun setupSettingOption() {
        val title = UIUtil.getLabelOrLocalString(
            resources,
            LabelKey.BUTTON_SETTINGS,
            R.string.more_menu_item_settings
        )
        addBottomItemView(title, R.drawable.ic_settings) {
            findNavController().navigate(
                MoreMenuAgentFragmentDirections.actionMoreMenuFragmentToSettingNavGraph(),
                buildNavOption()
            )
        }
    }

    private fun setupTechnicalSupportOption() {
        val title = UIUtil.getLabelOrLocalString(
            resources,
            LabelKey.BUTTON_SUPPORT,
            R.string.more_menu_item_support
        )
        addBottomItemView(title, R.drawable.ic_support) {
            findNavController().navigate(
                MoreMenuAgentFragmentDirections.actionMoreMenuFragmentToSupportFragment(),
                buildNavOption()
            )
        }
    }

    private fun setupViewTourOption(viewTourConfigs: List<ViewTourConfig>) {
        // The view tour row appears only when at least one config is loaded.
        if (viewTourConfigs.isNotEmpty()) {
            addBottomItemView(getViewTourLabel(), R.drawable.ic_viewtour) {
                val intent = Intent(activity, ViewTourActivity::class.java)
                // FROM_SETTING tells ViewTourActivity which mode to open in.
                intent.putExtra(
                    ViewTourActivity.IntentKey.VIEWMODE.key,
                    ViewTourActivity.ViewMode.FROM_SETTING
                )
                startActivity(intent)
            }
        }
    }

    private fun setupFollowUsOption() {
        val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor by inject()
        // The row is shown only when the application config has a non-null facebookURL; the click
        // itself uses IntentUtil.followFacebookIntent.
        if (getCurrentApplicationConfigInteractor.execute().facebookURL != null) {
            val title = UIUtil.getLabelOrLocalString(
                resources,
                LabelKey.BUTTON_SOCIAL,
                R.string.more_menu_item_like_us
            )
            addBottomItemView(title, R.drawable.ic_like) {
                startActivity(IntentUtil.followFacebookIntent())
            }
        }
    }

    private fun setupSendFeedbackOption() {
        val title = getString(R.string.more_menu_item_send_feedback)

        addBottomItemView(title, R.drawable.ic_send_feedback) {
            // Passes the activity, which may be null if the fragment is detached at click time.
            IntentUtil.openSupportComposeEmail(activity)
        }
    }

    private fun setupPrivacyPolicyOption() {
        val getPrivacyPolicyInteractor: GetPrivacyPolicyInteractor by inject()
        val policy = getPrivacyPolicyInteractor.execute()
        // A blank policy URL hides the row; the row label comes from the policy itself, not from a
        // string resource.
        if (policy.url.isNotBlank()) {
            addBottomItemView(policy.label, R.drawable.ic_privacy_policy) {
                val browserIntent = Intent(Intent.ACTION_VIEW)
                browserIntent.data = Uri.parse(policy.url)
                startActivity(browserIntent)
            }
        }
    }

    private fun setupHelpCenterOption() {
        val helpCenterInteractor: GetHelpCenterInteractor by inject()
        val center = helpCenterInteractor.execute()
        // Same rule as the privacy policy row: a blank URL hides it, and its label comes from the
        // help center data.
        if (center.url.isNotBlank()) {
            addBottomItemView(center.label, R.drawable.ic_help_center) {
                val browserIntent = Intent(Intent.ACTION_VIEW)
                browserIntent.data = Uri.parse(center.url)
                startActivity(browserIntent)
            }
        }
    }

    private fun setupTermAndConditionOption() {
        val boardInteractor: GetCurrentBoardInteractor by inject()
        val board = boardInteractor.execute()
        // The row requires both a current board and a non-empty termsAndConditionsVersion; a board
        // with an empty version shows no row.
        if (board != null &&
            !TextUtils.isEmpty(board.termsAndConditionsVersion)
        ) {
            val title = UIUtil.getLabelOrLocalString(
                resources,
                LabelKey.BUTTON_TERMS,
                R.string.more_menu_item_terms_user_agreement
            )
            addBottomItemView(title, R.drawable.ic_terms) {
                val intent = Intent(activity, TermsOfUserAgreement::class.java)
                // The true flag opens the agreement in its settings presentation rather than as a
                // first-run prompt step.
                intent.putExtra(
                    TermsOfUserAgreement.IntentKey.SHOW_TERMS_IN_SETTINGS.key,
                    true
                )
                startActivity(intent)
            }
        }
    }

    private fun setupLogoutOption() {
        val title = UIUtil.getLabelOrLocalString(
            resources,
            LabelKey.BUTTON_LOGOUT,
            R.string.more_menu_item_logout
        )
        addBottomItemView(title, R.drawable.ic_logout) {
            // Logout never runs directly from the row; the user must confirm in the dialog first.
            showLogoutConfirmationDialog()
        }
    }

    /**
     * FACEBOOK
     */

    private fun openFacebookViewTour() {
        // A repeated tap cancels the earlier request first, so at most one live request is held in
        // the field.
        cancelGetRequest(getFacebookConfigRequest)
        getFacebookConfigRequest =
            GetFacebookConfig(object : GetFacebookConfig.Response {
                override fun onResponse(pRequest: GetRequest, pFacebookConfig: FacebookConfig) {
                    // Responses to cancelled requests, from onPause or a later tap, are ignored.
                    if (!pRequest.isCanceled) {
                        val accessToken = pFacebookConfig.mainAccountConfig.accessToken
                        val uid = pFacebookConfig.mainAccountConfig.uid
                        // Connected only when both values are non-empty; for example, a token with
                        // an empty uid gives false.
                        val isConnected = !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(uid)
                        val intent = Intent(context, SocialNetworkViewTourActivity::class.java)
                        intent.putExtra(
                            SocialNetworkViewTourActivity.IntentKey.IS_CONNECTED.key,
                            isConnected
                        )
                        startActivity(intent)
                        requireActivity().overridePendingTransition(
                            R.anim.slide_in_from_bottom,
                            R.anim.stay
                        )
                    }
                }
            })
        // The request goes on the shared queue, and its result comes back through the Response
        // callback above.
        NetworkRequestHelper.getInstance().addToRequestQueue(getFacebookConfigRequest)
    }

    /**
     * DIALOG
     */

    private fun showLogoutConfirmationDialog() {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setMessage(getString(R.string.more_menu_logout))
        builder.setPositiveButton(R.string.common_logout) { _, _ ->
            executeLogout()
        }
        // The negative button does nothing beyond the dialog's default dismissal.
        builder.setNegativeButton(R.string.common_cancel) { _: DialogInterface?, _: Int -> }

        val dialog = builder.create()
        dialog.show()
    }

    private fun executeLogout() {
        // The observer is registered before the token is cleared, so the cleanup runs once
        // pushConfigUpdated emits. It is bound to the view lifecycle, so it is dropped if the view
        // is destroyed first.
        pushConfigViewModel.pushConfigUpdated.observe(viewLifecycleOwner) {
            // Local data is wiped before the restart, so the restarted application starts without
            // the signed-in user's data.
            DefaultApp.cleanLocalData()
            ServiceUtil.restartApplication(false, activity)
        }
        pushConfigViewModel.clearFirebaseToken()
    }

    companion object {
        /**
         * Name of the cached profile picture file that initUserPicture tries before falling back
         * to the picture URL.
         */
        const val USER_PICTURE_FILENAME = "user_picture.png"
    }
}
