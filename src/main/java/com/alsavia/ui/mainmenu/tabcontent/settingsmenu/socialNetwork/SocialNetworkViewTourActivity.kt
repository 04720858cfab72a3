/*
 * Hosts ViewTourFragment with the social network tour's images, titles and texts, shown under a
 * transparent toolbar. The activity takes its title from the IS_CONNECTED extra, which counts as
 * not connected when absent. The fragment's button is labelled Close through the callback, and it
 * ends the activity.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.socialNetwork

import android.os.Bundle
import com.alsavia.R
import com.alsavia.ui.common.BaseAppCompatActivity
import com.alsavia.ui.viewtour.ViewTourFragment

/**
 * The tour of the listings published on the agent's Facebook page, with whether the page is
 * connected (IntentKey.IS_CONNECTED) as its title.
 */
class SocialNetworkViewTourActivity : BaseAppCompatActivity(), ViewTourFragment.ViewTourFragmentCallBack {

    enum class IntentKey(val key: String) {
        IS_CONNECTED("isConnected")
    }

    override fun getActivityLayout() = R.layout.common_transparent_actionbar_blank_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById(R.id.transparentToolbar))
        title = getString(
            if (intent.getBooleanExtra(IntentKey.IS_CONNECTED.key, false)) R.string.social_network_connected
            else R.string.social_network_not_connected
        )
        // On recreation the fragment manager restores the tour, so the fragment is added only on
        // first creation; replacing it again would discard the restored one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(
                R.id.containerFrameLayout,
                ViewTourFragment.newInstance(R.array.social_network_viewtour_image, R.array.social_network_viewtour_title, R.array.social_network_viewtour_content)
            ).commit()
        }
    }

    override fun onButtonClicked() = finish()

    override fun getButtonText(): String = getString(R.string.common_close)
}
