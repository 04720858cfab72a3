package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.colorscheme

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.alsavia.DefaultApp
import com.alsavia.R
import com.alsavia.repository.sendServerRequest
import com.alsavia.ui.common.BaseAppCompatActivity
import com.alsavia.ui.common.color.BrandingColorProvider
import com.alsavia.ui.common.component.AppToast
import com.alsavia.ui.mainmenu.tabcontent.homemenu.HomeMenuClientPreviewFragment
import com.quanelor.data.Color
import com.quanelor.remotedatasource.common.RemoteServiceUtil
import org.koin.java.KoinJavaComponent

/**
 * Where the agent picks the primary and accent colours of its client app (after the brand and
 * share tour): the client home is previewed in them at once, and Save keeps them on the server
 * ("setBrandingColors"), where the clients linked to the agent take them.
 */
class SelectListingsColorActivity : BaseAppCompatActivity() {

    private var primary = ""
    private var accent = ""

    override fun getActivityLayout() = R.layout.select_listings_color_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarHomeIcon(true)
        // The app's default colours until the server answers with the ones the agent kept.
        val defaults = KoinJavaComponent.get<BrandingColorProvider>(BrandingColorProvider::class.java).getDefaultBrandingColors()
        primary = defaults.primary.hex
        accent = defaults.accent.hex
        val choices = resources.getStringArray(R.array.select_listings_color_choices)
        addSwatches(R.id.primaryColorsLayout, choices) { primary = it }
        addSwatches(R.id.accentColorsLayout, choices) { accent = it }
        findViewById<View>(R.id.saveButton).setOnClickListener { save() }
        showColors()
        sendServerRequest("getBrandingColors", emptyMap(), { data ->
            val colors = RemoteServiceUtil.getKeyValueAsMap("brandingColors", data).orEmpty()
            primary = colors["primary"]?.toString() ?: primary
            accent = colors["accent"]?.toString() ?: accent
            showColors()
        }, { DefaultApp.showErrorDialog(this, it) })
    }

    /** One swatch per colour; a tap picks it and shows it at once. */
    private fun addSwatches(layoutId: Int, choices: Array<String>, onPicked: (String) -> Unit) {
        val layout = findViewById<LinearLayout>(layoutId)
        val size = (SWATCH_SIZE_DP * resources.displayMetrics.density).toInt()
        choices.forEach { hex ->
            layout.addView(View(this).apply {
                setBackgroundColor(parse(hex))
                contentDescription = hex
                setOnClickListener {
                    onPicked(hex)
                    showColors()
                }
            }, LinearLayout.LayoutParams(size, size).apply { marginEnd = size / 4 })
        }
    }

    /** The picked colours' names, and the client home previewed in them. */
    private fun showColors() {
        findViewById<TextView>(R.id.primaryColorTextView).text = getString(R.string.select_listings_color_primary, Color(primary).toHexWithHashTag())
        findViewById<TextView>(R.id.accentColorTextView).text = getString(R.string.select_listings_color_accent, Color(accent).toHexWithHashTag())
        supportFragmentManager.beginTransaction()
            .replace(R.id.previewFrameLayout, HomeMenuClientPreviewFragment.newInstance(parse(primary), parse(accent), null))
            .commit()
    }

    private fun save() {
        sendServerRequest("setBrandingColors", mapOf("primary" to primary, "accent" to accent), {
            AppToast.makeText(this, R.string.select_listings_color_saved, Toast.LENGTH_SHORT).show()
            finish()
        }, { DefaultApp.showErrorDialog(this, it) })
    }

    private fun parse(hex: String) = android.graphics.Color.parseColor(Color(hex).toHexWithHashTag())

    companion object {
        private const val SWATCH_SIZE_DP = 40
    }
}
