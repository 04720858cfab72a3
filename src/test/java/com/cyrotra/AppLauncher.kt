package com.cyrotra

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.edit
import com.alsavia.DefaultApp
import com.alsavia.ui.MainActivity
import com.alsavia.ui.common.SettingsHelper
import com.cyrotra.server.StubServer
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.quanelor.data.Color
import com.quanelor.data.application.ApplicationConfig
import com.quanelor.data.board.Board
import com.quanelor.data.branding.BrandingBanner
import com.quanelor.data.branding.BrandingColors
import com.quanelor.data.branding.BrandingConfig
import com.quanelor.data.helpcenter.HelpCenter
import com.quanelor.data.policy.PrivacyPolicy
import com.quanelor.data.sociallogin.SocialLoginConfig
import com.quanelor.datasource.local.applicationconfig.CurrentApplicationConfigLocalDataSource
import com.quanelor.datasource.local.board.CurrentBoardLocalDataSource
import com.quanelor.datasource.local.branding.CurrentBrandingConfigLocalDataSource
import com.quanelor.datasource.local.policy.PrivacyPolicyLocalDataSource
import com.quanelor.interactor.helpcenter.SetHelpCenterInteractor
import com.quanelor.interactor.sociallogin.UpdateSocialLoginConfigInteractor
import com.quanelor.localdatasource.LocalDataSourceConstant
import com.quanelor.localdatasource.branding.CurrentBrandingConfigLocalDataSourceImpl
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The start command (see README): Robolectric is the host. This does the host's part and no more:
 * starts the replacement server, leaves the settings (and, for a client, its agent's branding) and the values the app's login would leave for the user
 * given by -Dlauncher.user (an agent login of stubs/server/data.json, or "client" for the client
 * app), builds the Application and MainActivity, and prints the texts on screen; with
 * -Drobolectric.graphicsMode=NATIVE it also writes target/start-<user>.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DefaultApp::class)
class AppLauncher {

    @Test
    fun start() {
        val user = System.getProperty("launcher.user", "agent")
        val server = StubServer(8380)
        val app = RuntimeEnvironment.getApplication()
        SettingsHelper.saveServerUrl(server.baseUrl)
        if (user == "client") {
            val agent = System.getProperty("launcher.agent", "agent")
            brandingColorsOf(server, agent)?.let { CurrentBrandingConfigLocalDataSourceImpl(app).update(BrandingConfig(it)) }
            app.getSharedPreferences("settings", 0).edit {
                putString("publicClientContactId", System.getProperty("launcher.contact", "c-1"))
                putString("publicClientAgentId", agent)
                putString("publicClientAccessCode", System.getProperty("launcher.code", "AG1234"))
            }
            leaveLoginValues(server, agent, isFree = true)
        } else {
            SettingsHelper.saveLoginInfos("1", user, System.getProperty("launcher.password", user), true)
            leaveLoginValues(server, user, isFree = false)
        }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        println("== $user: ${activity.javaClass.simpleName}")
        printTexts(activity.window.decorView, "")
        if (System.getProperty("robolectric.graphicsMode") == "NATIVE") {
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/start-$user.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== screenshot: target/start-$user.png")
        }
        stopKoin()
        server.stop()
    }

    /**
     * The rest of what the app's login leaves, from the "loginValues" of the user's entry (a
     * client's: its agent's) in the server's data, through the app's own setters: the application
     * config, the board, the help center, the privacy policy, the support labels, the Facebook app
     * id, the social-login config and a client's branding banner.
     */
    private fun leaveLoginValues(server: StubServer, login: String, isFree: Boolean) {
        val values = userOf(server, login)?.getAsJsonObject("loginValues") ?: JsonObject()
        val gson = Gson()
        val config = gson.fromJson(values.get("applicationConfig"), ApplicationConfig::class.java) ?: ApplicationConfig()
        get<CurrentApplicationConfigLocalDataSource>().update(config.copy(isFree = isFree))
        gson.fromJson(values.get("board"), Board::class.java)?.let { get<CurrentBoardLocalDataSource>().update(it) }
        gson.fromJson(values.get("helpCenter"), HelpCenter::class.java)?.let { get<SetHelpCenterInteractor>().execute(it) }
        gson.fromJson(values.get("privacyPolicy"), PrivacyPolicy::class.java)?.let { get<PrivacyPolicyLocalDataSource>().save(it) }
        // The app reads its labels (GetAppLabelInteractor) from this store, under each label's key.
        RuntimeEnvironment.getApplication().getSharedPreferences(LocalDataSourceConstant.APP_STORE_NAME_APP_LABEL, 0).edit {
            values.getAsJsonObject("supportLabels")?.entrySet()?.forEach { putString(it.key, it.value.asString) }
        }
        values.get("facebookAppId")?.let { SettingsHelper.saveFacebookAppId(it.asString) }
        gson.fromJson(values.get("socialLogin"), SocialLoginConfig::class.java)?.let { get<UpdateSocialLoginConfigInteractor>().execute(it) }
        if (isFree) gson.fromJson(values.get("brandingBanner"), BrandingBanner::class.java)?.let { banner ->
            val branding = get<CurrentBrandingConfigLocalDataSource>()
            branding.update(branding.get().copy(banner = banner))
        }
    }

    private inline fun <reified T : Any> get(): T = KoinJavaComponent.get(T::class.java)

    private fun userOf(server: StubServer, login: String) =
        server.data.getAsJsonArray("users").map { it.asJsonObject }.firstOrNull { it.get("login").asString == login }

    /** The branding colours of the agent the client is linked to, from the server's data; null when it has none. */
    private fun brandingColorsOf(server: StubServer, agent: String): BrandingColors? {
        val colors = userOf(server, agent)?.getAsJsonObject("brandingColors") ?: return null
        return BrandingColors(
            Color(colors.get("primary").asString),
            Color(colors.get("accent").asString),
            Color(colors.get("variant").asString)
        )
    }

    private fun printTexts(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("$indent${view.text}")
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it), "$indent  ") }
    }
}
