package com.alsavia.ui.common

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.alsavia.R
import com.alsavia.data.PushConfig
import com.google.android.gms.maps.model.CameraPosition
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quanelor.data.search.suggestion.Emplacement
import org.koin.java.KoinJavaComponent

/**
 * The app's settings, kept in its shared preferences.
 */
object SettingsHelper {
    private const val PREFERENCES_NAME = "settings"
    private const val PUBLIC_CLIENT_CONTACT_ID_KEY = "publicClientContactId"
    private const val SERVER_URL_KEY = "serverUrl"
    private const val PUBLIC_CLIENT_AGENT_ID_KEY = "publicClientAgentId"
    private const val PUBLIC_CLIENT_ACCESS_CODE_KEY = "publicClientAccessCode"
    private const val PUBLIC_CLIENT_NO_ACCESS_CODE_KEY = "publicClientNoAccessCode"
    private const val PUBLIC_CLIENT_LEAD_ID_KEY = "publicClientLeadId"
    private const val DEMI_BRANDING_CREATE_LEAD_FORM_DISABLED_KEY = "demiBrandingCreateLeadFormDisabled"
    private const val BOARD_ID_KEY = "boardId"
    private const val LOGIN_KEY = "login"
    private const val PASSWORD_KEY = "password"
    private const val PASSWORD_ENCODED_KEY = "passwordEncoded"
    private const val LANGUAGE_KEY = "language"
    private const val REF_VALUES_VERSION_KEY = "refValuesVersion"
    private const val PROTOCOL_VERSION_KEY = "protocolVersion"
    private const val FORCE_REF_VALUES_RELOAD_KEY = "forceRefValuesReload"
    private const val FACEBOOK_APP_ID_KEY = "facebookAppId"
    private const val PRIVATE_NOTE_ON_SERVER_KEY = "privateNoteOnServer"
    private const val REALIST_URL_KEY = "realistUrl"
    private const val LIMIT_MAX_SEARCH_MUNICIPALITIES_KEY = "limitMaxSearchMunicipalities"
    private const val LIMIT_MAX_SEARCH_DISTANCE_KEY = "limitMaxSearchDistance"
    private const val PUSH_CONFIG_KEY = "pushConfig"
    private const val PUSH_CONFIG_SENT_KEY = "pushConfigSent"
    private const val DEMI_BRANDING_FORM_LAST_SKIP_KEY = "demiBrandingFormLastSkip"
    private const val MAP_SEARCH_LOCATION_DO_NOT_ASK_AGAIN_KEY = "mapSearchPermissionLocationDoNotAskAgain"
    private const val LAST_MAP_SEARCH_KEY = "lastMapSearch"
    private const val LAST_ADVANCED_SEARCH_KEY = "lastAdvancedSearch"

    private val context: Context
        get() = KoinJavaComponent.get<Context>(Context::class.java)

    private val preferences: SharedPreferences
        get() = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * The contact id of the public client logged in to the free app, or "" when none is saved.
     */
    @JvmStatic
    fun getPublicClientContactId(): String = preferences.getString(PUBLIC_CLIENT_CONTACT_ID_KEY, null).orEmpty()

    /**
     * The base URL of the app's server, ending with a slash: the saved one, else the default.
     */
    @JvmStatic
    fun getServerUrl(): String =
        preferences.getString(SERVER_URL_KEY, null) ?: context.getString(R.string.default_server_url)

    @JvmStatic
    fun saveServerUrl(serverUrl: String) {
        preferences.edit().putString(SERVER_URL_KEY, serverUrl).apply()
    }

    /**
     * A full-branding login: the client has a contact account with an agent, reached through an
     * access code.
     */
    @JvmStatic
    fun hasCompletePublicLoginInfos(): Boolean =
        !getPublicClientContactId().isNullOrEmpty() && !getPublicClientAgentId().isNullOrEmpty() &&
            !getPublicClientAccessCode().isNullOrEmpty()

    /**
     * A demi-branding login: the client entered an agent's access code but has no contact account.
     */
    @JvmStatic
    fun hasCompleteDemiBrandingLoginInfos(): Boolean =
        getPublicClientContactId().isNullOrEmpty() && !getPublicClientAgentId().isNullOrEmpty() &&
            !getPublicClientAccessCode().isNullOrEmpty()

    /**
     * True when the public client chose to go on without an access code.
     */
    @JvmStatic
    fun isPublicClientNoAccessCode(): Boolean = preferences.getBoolean(PUBLIC_CLIENT_NO_ACCESS_CODE_KEY, false)

    @JvmStatic
    fun getPublicClientAgentId(): String? = preferences.getString(PUBLIC_CLIENT_AGENT_ID_KEY, null)

    @JvmStatic
    fun getPublicClientAccessCode(): String? = preferences.getString(PUBLIC_CLIENT_ACCESS_CODE_KEY, null)

    @JvmStatic
    fun getPublicClientLeadId(): String? = preferences.getString(PUBLIC_CLIENT_LEAD_ID_KEY, null)

    @JvmStatic
    fun savePublicClientLeadId(leadId: String?) {
        preferences.edit().putString(PUBLIC_CLIENT_LEAD_ID_KEY, leadId).apply()
    }

    @JvmStatic
    fun clearPublicClientContactId() {
        preferences.edit().remove(PUBLIC_CLIENT_CONTACT_ID_KEY).apply()
    }

    @JvmStatic
    fun setDemiBrandingCreateLeadFormDisabled(disabled: Boolean) {
        preferences.edit().putBoolean(DEMI_BRANDING_CREATE_LEAD_FORM_DISABLED_KEY, disabled).apply()
    }

    /**
     * clearInfos removes the public client's contact, lead, agent and access code; clearNoCode
     * also forgets that the client chose to go on without an access code.
     */
    @JvmStatic
    fun clearPublicClientInfos(clearInfos: Boolean, clearNoCode: Boolean) {
        val editor = preferences.edit()
        if (clearInfos) {
            editor.remove(PUBLIC_CLIENT_CONTACT_ID_KEY)
                .remove(PUBLIC_CLIENT_LEAD_ID_KEY)
                .remove(PUBLIC_CLIENT_AGENT_ID_KEY)
                .remove(PUBLIC_CLIENT_ACCESS_CODE_KEY)
        }
        if (clearNoCode) {
            editor.remove(PUBLIC_CLIENT_NO_ACCESS_CODE_KEY)
        }
        editor.apply()
    }

    @JvmStatic
    fun savePublicClientNoAccessCode(noAccessCode: Boolean) {
        preferences.edit().putBoolean(PUBLIC_CLIENT_NO_ACCESS_CODE_KEY, noAccessCode).apply()
    }

    /**
     * The board the agent logs in to, or "" when none is saved.
     */
    @JvmStatic
    fun getBoardId(): String = preferences.getString(BOARD_ID_KEY, null).orEmpty()

    @JvmStatic
    fun getLogin(): String = preferences.getString(LOGIN_KEY, null).orEmpty()

    /**
     * The password as typed, whether it was saved encoded or not.
     */
    @JvmStatic
    fun getPassword(): String {
        val password = preferences.getString(PASSWORD_KEY, null).orEmpty()
        return if (preferences.getBoolean(PASSWORD_ENCODED_KEY, false)) {
            String(Base64.decode(password, Base64.NO_WRAP), Charsets.UTF_8)
        } else {
            password
        }
    }

    /**
     * Saves the agent's login; with encryptPassword the password is not kept as plain text.
     */
    @JvmStatic
    fun saveLoginInfos(boardId: String?, login: String?, password: String?, encryptPassword: Boolean) {
        val storedPassword = if (encryptPassword) {
            Base64.encodeToString(password.orEmpty().toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        } else {
            password
        }
        preferences.edit()
            .putString(BOARD_ID_KEY, boardId)
            .putString(LOGIN_KEY, login)
            .putString(PASSWORD_KEY, storedPassword)
            .putBoolean(PASSWORD_ENCODED_KEY, encryptPassword)
            .apply()
    }

    /**
     * Forgets the login and password; resetInfos also forgets the board.
     */
    @JvmStatic
    fun clearLoginInfos(resetInfos: Boolean) {
        val editor = preferences.edit().remove(LOGIN_KEY).remove(PASSWORD_KEY).remove(PASSWORD_ENCODED_KEY)
        if (resetInfos) {
            editor.remove(BOARD_ID_KEY)
        }
        editor.apply()
    }

    /**
     * The language key the server answers in ("en" or "fr"): the saved one, else the device's.
     */
    @JvmStatic
    fun getLanguage(): String =
        preferences.getString(LANGUAGE_KEY, null) ?: context.resources.configuration.locales[0].language

    @JvmStatic
    fun saveLanguage(language: String) {
        preferences.edit().putString(LANGUAGE_KEY, language).apply()
    }

    @JvmStatic
    fun saveRefValuesVersion(refValuesVersion: String?, protocolVersion: String?, forceRefValuesReload: Boolean) {
        preferences.edit()
            .putString(REF_VALUES_VERSION_KEY, refValuesVersion)
            .putString(PROTOCOL_VERSION_KEY, protocolVersion)
            .putBoolean(FORCE_REF_VALUES_RELOAD_KEY, forceRefValuesReload)
            .apply()
    }

    @JvmStatic
    fun hasRefValuesVersion(): Boolean = !preferences.getString(REF_VALUES_VERSION_KEY, null).isNullOrEmpty()

    @JvmStatic
    fun getRefValuesVersion(): String = preferences.getString(REF_VALUES_VERSION_KEY, null).orEmpty()

    @JvmStatic
    fun saveFacebookAppId(facebookAppId: String?) {
        preferences.edit().putString(FACEBOOK_APP_ID_KEY, facebookAppId).apply()
    }

    /**
     * The Facebook app id the server gave, or null.
     */
    @JvmStatic
    fun getFacebookAppId(): String? = preferences.getString(FACEBOOK_APP_ID_KEY, null)

    /**
     * When (epoch milliseconds) the demi-branding client last skipped the lead form, or null when
     * it never did.
     */
    @JvmStatic
    fun getDemiBrandingFormLastSkip(): Long? =
        if (preferences.contains(DEMI_BRANDING_FORM_LAST_SKIP_KEY)) preferences.getLong(DEMI_BRANDING_FORM_LAST_SKIP_KEY, 0) else null

    @JvmStatic
    fun saveDemiBrandingFormLastSkip(time: Long?) {
        preferences.edit().apply { if (time == null) remove(DEMI_BRANDING_FORM_LAST_SKIP_KEY) else putLong(DEMI_BRANDING_FORM_LAST_SKIP_KEY, time) }.apply()
    }

    @JvmStatic
    fun saveIsPrivateNoteOnServer(isPrivateNoteOnServer: Boolean) {
        preferences.edit().putBoolean(PRIVATE_NOTE_ON_SERVER_KEY, isPrivateNoteOnServer).apply()
    }

    @JvmStatic
    fun saveRealistUrl(realistUrl: String) {
        preferences.edit().putString(REALIST_URL_KEY, realistUrl).apply()
    }

    @JvmStatic
    fun saveLimitMaxSearchMunicipalities(limit: Int) {
        preferences.edit().putInt(LIMIT_MAX_SEARCH_MUNICIPALITIES_KEY, limit).apply()
    }

    @JvmStatic
    fun saveLimitMaxSearchDistance(limit: Int) {
        preferences.edit().putInt(LIMIT_MAX_SEARCH_DISTANCE_KEY, limit).apply()
    }

    /**
     * The push config last saved, or an empty one (every level null) when none is.
     */
    @JvmStatic
    fun getPushConfig(): PushConfig {
        val value = preferences.getString(PUSH_CONFIG_KEY, null)
        return if (value.isNullOrEmpty()) PushConfig() else Gson().fromJson(value, PushConfig::class.java)
    }

    /**
     * Saves the push config; sentToServer tells whether the server already has it.
     */
    @JvmStatic
    fun savePushConfig(pushConfig: PushConfig, sentToServer: Boolean) {
        preferences.edit()
            .putString(PUSH_CONFIG_KEY, Gson().toJson(pushConfig))
            .putBoolean(PUSH_CONFIG_SENT_KEY, sentToServer)
            .apply()
    }

    /**
     * The device's push token, as last saved in the push config, or "".
     */
    @JvmStatic
    fun getPushNotifToken(): String = getPushConfig().deviceToken.orEmpty()

    /**
     * Whether the user refused the location permission for good (do not ask again).
     */
    @JvmStatic
    fun saveIsMapSearchPermissionLocationDoNotAskAgain(doNotAskAgain: Boolean) {
        preferences.edit().putBoolean(MAP_SEARCH_LOCATION_DO_NOT_ASK_AGAIN_KEY, doNotAskAgain).apply()
    }

    /**
     * Where the map looked at the last map search, or null before the first one.
     */
    @JvmStatic
    fun getLastMapSearch(): CameraPosition? =
        preferences.getString(LAST_MAP_SEARCH_KEY, null)?.let { Gson().fromJson(it, CameraPosition::class.java) }

    @JvmStatic
    fun saveLastMapSearch(camera: CameraPosition) {
        preferences.edit().putString(LAST_MAP_SEARCH_KEY, Gson().toJson(camera)).apply()
    }

    /**
     * The criteria and the places of the last advanced search, or null before the first one.
     */
    @JvmStatic
    fun getLastAdvancedSearch(): Pair<HashMap<String, Any>, ArrayList<Emplacement>>? = preferences.getString(LAST_ADVANCED_SEARCH_KEY, null)
        ?.let { Gson().fromJson(it, object : TypeToken<Pair<HashMap<String, Any>, ArrayList<Emplacement>>>() {}.type) }

    @JvmStatic
    fun saveLastAdvancedSearch(search: Pair<HashMap<String, Any>, ArrayList<Emplacement>>) {
        preferences.edit().putString(LAST_ADVANCED_SEARCH_KEY, Gson().toJson(search)).apply()
    }
}
