/*
 * Loads the sync config from the server when the view is created and turns it into one switch row
 * per permitted kind, rebuilding every row from each answer. A switch change writes the flag into
 * the held config and sends the whole config back. The server's answer then comes through the same
 * show path. Only the latest request is remembered, so leaving the view cancels that one.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alsavia.R
import com.alsavia.data.SyncConfig
import com.alsavia.network.GetSyncConfig
import com.alsavia.ui.common.BaseNavigationFragment
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.common.SettingItemsAdapter
import com.alsavia.ui.utils.UIUtil
import com.quanelor.data.LabelKey
import com.quanelor.data.user.UserFeaturePermissionType
import com.quanelor.interactor.user.featurepermission.IsUserFeatureAllowedInteractor
import com.quanelor.remotedatasource.getrequests.GetRequest
import com.quanelor.remotedatasource.getrequests.NetworkRequestHelper
import org.koin.android.ext.android.inject

/**
 * What the agent's account synchronizes with its external system: one switch per kind of data its
 * permissions (IS_EXTERNAL_*) allow, loaded from the server; a change is sent at once.
 */
class SyncConfigFragment : BaseNavigationFragment(), SettingItemsAdapter.OnSwitchChangeListener {

    private val isUserFeatureAllowedInteractor: IsUserFeatureAllowedInteractor by inject()
    private lateinit var itemsRecyclerView: RecyclerView
    /**
     * Holds the last request sent. Each send replaces it, so onDestroyView cancels only this one.
     */
    private var request: GetRequest? = null
    /**
     * Holds defaults until the first answer. onSwitchChanged edits this object and sends it whole.
     */
    private var syncConfig = SyncConfig()
    /**
     * The adapter holds this same list. show refills it in place and then notifies the adapter, so
     * the list must never be swapped for a new one.
     */
    private val items = mutableListOf<SettingItemsAdapter.SettingItem>()

    /** Each kind, its permission, its label, and its flag in the config. */
    private val kinds = listOf(
        Triple(UserFeaturePermissionType.IS_EXTERNAL_CONTACTS, R.string.settings_sync_config_contacts, SyncConfig::syncContacts),
        Triple(UserFeaturePermissionType.IS_EXTERNAL_FAVORITES, R.string.settings_sync_config_favorites, SyncConfig::syncFavorites),
        Triple(UserFeaturePermissionType.IS_EXTERNAL_SAVED_SEARCHES, R.string.settings_sync_config_saved_searches, SyncConfig::syncSavedSearches),
        Triple(UserFeaturePermissionType.IS_EXTERNAL_CARTS, R.string.settings_sync_config_carts, SyncConfig::syncCarts),
        Triple(UserFeaturePermissionType.IS_EXTERNAL_BRANDING, R.string.settings_sync_config_branding, SyncConfig::syncBranding)
    ).filter { isUserFeatureAllowedInteractor.execute(it.first) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout's root is the RecyclerView itself, which this cast depends on.
        itemsRecyclerView = inflater.inflate(R.layout.settings_push_config_frag, container, false) as RecyclerView
        itemsRecyclerView.layoutManager = LinearLayoutManager(context)
        itemsRecyclerView.adapter = SettingItemsAdapter(activity, items)
        return itemsRecyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list stays empty until this answer arrives and show fills it.
        send(GetSyncConfig(::show))
    }

    override fun onResume() {
        super.onResume()
        UIUtil.setActionBarTitle(activity, UIUtil.getLabelOrLocalString(resources, LabelKey.SYNC_CONFIG_TITLE, R.string.more_menu_item_sync_config))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cancelGetRequest(request)
    }

    private fun send(getRequest: GetRequest) {
        request = getRequest
        NetworkRequestHelper.getInstance().addToRequestQueue(getRequest)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun show(getRequest: GetRequest, config: SyncConfig) {
        syncConfig = config
        items.clear()
        // Each row's key is the label's resource id written as text. Rows follow the order of
        // kinds, so adapter position n is kinds[n]. For example, with only favorites and carts
        // allowed, position 1 is carts.
        kinds.forEach { (_, label, flag) -> items.add(SettingItemsAdapter.SettingSwitchItem(label.toString(), getString(label), flag.get(config), this)) }
        itemsRecyclerView.adapter?.notifyDataSetChanged()
    }

    override fun getSwitchLabel(position: Int, isChecked: Boolean): String =
        getString(if (isChecked) R.string.settings_sync_config_on else R.string.settings_sync_config_off)

    override fun onSwitchChanged(position: Int, isChecked: Boolean) {
        kinds[position].third.set(syncConfig, isChecked)
        // Each change starts a new request, which becomes the one onDestroyView cancels. An
        // earlier request still pending is not cancelled.
        send(GetSyncConfig.UpdateSyncConfig(syncConfig, ::show))
    }
}
