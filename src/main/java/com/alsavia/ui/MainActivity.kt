/*
 * Hosts the main menu. On creation it reports the user id to analytics and, if no fragment carries
 * the content tag, places a client or agent menu fragment in the content frame, chosen by the
 * application config. That tagged fragment is the one the activity later replaces when branding
 * changes, offers back presses to, and forwards activity results to.
 */
package com.alsavia.ui

import android.content.Intent
import android.os.Bundle
import com.google.android.gms.cast.framework.CastContext
import com.quanelor.datasource.remote.analytics.AnalyticsRemoteDataSource
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.user.current.CreateUserIdInteractor
import com.alsavia.R
import com.alsavia.ui.common.OnBackPressListener
import com.alsavia.ui.mainmenu.BaseMainMenuFragment
import com.alsavia.ui.mainmenu.MainMenuAgentFragment
import com.alsavia.ui.mainmenu.MainMenuClientFragment
import org.koin.java.KoinJavaComponent

class MainActivity : ListingBottomSheetActivity() {

    companion object {
        const val TAB_CONTENT_FRAG_TAG = "main_frag_content"
    }

    override fun getActivityLayout() = R.layout.main_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Analytics knows the user the app starts with by its id.
        KoinJavaComponent.get<AnalyticsRemoteDataSource>(AnalyticsRemoteDataSource::class.java)
            .setUserId(KoinJavaComponent.get<CreateUserIdInteractor>(CreateUserIdInteractor::class.java).execute())

        // After recreation the fragment manager restores the tagged fragment, so a new one is
        // added only on a fresh start.
        if (supportFragmentManager.findFragmentByTag(TAB_CONTENT_FRAG_TAG) == null)
            loadMainMenuFragment()

        initCasting()
    }

    private fun initCasting() {
        try {
            // Obtains the shared cast context; any exception is caught so startup carries on
            // without casting.
            CastContext.getSharedInstance(this)
        }
        catch (_: Exception) {}
    }

    private fun getMainMenuFragment(): BaseMainMenuFragment {
        val appConfig: GetCurrentApplicationConfigInteractor by KoinJavaComponent.inject(GetCurrentApplicationConfigInteractor::class.java)
        // A free config gets the client menu; any other config gets the agent menu.
        return if (appConfig.execute().isFree) MainMenuClientFragment() else MainMenuAgentFragment()
    }

    private fun loadMainMenuFragment() {
        val fragment = getMainMenuFragment()
        fragment.arguments = intent.extras

        supportFragmentManager.beginTransaction()
            .replace(R.id.contentFrameLayout, fragment, TAB_CONTENT_FRAG_TAG)
            .commitNowAllowingStateLoss()
    }

    override fun onBrandingChangeDialogClosed() {
        // Reads the config again and replaces the tagged fragment with a freshly chosen one.
        loadMainMenuFragment()
    }

    override fun onBackPressed() {
        val onBackPressListener = supportFragmentManager.findFragmentByTag(TAB_CONTENT_FRAG_TAG) as? OnBackPressListener
        // The content fragment gets the first chance; the default back action runs only if it is
        // not a listener or returns false.
        if (onBackPressListener == null || !onBackPressListener.onBackPressed())
            super.onBackPressed()
    }

    // Forwards results to the content fragment
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentByTag(TAB_CONTENT_FRAG_TAG)?.onActivityResult(requestCode, resultCode, data)
    }
}
