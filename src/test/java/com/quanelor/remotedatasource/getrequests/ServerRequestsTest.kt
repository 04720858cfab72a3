/*
 * Runs the app's real request classes against a StubServer started fresh for each test. Each test
 * queues a request or calls a repository, interactor or data source; waitFor then pumps the main
 * looper until a callback flag is set or a coroutine is done. The assertions read results back
 * through Koin, from SharedPreferences, from the server's data or from the screen. setUp starts
 * Koin with an explicit module list and points the app at the server with the agent's login.
 */
package com.quanelor.remotedatasource.getrequests

import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.alsavia.R
import com.alsavia.data.PushConfig
import com.alsavia.di.applicationConfigModule
import com.alsavia.di.getSearchResultModules
import com.alsavia.di.moreMenuModule
import com.alsavia.di.networkModule
import com.alsavia.di.userInfoModule
import com.alsavia.network.UpdatePushConfig
import com.alsavia.network.error.CurrentActivityTracker
import com.alsavia.network.error.dialog.HttpErrorDialog
import com.alsavia.network.error.dialog.InvalidUserCredentialsDialog
import com.alsavia.network.wrapper.GetRequestDependencyWrapperImpl
import com.alsavia.repository.UserInfoRepository
import com.alsavia.ui.common.SettingsHelper
import com.alsavia.ui.login.ProspectsLogin
import com.alsavia.ui.utils.dialog.ErrorDialogs
import com.cyrotra.server.StubServer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.quanelor.data.AuthorizationInfo
import com.quanelor.data.Response
import com.quanelor.data.listing.FavoriteStatusType
import com.quanelor.data.listing.favorite.FavoritesInfo
import com.quanelor.data.user.UserFeaturePermissionType
import com.quanelor.datasource.local.oauth.CurrentAuthorizationInfoLocalDataSource
import com.quanelor.datasource.local.user.userinfo.TeamInfoLocalDataSource
import com.quanelor.datasource.remote.remoteconfig.RealistUrlsRemoteConfigRemoteDataSource
import com.quanelor.datasource.remote.remoteconfig.RemoteConfigInitializerDataSource
import com.quanelor.interactor.oauth.AuthorizeInteractor
import com.quanelor.interactor.user.current.GetCurrentUserInfoInteractor
import com.quanelor.interactor.user.featurepermission.IsUserFeatureAllowedInteractor
import com.quanelor.localdatasource.LocalDataSourceConstant
import com.quanelor.remotedatasource.getrequests.listings.GetFavorites
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The real requests against the replacement server in stubs/server, started here.
 */
@RunWith(RobolectricTestRunner::class)
class ServerRequestsTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // Port 0 takes any free port.
        server = StubServer(0)
        // Koin is started here with just the modules these requests need; tearDown stops it again.
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(applicationConfigModule, userInfoModule, networkModule, moreMenuModule, *getSearchResultModules())
        }
        GetRequest.setDependencyWrapper(GetRequestDependencyWrapperImpl())
        // The stub server's base URL ends with a slash, which the picture URL check below relies
        // on.
        SettingsHelper.saveServerUrl(server.baseUrl)
        // The agent login, with its own name as password; the refused-login test overwrites the
        // password so the server turns it away.
        SettingsHelper.saveLoginInfos("1", "agent", "agent", true)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private inline fun <reified T : Any> get(): T = KoinJavaComponent.get(T::class.java)

    /** Runs the main looper, where Volley delivers, until the answer came. */
    private fun waitFor(done: () -> Boolean) {
        // Gives up after 30 seconds. The short sleep lets the network threads progress between
        // idles, and the final assertion fails with a message instead of the test hanging.
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no answer from the server", done())
    }

    @Test
    fun userInfoIsStoredAndItsPermissionsRead() {
        var refreshed: Boolean? = null
        UserInfoRepository().refreshUserInfo(true) { refreshed = it }
        waitFor { refreshed != null }

        // The expected values below come from the agent's entry in the stub server's data.
        assertEquals(true, refreshed)
        val user = get<GetCurrentUserInfoInteractor>().execute()!!
        assertEquals("Marie Tremblay", user.displayName)
        assertEquals(server.baseUrl + "pictures/u-1001.png", user.pictureUrl)
        assertEquals(listOf("514-555-0101", "514-555-0199"), user.phones.map { it.phoneNumber })
        // The same refresh also stored the team info, with three follow-up types.
        assertEquals(3, get<TeamInfoLocalDataSource>().get().followUpTypes.size)
        val permissions = get<IsUserFeatureAllowedInteractor>()
        assertTrue(permissions.execute(UserFeaturePermissionType.HOTSHEET))
        assertFalse(permissions.execute(UserFeaturePermissionType.REALIST_PREMIUM))
    }

    @Test
    fun contactFavoritesComeFilteredByStatus() {
        var favorites: FavoritesInfo? = null
        // Asks for contact c-1's favorites in statuses 5, 6 and 7 only, sorted by DATE DESC.
        val parameters = mapOf<String, Any>(
            GetFavorites.RequestKey.CONTACT_ID.key to "c-1",
            GetFavorites.RequestKey.STATUSES.key to listOf("5", "6", "7"),
            GetFavorites.RequestKey.SORT_FILTER.key to "DATE DESC"
        )
        NetworkRequestHelper.getInstance().addToRequestQueue(GetFavorites(parameters, object : GetFavorites.Response() {
            override fun onResponse(request: GetRequest, favoritesInfo: FavoritesInfo, statusCode: Int) {
                favorites = favoritesInfo
            }
        }))
        waitFor { favorites != null }

        val info = favorites!!
        assertEquals(listOf("L-2001"), info.getListingIds(FavoriteStatusType.FAVORITE))
        assertEquals(listOf("L-2002"), info.getListingIds(FavoriteStatusType.SUGGESTED))
        assertTrue(info.isUnread("L-2004", FavoriteStatusType.POSSIBILITY))
        // REJECTED comes back empty, as the status filter asked for.
        assertTrue(info.getFavorites(FavoriteStatusType.REJECTED).isEmpty())
    }

    @Test
    fun pushConfigReachesTheServer() {
        // The config is stored on the server under its first argument, "token-2".
        val config = PushConfig("token-2", "token-1", PushConfig.NotificationLevel.PUSH_NOTIFICATION,
            PushConfig.NotificationLevel.SILENT_NOTIFICATION, null, null, null, null)
        var sent = false
        NetworkRequestHelper.getInstance().addToRequestQueue(UpdatePushConfig(config, object : UpdatePushConfig.Response() {
            override fun onResponse(request: GetRequest) {
                sent = true
            }
        }))
        waitFor { sent }

        // The server's data records what the app sent; the first user is the agent logged in by
        // setUp.
        val stored = server.data.getAsJsonArray("users")[0].asJsonObject
            .getAsJsonObject("pushConfigs").getAsJsonObject("token-2")
        // The two notification levels are expected as 2 under msgs and 1 under leadsNew, and no
        // favorites entry is written.
        assertEquals(2, stored.get("msgs").asInt)
        assertEquals(1, stored.get("leadsNew").asInt)
        assertFalse(stored.has("favorites"))
    }

    @Test
    fun remoteConfigGivesTheRealistUrlsOfTheServer() {
        // Points remote-config fetches at the stub server's remoteConfig path before the data
        // sources are used.
        System.setProperty(FirebaseRemoteConfig.ENDPOINT_PROPERTY, server.baseUrl + "remoteConfig")
        // runBlocking holds the test thread, which is also the main looper's thread. The work is
        // moved to Dispatchers.IO so that this thread stays free to pump the looper.
        val urls = runBlocking {
            val initialized = async(Dispatchers.IO) { get<RemoteConfigInitializerDataSource>().initialize() }
            assertTrue(initialized.await())
            // The fetch listener runs on the main thread: let it run while the IO side waits.
            val urlMap = async(Dispatchers.IO) { get<RealistUrlsRemoteConfigRemoteDataSource>().getUrlMap() }
            waitFor { urlMap.isCompleted }
            urlMap.await()
        }

        assertEquals(server.baseUrl + "realist/", urls["apiBaseUrl"])
        assertEquals("tiles", urls["tileUrl"])
    }

    private fun authorizationStore() =
        RuntimeEnvironment.getApplication().getSharedPreferences(LocalDataSourceConstant.CURRENT_AUTHORIZATION_INFO_STORE_NAME, 0)

    @Test
    fun authorizeStoresTheTokensOfTheRedirectCodeAndARefusalClearsThem() {
        // The same pattern as the remote-config test: the interactor runs on IO while waitFor
        // pumps the main looper.
        fun authorize(redirectUrl: String) = runBlocking {
            val response = async(Dispatchers.IO) { get<AuthorizeInteractor>().execute(redirectUrl) }
            waitFor { response.isCompleted }
            response.await()
        }

        // A redirect carrying a code is exchanged for tokens; the cast fails the test if the
        // interactor answers anything but Success.
        val granted = authorize("https://app.example.com/oauth?state=1&code=abc123") as Response.Success
        assertTrue(granted.value.accessToken.isNotBlank() && granted.value.refreshToken.isNotBlank())
        // single() throws unless the store holds exactly one entry, and the access token must
        // appear inside that entry.
        assertTrue(authorizationStore().all.values.single().toString().contains(granted.value.accessToken))

        // A redirect with an error instead of a code fails and empties the store that the first
        // call filled.
        assertTrue(authorize("https://app.example.com/oauth?error=access_denied") is Response.Failure)
        assertTrue(authorizationStore().all.isEmpty())
    }

    @Test
    fun refusedLoginShowsItsDialogAndOkClearsTheAuthorizationAndOpensTheLoginScreen() {
        // The tracker is registered before the activity is built, so it sees that activity's whole
        // lifecycle.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(CurrentActivityTracker)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().start().resume().get()
        // Gives the activity the app's theme before any dialog is built on it.
        activity.setTheme(R.style.AppTheme)
        SettingsHelper.saveLoginInfos("1", "agent", "wrong", true)

        var failed = false
        val parameters = mapOf<String, Any>(GetFavorites.RequestKey.CONTACT_ID.key to "c-1")
        NetworkRequestHelper.getInstance().addToRequestQueue(GetFavorites(parameters, object : GetFavorites.Response() {
            override fun onResponse(request: GetRequest, favoritesInfo: FavoritesInfo, statusCode: Int) = Unit

            // The credentials dialog checked below is expected even though this listener returns
            // false.
            override fun onResponseWithError(request: GetRequest, statusCode: Int, code: String?, detailedMessage: String?): Boolean {
                failed = true
                return false
            }
        }))
        waitFor { failed }
        // One more idle lets the dialog fragment's commit, which is posted to the main looper,
        // take effect.
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = activity.supportFragmentManager.findFragmentByTag("errorDialog")
        assertTrue(dialog is InvalidUserCredentialsDialog)
        assertTrue((dialog as InvalidUserCredentialsDialog).dialog!!.isShowing)

        // Tokens are stored just before OK is pressed, so the empty store afterwards shows that
        // the click cleared them.
        get<CurrentAuthorizationInfoLocalDataSource>().update(AuthorizationInfo("access", "refresh"))
        (dialog.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(authorizationStore().all.isEmpty())
        assertEquals(ProspectsLogin::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun httpErrorWithoutBodyShowsTheServerErrorDialogWithItsStatus() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(CurrentActivityTracker)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().start().resume().get()
        activity.setTheme(R.style.AppTheme)

        // A key the server has no handler for: 404, no body.
        var failed = false
        NetworkRequestHelper.getInstance().addToRequestQueue(GetRequest("noSuchRequest", null, null, null, object : GetRequest.ResponseListener("noSuchRequestResponse") {
            override fun onResponse(request: GetRequest, data: Map<String, Any>, statusCode: Int) = Unit

            // Unlike the favorites listener, this one shows the error dialog itself, with the
            // code, title and message it is given.
            override fun onResponseWithError(request: GetRequest, errorCode: Int, errorTitle: String?, errorMessage: String?) {
                failed = true
                ErrorDialogs.showErrorDialog(errorCode, errorTitle, errorMessage)
            }
        }))
        waitFor { failed }
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = activity.supportFragmentManager.findFragmentByTag("errorDialog") as HttpErrorDialog
        // With no body, only the status is left, formatted into volley_error_server as "404".
        assertEquals(activity.getString(R.string.volley_error_server, "404"), dialog.message)
    }
}
