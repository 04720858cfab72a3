/*
 * Tests MapLayerViewModel under Robolectric against a StubServer that each test starts and stops.
 * setUp starts Koin with the app's modules, then points GetRequest, the saved server URL and the
 * remote-config endpoint at that server. Each test first calls signIn, which waits for the user's
 * permissions and the remote config, and only then takes the view model from Koin. The tests check
 * what the view model exposes, and they read server.data to see which Realist sessions the app
 * opened.
 */
package com.alsavia.ui.search.results.map

import android.os.Looper
import com.alsavia.di.applicationConfigModule
import com.alsavia.di.getSearchResultModules
import com.alsavia.di.moreMenuModule
import com.alsavia.di.networkModule
import com.alsavia.di.userInfoModule
import com.alsavia.network.wrapper.GetRequestDependencyWrapperImpl
import com.alsavia.repository.UserInfoRepository
import com.alsavia.ui.common.SettingsHelper
import com.alsavia.ui.common.extensionfunctions.format
import com.alsavia.ui.search.results.map.tileprovider.RealistTileProvider
import com.cyrotra.server.StubServer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.quanelor.data.application.StringId
import com.quanelor.data.search.LatLng
import com.quanelor.data.searchresult.map.layer.LegendState
import com.quanelor.data.searchresult.map.layer.MapLayer
import com.quanelor.data.searchresult.map.realist.RealistSessionId
import com.quanelor.datasource.local.realist.RealistSessionIdLocalDataSource
import com.quanelor.interactor.remoteconfig.RemoteConfigInitializerInteractor
import com.quanelor.interactor.searchresult.RealistSessionIdException
import com.quanelor.remotedatasource.getrequests.GetRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The map layers as the app's Koin modules join them, with the Realist URLs of the remote config
 * and the Realist service of the replacement server in stubs/server, started here.
 */
@RunWith(RobolectricTestRunner::class)
class MapLayerViewModelTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // Created before Koin and the settings, because the lines below need its baseUrl. The tile
        // test shows that baseUrl ends with a slash, so paths such as "remoteConfig" are appended
        // directly.
        server = StubServer(0)
        // Koin is started here and stopped in tearDown, because startKoin refuses to run while a
        // global Koin context is still active.
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(applicationConfigModule, userInfoModule, networkModule, moreMenuModule, *getSearchResultModules())
        }
        GetRequest.setDependencyWrapper(GetRequestDependencyWrapperImpl())
        SettingsHelper.saveServerUrl(server.baseUrl)
        // The remote config fetched by signIn is served by the stub, so the Realist URLs it holds
        // lead to the same server.
        System.setProperty(FirebaseRemoteConfig.ENDPOINT_PROPERTY, server.baseUrl + "remoteConfig")
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /**
     * Resolves T from the global Koin context on every call. The tests call it again to stand for
     * reopening the screen.
     */
    private inline fun <reified T : Any> get(): T = KoinJavaComponent.get(T::class.java)

    /**
     * Polls for up to 30 seconds. Each pass idles the paused main looper so that posted work can
     * run. The final assertTrue evaluates done once more, so a result that arrives on the last
     * pass still passes.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no answer from the server", done())
    }

    /** The user's permissions from the server, then the remote config as the app start loads it. */
    private fun signIn(login: String) {
        // The login name is passed twice. Which permissions the server answers with depends on it:
        // agent gets two Realist layers, broker gets nine and junior gets none.
        SettingsHelper.saveLoginInfos("1", login, login, true)
        // This stays null until the callback fires, so the wait ends on any answer, success or
        // failure.
        var refreshed: Boolean? = null
        UserInfoRepository().refreshUserInfo(true) { refreshed = it }
        waitFor { refreshed != null }
        // Polling with waitFor instead of blocking on the Deferred lets main-looper work queued
        // meanwhile run.
        val started = CoroutineScope(Dispatchers.IO).async { get<RemoteConfigInitializerInteractor>().execute() }
        waitFor { started.isCompleted }
    }

    /**
     * The keys of the server's realistSessions object, which the tile test compares to the
     * SessionToken in the URL. The result is an empty set when the object is absent.
     */
    private fun serverSessions() = server.data.getAsJsonObject("realistSessions")?.keySet().orEmpty()

    /**
     * Looks in the base options first, then in the Realist options. It throws
     * NoSuchElementException if the layer is not offered.
     */
    private fun MapLayerViewModel.option(layer: MapLayer) =
        (baseMapLayerOptions.value + realistMapLayerOptions.value).first { it.type == layer }

    @Test
    fun optionsFollowPermissionsAndKeepTheirVisibility() {
        signIn("agent")
        val viewModel = get<MapLayerViewModel>()
        assertEquals(listOf("Schools" to false, "Traffic" to false), viewModel.baseMapLayerOptions.value.map { it.label to it.isActive })
        assertEquals(listOf(MapLayer.Parcel to true, MapLayer.FloodZone to false), viewModel.realistMapLayerOptions.value.map { it.type to it.isActive })

        viewModel.onMapLayerOptionClicked(viewModel.option(MapLayer.School))
        // A view model taken from Koin again still shows School as active, so the toggle outlives
        // the instance that received the click.
        assertTrue(get<MapLayerViewModel>().option(MapLayer.School).isActive)

        // After the next sign-in as junior, whose permissions give no Realist layers, the Realist
        // list is empty.
        signIn("junior")
        assertEquals(emptyList<Any>(), get<MapLayerViewModel>().realistMapLayerOptions.value)
    }

    @Test
    fun premiumLayersAreExclusiveAndTheLegendStateIsKept() {
        signIn("broker")
        val viewModel = get<MapLayerViewModel>()
        assertEquals(9, viewModel.realistMapLayerOptions.value.size)

        // After SellScore and then RentScore are clicked, only RentScore stays active. The legend
        // switches to RentScore and opens expanded.
        viewModel.onMapLayerOptionClicked(viewModel.option(MapLayer.SellScore))
        viewModel.onMapLayerOptionClicked(viewModel.option(MapLayer.RentScore))
        assertEquals(false, viewModel.option(MapLayer.SellScore).isActive)
        assertEquals(StringId.MAP_LAYER_REALIST_RENT_SCORE, viewModel.legend.value.title)
        assertEquals(LegendState.STATE_EXPANDED, viewModel.legendVisibilityState.value)

        // The collapsed state carries over to the next instance. Switching the last premium layer
        // off hides the legend and empties it.
        viewModel.setLegendState(LegendState.STATE_COLLAPSED)
        val reopened = get<MapLayerViewModel>()
        assertEquals(LegendState.STATE_COLLAPSED, reopened.legendVisibilityState.value)

        reopened.onMapLayerOptionClicked(reopened.option(MapLayer.RentScore))
        assertEquals(LegendState.STATE_HIDDEN, reopened.legendVisibilityState.value)
        assertTrue(reopened.legend.value.isEmpty())
    }

    @Test
    fun tileUrlCarriesTheQuadkeyAndOneSessionAndTheServerAnswersATile() {
        signIn("agent")
        val viewModel = get<MapLayerViewModel>()
        // For x=1, y=2 at zoom 16, the quadkey has one digit per level, each being x's bit plus
        // twice y's bit. The last level gives 1+0=1, the one before gives 0+2=2, and the fourteen
        // levels above give 0, which makes 0000000000000021.
        val url = runBlocking { viewModel.getTileUrl(1, 2, 16, MapLayer.Parcel) }!!.url

        val session = serverSessions().single()
        assertTrue(url.startsWith(server.baseUrl + "realist/tiles?QUADKEY=0000000000000021&"))
        assertTrue(url.endsWith("SessionToken=$session"))
        // A PNG file starts with one byte followed by the letters "PNG". The session set is still
        // a single session afterwards, so the provider reused the session instead of opening
        // another.
        val tile = RealistTileProvider(viewModel, MapLayer.Parcel).getTile(1, 2, 16)!!
        assertEquals("PNG", String(tile.data!!, 1, 3))
        assertEquals(setOf(session), serverSessions())
    }

    @Test
    fun zoomOutsideTheLayerLimitsGivesNoTile() {
        signIn("agent")
        val viewModel = get<MapLayerViewModel>()
        // At the layer's zoomToFar, the view model reports no error and never asks the server for
        // a session.
        assertNull(runBlocking { viewModel.getTileUrl(1, 2, MapLayer.Parcel.zoomToFar, MapLayer.Parcel) })
        assertNull(viewModel.exception.value)
        assertTrue(serverSessions().isEmpty())
    }

    @Test
    fun expiredSessionIsRefreshed() {
        signIn("agent")
        // 28,800,000 ms is 8 hours. A session saved that long ago must be replaced by a new one
        // from the server, and the local store must end up holding the new one.
        val eightHoursAgo = System.currentTimeMillis() - 28_800_000
        get<RealistSessionIdLocalDataSource>().saveSessionId(RealistSessionId(eightHoursAgo, "old-session"))

        val url = runBlocking { get<MapLayerViewModel>().getTileUrl(1, 2, 16, MapLayer.Parcel) }!!.url
        assertTrue(url.endsWith("SessionToken=" + serverSessions().single()))
        assertEquals(serverSessions().single(), get<RealistSessionIdLocalDataSource>().getSessionId()!!.sessionId)
    }

    @Test
    fun parcelsAtTheTappedPointAreFound() {
        signIn("agent")
        val viewModel = get<MapLayerViewModel>()
        val job = viewModel.selectParcel(LatLng(45.5236, -73.5829), 17)
        waitFor { job.isCompleted }

        val context = RuntimeEnvironment.getApplication()
        assertEquals(
            listOf("4850 Rue Saint-Denis 101 - 1180-46-0101", "4850 Rue Saint-Denis 102 - 1180-46-0102"),
            viewModel.selectedParcelInfoList.value.map { it.format(context) }
        )
        assertEquals(LatLng(45.5236, -73.5833), viewModel.selectedParcelPolygonPoints.value.first())
    }

    @Test
    fun parcelLookupRefusedByRealistIsReported() {
        signIn("agent")
        // The current time is saved as the session's time, so the session is not renewed for its
        // age. The server rejects the unknown token instead.
        get<RealistSessionIdLocalDataSource>().saveSessionId(RealistSessionId(System.currentTimeMillis(), "unknown-session"))
        val viewModel = get<MapLayerViewModel>()
        val job = viewModel.selectParcel(LatLng(45.5236, -73.5829), 17)
        waitFor { job.isCompleted }
        // One more idle, so work queued on the main looper as the job ended has run before
        // exception and loading are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(viewModel.exception.value is RealistSessionIdException)
        assertTrue(viewModel.selectedParcelInfoList.value.isEmpty())
        assertEquals(false, viewModel.loading.value)
    }
}
