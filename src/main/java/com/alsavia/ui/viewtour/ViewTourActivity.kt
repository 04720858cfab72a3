/*
 * Hosts the tour fragment in the layout's container and answers its callbacks. The fragment asks
 * this activity for its button text (the shared close string) and reports each click back, and a
 * click finishes the activity.
 */
package com.alsavia.ui.viewtour

import android.os.Bundle
import com.alsavia.R
import com.alsavia.ui.common.BaseAppCompatActivity

/**
 * The app's view tour; seen again from the More menu (ViewMode.FROM_SETTING), its button closes it.
 */
class ViewTourActivity : BaseAppCompatActivity(), ViewTourFragment.ViewTourFragmentCallBack {

    enum class IntentKey(val key: String) {
        VIEWMODE("viewMode")
    }

    enum class ViewMode {
        FROM_SETTING
    }

    override fun getActivityLayout() = R.layout.common_transparent_actionbar_blank_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adds the fragment only on a fresh start. After a recreation, the fragment manager
        // restores the fragment by itself, so replacing it again would build a second fresh
        // instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(
                R.id.containerFrameLayout,
                ViewTourFragment.newInstance(R.array.viewtour_image, R.array.viewtour_title, R.array.viewtour_content)
            ).commit()
        }
    }

    override fun onButtonClicked() = finish()

    override fun getButtonText(): String = getString(R.string.common_close)
}
