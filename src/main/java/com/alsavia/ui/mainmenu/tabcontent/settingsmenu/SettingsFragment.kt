/*
 * Builds the settings rows once the view exists, choosing each row by a feature-permission check,
 * and sends taps into the settings navigation graph. The comparables row first asks the server for
 * its config and navigates only when the answer arrives, passing that config as an argument.
 * onResume sets the action bar title and the tracked screen name each time the screen comes back
 * to the front.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.alsavia.data.ComparableConfig
import com.alsavia.network.GetComparablesConfig
import com.alsavia.ui.comparables.ComparablesFragment
import com.quanelor.remotedatasource.getrequests.GetRequest
import com.quanelor.remotedatasource.getrequests.NetworkRequestHelper
import com.alsavia.R
import com.alsavia.databinding.SettingsFragBinding
import com.alsavia.firebase.analytics.ScreenNameUtil
import com.alsavia.ui.common.animation.buildNavOption
import com.alsavia.ui.mainmenu.tabcontent.moremenu.BaseMoreMenuFragment
import com.alsavia.ui.utils.UIUtil
import com.quanelor.data.LabelKey
import com.quanelor.data.user.UserFeaturePermissionType
import com.quanelor.interactor.user.featurepermission.IsUserFeatureAllowedInteractor
import org.koin.android.ext.android.inject

/**
 * The agent's settings (the start of the settings graph): push notifications, when the user has
 * them, the preferences, and the comparables search settings when the user has comparables.
 */
class SettingsFragment : BaseMoreMenuFragment() {

    /**
     * Set in onCreateView and read in onViewCreated, so it must not be used before the view
     * exists.
     */
    private lateinit var binding: SettingsFragBinding
    private val isUserFeatureAllowedInteractor: IsUserFeatureAllowedInteractor by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SettingsFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val itemsLayout = binding.itemsLayout
        // The push row is added only when this permission allows it; as the first row, it has no
        // divider.
        if (isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.IS_PUSH_NOTIFICATION_AVAILABLE)) {
            addItemView(itemsLayout, UIUtil.getLabelOrLocalString(resources, LabelKey.BUTTON_PUSH_CONFIGURATION, R.string.settings_item_push_config),
                "", R.drawable.ic_notification, false) {
                findNavController().navigate(R.id.action_settingsFragment_to_pushConfigFragment, null, buildNavOption())
            }
        }
        // The divider shows only when a row is already above this one. With the push row,
        // childCount is 1, so the divider shows; without it, childCount is 0 and this row becomes
        // the first, with no divider.
        addItemView(itemsLayout, getString(R.string.settings_item_general_config), "", R.drawable.ic_settings, itemsLayout.childCount != 0) {
            findNavController().navigate(R.id.action_settingsFragment_to_preferencesFragment, null, buildNavOption())
        }
        if (isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.COMPARABLES)) {
            addItemView(itemsLayout, getString(R.string.comparables_title), "", R.drawable.ic_settings, true) {
                // The tap only queues a request; navigation waits for the server's comparables
                // config.
                NetworkRequestHelper.getInstance().addToRequestQueue(GetComparablesConfig(object : GetComparablesConfig.Response() {
                    override fun onResponse(request: GetRequest, comparableConfig: ComparableConfig) {
                        // The answer can arrive after the fragment was removed or after the user
                        // moved to another destination. Then isAdded is false, or the current
                        // destination has no such action and navigate would throw, so the answer
                        // is dropped.
                        if (!isAdded || findNavController().currentDestination?.getAction(R.id.action_settingsFragment_to_comparablesFragment) == null) return
                        findNavController().navigate(R.id.action_settingsFragment_to_comparablesFragment,
                            bundleOf(ComparablesFragment.IntentKey.COMPARABLES_CONFIG.key to comparableConfig), buildNavOption())
                    }
                }))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the title comes back after returning from a screen of the
        // graph that set its own.
        UIUtil.setActionBarTitle(activity, UIUtil.getLabelOrLocalString(resources, LabelKey.BUTTON_SETTINGS, R.string.more_menu_item_settings))
        UIUtil.getBaseAppCompatActivity(activity)?.currentScreenName = ScreenNameUtil.TrackedScreen.SETTINGS.screenName
    }
}
