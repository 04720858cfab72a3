/*
 * Shows the user's push-notification preferences as a list of switches and sends each change to
 * the server. onCreateView loads the stored PushConfig into mPushConfig. initAdapter then builds
 * mSettingItemsList, whose rows depend on branding, whether the application config is free,
 * portal-content-client status and one user feature permission. When a switch flips, the adapter
 * calls onSwitchChanged with a row position. That position indexes mSettingItemsList, whose key
 * picks the level to set on mPushConfig. saveConfigIfNeeded then fetches the messaging token and
 * queues an update only when the edited config differs from the stored one; it persists locally
 * after the server answers.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.quanelor.data.LabelKey;
import com.quanelor.data.user.UserFeaturePermissionType;
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor;
import com.quanelor.interactor.applicationconfig.IsPortalContentClientInteractor;
import com.quanelor.interactor.branding.IsBrandingAvailableInteractor;
import com.quanelor.interactor.user.featurepermission.IsUserFeatureAllowedInteractor;
import com.quanelor.remotedatasource.getrequests.GetRequest;
import com.quanelor.remotedatasource.getrequests.NetworkRequestHelper;
import com.alsavia.R;
import com.alsavia.data.PushConfig;
import com.alsavia.firebase.analytics.ScreenNameUtil;
import com.alsavia.network.UpdatePushConfig;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.alsavia.ui.common.BaseNavigationFragment;
import com.alsavia.ui.common.SettingsHelper;
import com.alsavia.ui.common.component.AppToast;
import com.alsavia.ui.common.component.DividerItemDecoration;
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.common.SettingItemsAdapter;
import com.alsavia.ui.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

/**
 * Registers itself as the adapter's switch listener, so both onSwitchChanged and getSwitchLabel
 * receive positions into mSettingItemsList.
 */
public class PushConfigFragment extends BaseNavigationFragment implements SettingItemsAdapter.OnSwitchChangeListener {

    /**
     * Loaded in onCreateView and edited by the switch handlers. Before sending, it is compared
     * with what SettingsHelper.getPushConfig() returns at that moment.
     */
    private PushConfig mPushConfig;
    private RecyclerView mItemsRecyclerView;
    /**
     * The add order in initAdapter fixes the positions that the adapter callbacks pass back, so
     * the list and the adapter must stay in step.
     */
    private List<SettingItemsAdapter.SettingItem> mSettingItemsList;

    /**
     * Koin resolves the interactor on the first getValue(), not when the fragment is constructed.
     */
    private Lazy<GetCurrentApplicationConfigInteractor> getCurrentApplicationConfigInteractor = KoinJavaComponent.inject(GetCurrentApplicationConfigInteractor.class);

    public static PushConfigFragment newInstance() {
        return new PushConfigFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.settings_push_config_frag, container, false);
        // Must be read before initAdapter, which takes each switch's initial state from these
        // levels.
        mPushConfig = SettingsHelper.getPushConfig();
        mItemsRecyclerView = view.findViewById(R.id.itemsRecyclerView);

        // Both init steps need mItemsRecyclerView to be assigned first. The layout manager is set
        // before the adapter is attached.
        initRecyclerView();
        initAdapter();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set the action bar title and state
        final String title = UIUtil.getLabelOrLocalString(getResources(), LabelKey.PUSH_CONFIG_TITLE, R.string.settings_push_config_title);
        // Uses the server label when one exists, else the local string resource.
        UIUtil.setActionBarTitle(getActivity(), title);

        BaseAppCompatActivity activity = UIUtil.getBaseAppCompatActivity(getActivity());
        if (activity != null) {
            // The up button is enabled only when the activity actually has a support action bar.
            if (activity.getSupportActionBar() != null) {
                ActionBar actionBar = activity.getSupportActionBar();
                actionBar.setHomeButtonEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            activity.setCurrentScreenName(ScreenNameUtil.TrackedScreen.PUSH_NOTIF_SETTINGS.getScreenName());
        }
    }

    private void initRecyclerView() {
        mItemsRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mItemsRecyclerView.setLayoutManager(linearLayoutManager);

        DividerItemDecoration dividerItemDecorationVertical = new DividerItemDecoration(getContext(), 1);
        mItemsRecyclerView.addItemDecoration(dividerItemDecorationVertical);
    }

    private void initAdapter() {
        final Lazy<IsBrandingAvailableInteractor> isBrandingAvailableInteractor = KoinJavaComponent.inject(IsBrandingAvailableInteractor.class);
        // Rows are added in this order: messages, leads, suggested, favorites, possibilities,
        // discarded. Each row is conditional. Leads needs a non-free config and suggested needs a
        // free one, so they never appear together. Example: paid, branded, portal client with
        // possibilities allowed gives messages, leads, favorites, possibilities, discarded.
        mSettingItemsList = new ArrayList<>();

        // The messages switch is shown only when branding is available.
        if (isBrandingAvailableInteractor.getValue().execute()) {
            final String messagesLabel = UIUtil.getLabelOrLocalString(getResources(), LabelKey.PUSH_CONFIG_NEW_MESSAGE, R.string.settings_push_config_new_messages_label);
            mSettingItemsList.add(new SettingItemsAdapter.SettingSwitchItem(PushConfigKey.MESSAGES.getKey(), messagesLabel, getIsChecked(mPushConfig.getMessagesNotificationLevel()), this));
        }

        // The leads switch is hidden for free application configs.
        if (!getCurrentApplicationConfigInteractor.getValue().execute().isFree()) {
            final String leadsLabel = UIUtil.getLabelOrLocalString(getResources(), LabelKey.PUSH_CONFIG_NEW_LEAD, R.string.settings_push_config_new_leads_label);
            mSettingItemsList.add(new SettingItemsAdapter.SettingSwitchItem(PushConfigKey.LEADS.getKey(), leadsLabel, getIsChecked(mPushConfig.getLeadsNotificationLevel()), this));
        }

        if (((IsPortalContentClientInteractor) KoinJavaComponent.inject(IsPortalContentClientInteractor.class).getValue()).execute()) {
            // Suggested appears only for portal content clients on a free config.
            if (getCurrentApplicationConfigInteractor.getValue().execute().isFree()) {
                final String suggestedLabel = UIUtil.getLabelOrLocalString(getResources(), LabelKey.PUSH_CONFIG_NEW_SUGGESTED, R.string.settings_push_config_new_suggested_label);
                mSettingItemsList.add(new SettingItemsAdapter.SettingSwitchItem(PushConfigKey.SUGGESTED.getKey(), suggestedLabel, getIsChecked(mPushConfig.getSuggestedNotificationLevel()), this));
            }
            // Favorites, possibilities and discarded all need branding on top of portal-client
            // status.
            if (isBrandingAvailableInteractor.getValue().execute()) {
                final String favoritesLabel = UIUtil.getLabelOrLocalString(getResources(), LabelKey.PUSH_CONFIG_NEW_FAVORITE, R.string.settings_push_config_new_favorites_label);
                mSettingItemsList.add(new SettingItemsAdapter.SettingSwitchItem(PushConfigKey.FAVORITES.getKey(), favoritesLabel, getIsChecked(mPushConfig.getFavoritesNotificationLevel()), this));

                // Possibilities additionally requires the user to hold the
                // IS_POSSIBILITIES_AVAILABLE permission.
                if (((IsUserFeatureAllowedInteractor) KoinJavaComponent.inject(IsUserFeatureAllowedInteractor.class).getValue()).execute(UserFeaturePermissionType.IS_POSSIBILITIES_AVAILABLE)) {
                    final String possibilitiesLabel = UIUtil.getLabelOrLocalString(getResources(), LabelKey.PUSH_CONFIG_NEW_POSSIBILITY, R.string.settings_push_config_new_possibilities_label);
                    mSettingItemsList.add(new SettingItemsAdapter.SettingSwitchItem(PushConfigKey.POSSIBILITIES.getKey(), possibilitiesLabel, getIsChecked(mPushConfig.getPossibilitiesNotificationLevel()), this));
                }

                final String discardedLabel = UIUtil.getLabelOrLocalString(getResources(), LabelKey.PUSH_CONFIG_NEW_REJECTED, R.string.settings_push_config_new_rejected_label);
                mSettingItemsList.add(new SettingItemsAdapter.SettingSwitchItem(PushConfigKey.DISCARDED.getKey(), discardedLabel, getIsChecked(mPushConfig.getDiscardedNotificationLevel()), this));
            }
        }

        // Specify an adapter
        SettingItemsAdapter settingsItemsAdapter = new SettingItemsAdapter(getActivity(), mSettingItemsList);
        mItemsRecyclerView.setAdapter(settingsItemsAdapter);
    }

    /**
     * Only PUSH_NOTIFICATION counts as on. Any other level, including null, shows the switch off,
     * and calling equals on the constant keeps null from throwing.
     */
    private boolean getIsChecked(PushConfig.NotificationLevel notificationLevel) {
        return PushConfig.NotificationLevel.PUSH_NOTIFICATION.equals(notificationLevel);
    }

    /**
     * Turning a switch off always writes SILENT_NOTIFICATION, whatever level was stored before.
     */
    private PushConfig.NotificationLevel getNotificationLevel(boolean isChecked) {
        if (isChecked)
            return PushConfig.NotificationLevel.PUSH_NOTIFICATION;

        return PushConfig.NotificationLevel.SILENT_NOTIFICATION;
    }

    /**
     * Composes the right PushConfig for the given notificationLevel
     *
     * @param position          the value's position
     */
    private void updateSelectedValue(int position, PushConfig.NotificationLevel notificationLevel) {
        // An unrecognised key maps to UNDEFINED. That matches no branch, so nothing changes, but a
        // save is still attempted.
        PushConfigKey pushConfigKey = PushConfigKey.fromKey(mSettingItemsList.get(position).getKey());
        if (PushConfigKey.MESSAGES.equals(pushConfigKey)) {
            mPushConfig.setMessagesNotificationLevel(notificationLevel);
        } else if (PushConfigKey.LEADS.equals(pushConfigKey)) {
            mPushConfig.setLeadsNotificationLevel(notificationLevel);
        } else if (PushConfigKey.FAVORITES.equals(pushConfigKey)) {
            mPushConfig.setFavoritesNotificationLevel(notificationLevel);
        } else if (PushConfigKey.POSSIBILITIES.equals(pushConfigKey)) {
            mPushConfig.setPossibilitiesNotificationLevel(notificationLevel);
        } else if (PushConfigKey.DISCARDED.equals(pushConfigKey)) {
            mPushConfig.setDiscardedNotificationLevel(notificationLevel);
        } else if (PushConfigKey.SUGGESTED.equals(pushConfigKey)) {
            mPushConfig.setSuggestedNotificationLevel(notificationLevel);
        }

        // Every toggle triggers a save attempt; there is no batching.
        saveConfigIfNeeded();
    }

    private void saveConfigIfNeeded() {
        // The toast may come after the user has left the screen, so it uses the application.
        final Context applicationContext = requireContext().getApplicationContext();
        // Token retrieval is asynchronous, so the comparison and the request happen later, on the
        // listener's callback.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            // Without a token (no network, no messaging services) nothing is saved.
            if (!task.isSuccessful()) {
                return;
            }
            final String deviceToken = task.getResult();
            // Records the old token as previous when the stored token is null or differs. Example:
            // stored "A", fetched "B" gives previous "A" and device "B". Stored "B", fetched "B"
            // leaves previous untouched.
            if (mPushConfig.getDeviceToken() == null || (mPushConfig.getDeviceToken() != null && !mPushConfig.getDeviceToken().equals(deviceToken))) {
                mPushConfig.setPreviousDeviceToken(mPushConfig.getDeviceToken());
            }

            mPushConfig.setDeviceToken(deviceToken);
            // Relies on PushConfig.equals. When the edited config equals the stored one, no
            // request is sent.
            if (!mPushConfig.equals(SettingsHelper.getPushConfig())) {
                UpdatePushConfig updatePushConfig = new UpdatePushConfig(mPushConfig, new UpdatePushConfig.Response() {
                    @Override
                    public void onResponse(GetRequest getRequest) {
                        // Save push config in settings
                        SettingsHelper.savePushConfig(mPushConfig, true);
                        AppToast.makeText(applicationContext, R.string.common_confirmation_saved, 1).show();
                    }

                    @Override
                    public boolean onResponseWithError(GetRequest getRequest, int errorCode, String errorMessage, String errorDescription) {
                        return false;
                    }
                });
                // Queued on the shared request queue; the response callbacks run later.
                NetworkRequestHelper.getInstance().addToRequestQueue(updatePushConfig);
            }
        });
    }

    @Override
    public String getSwitchLabel(int position, boolean isChecked) {
        // When a switch is off, every key shares one description. When it is on, the common
        // template is filled with a key-specific phrase, and an UNDEFINED key yields an empty
        // string.
        PushConfigKey pushConfigKey = PushConfigKey.fromKey(mSettingItemsList.get(position).getKey());
        if (!isChecked) {
            return getString(R.string.settings_push_config_common_desc_off);
        }

        if (PushConfigKey.MESSAGES.equals(pushConfigKey)) {
            return getString(R.string.settings_push_config_common_desc_on, getAgentVsClientString(R.string.settings_push_config_new_messages_desc_on_agent, R.string.settings_push_config_new_messages_desc_on_client));
        } else if (PushConfigKey.LEADS.equals(pushConfigKey)) {
            return getString(R.string.settings_push_config_common_desc_on, getString(R.string.settings_push_config_new_leads_desc_on));
        } else if (PushConfigKey.FAVORITES.equals(pushConfigKey)) {
            return getString(R.string.settings_push_config_common_desc_on, getAgentVsClientString(R.string.settings_push_config_new_favorites_desc_on_agent, R.string.settings_push_config_new_favorites_desc_on_client));
        } else if (PushConfigKey.POSSIBILITIES.equals(pushConfigKey)) {
            return getString(R.string.settings_push_config_common_desc_on, getAgentVsClientString(R.string.settings_push_config_new_possibilities_desc_on_agent, R.string.settings_push_config_new_possibilities_desc_on_client));
        } else if (PushConfigKey.DISCARDED.equals(pushConfigKey)) {
            return getString(R.string.settings_push_config_common_desc_on, getAgentVsClientString(R.string.settings_push_config_new_rejected_desc_on_agent, R.string.settings_push_config_new_rejected_desc_on_client));
        } else if (PushConfigKey.SUGGESTED.equals(pushConfigKey)) {
            return getString(R.string.settings_push_config_common_desc_on, getAgentVsClientString(R.string.settings_push_config_new_suggested_desc_on_agent, R.string.settings_push_config_new_suggested_desc_on_client));
        }
        return "";
    }

    /**
     * Free configs get the client wording and others the agent wording. Both are formatted with
     * UIUtil.getAgentString(getResources(), false).
     */
    private String getAgentVsClientString(@StringRes int agentRes, @StringRes int clientRes) {
        if (getCurrentApplicationConfigInteractor.getValue().execute().isFree()) {
            return getString(clientRes, UIUtil.getAgentString(getResources(), false));
        } else {
            return getString(agentRes, UIUtil.getAgentString(getResources(), false));
        }
    }

    @Override
    public void onSwitchChanged(int position, boolean isChecked) {
        // Maps the switch state to a notification level and routes it through the single update
        // path.
        updateSelectedValue(position, getNotificationLevel(isChecked));
    }

    /**
     * Each constant's name doubles as the row key stored in SettingItem, which is how a position
     * is mapped back to a preference.
     */
    public enum PushConfigKey {
        MESSAGES, LEADS, FAVORITES, SUGGESTED, POSSIBILITIES, DISCARDED, UNDEFINED;

        String getKey() {
            return name();
        }

        /**
         * Linear scan over the constants. A null or unknown key returns UNDEFINED rather than
         * throwing, because equals(null) is false for every name.
         */
        static PushConfigKey fromKey(String key) {
            for (PushConfigKey push : PushConfigKey.values()) {
                if (push.getKey().equals(key)) {
                    return push;
                }
            }
            return UNDEFINED;
        }
    }
}
