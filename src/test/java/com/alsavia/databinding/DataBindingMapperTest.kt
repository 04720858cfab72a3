/*
 * Checks the app's generated data binding code under Robolectric. Every layout that the app's
 * DataBinderMapperImpl knows must inflate into the binding class named after it, and a few
 * bindings are given domain objects to check what their views show. Each test starts Koin with an
 * agent-app config and an empty branding config so a BrandingColorProvider can be built, then
 * stops it afterwards.
 */
package com.alsavia.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.alsavia.DataBinderMapperImpl
import com.alsavia.R
import com.alsavia.ui.branding.DefaultBrandingColorsGenericResourceFetcherImpl
import com.alsavia.ui.common.color.BrandingColorProvider
import com.alsavia.ui.common.color.ColorParser
import com.quanelor.data.address.Address
import com.quanelor.data.application.ApplicationConfig
import com.quanelor.data.branding.BrandingConfig
import com.quanelor.data.listing.ListingPrice
import com.quanelor.data.listing.ListingSummary
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.branding.current.GetCurrentBrandingConfigInteractor
import com.quanelor.interactor.branding.defaultconfig.GetDefaultBrandingColorsInteractor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class DataBindingMapperTest {

    /**
     * AppTheme is applied so layouts that resolve theme attributes can inflate outside an
     * activity.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /** A screen to inflate in, for the layouts that hold fragments. */
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    /**
     * Runs before each test. startKoin fails when a context is already started, so stop() must end
     * this one after every test.
     */
    @Before
    fun startBrandingColors() {
        val fetcher = DefaultBrandingColorsGenericResourceFetcherImpl(context)
        startKoin {
            modules(module {
                single<GetCurrentApplicationConfigInteractor> {
                    object : GetCurrentApplicationConfigInteractor {
                        /**
                         * isFree = false gives the agent app.
                         */
                        override fun execute() = ApplicationConfig(isFree = false)
                    }
                }
                single {
                    // The get() here resolves to the application-config interactor declared above,
                    // the only other definition in this module.
                    BrandingColorProvider(
                        ColorParser(),
                        get(),
                        object : GetCurrentBrandingConfigInteractor {
                            override fun execute() = BrandingConfig()
                        },
                        fetcher,
                        object : GetDefaultBrandingColorsInteractor {
                            override fun execute() = fetcher.defaultColors
                        }
                    )
                }
            })
        }
    }

    @After
    fun stop() {
        stopKoin()
    }

    /**
     * Inflates against a FrameLayout parent without attaching, so the root takes its layout params
     * from that parent. It then runs the pending bindings at once, so a failing binding expression
     * throws inside the test.
     */
    private fun inflate(layoutId: Int): ViewDataBinding =
        DataBindingUtil.inflate<ViewDataBinding>(activity.layoutInflater, layoutId, FrameLayout(activity), false)
            .also { it.executePendingBindings() }

    /**
     * Builds the binding class name from the layout name: split on '_', capitalise each part, join
     * them and add the suffix. For example, listing_info_frag gives ListingInfoFragBindingImpl.
     */
    private fun implName(layoutName: String) =
        layoutName.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl"

    @Test
    fun everyLayoutOfTheMapperInflatesIntoItsImpl() {
        val mapper = DataBinderMapperImpl()
        // Every R.layout field is looked up in the mapper by its root tag, and a nonzero id marks
        // a layout that has a binding.
        val layouts = R.layout::class.java.fields.filter { mapper.getLayoutId("layout/${it.name}_0") != 0 }

        // The field name is the assertion message, so a failure names the layout.
        layouts.forEach { field ->
            assertEquals(field.name, implName(field.name), inflate(field.getInt(null)).javaClass.simpleName)
        }
        // Pins how many layouts have bindings, so adding or dropping one must be reflected here.
        assertEquals(133, layouts.size)
    }

    @Test
    fun priceDropShowsThePreviousPriceAndTheChange() {
        // The asking price is 95,000 after 100,000, so the change is 5,000 of 100,000, shown as
        // 5%. The previous price is shown with currency and cents.
        val binding = ListingInfoPriceChangeBinding.inflate(LayoutInflater.from(context))
        binding.listing = ListingSummary(
            askingPrices = listOf(ListingPrice.AskingPrice(BigDecimal(95_000), previousPrice = BigDecimal(100_000)))
        )
        binding.executePendingBindings()

        assertEquals("$100,000.00", binding.previousPriceTextView.text.toString())
        assertEquals("5%", binding.priceChangeInfoTextView.text.toString())
        assertEquals(View.VISIBLE, binding.priceChangeInfoTextView.visibility)
    }

    @Test
    fun addressRowShowsTheAddressAndLocksItWhenNotEditable() {
        val binding = ContactEditAddressItemBinding.inflate(LayoutInflater.from(context), null, false)
        binding.address = Address(streetName = "Main street", city = "Montreal", postalCode = "H2X 1Y4", isEditable = false)
        // With a Canadian postal code and an address that is not editable, the delete button is
        // disabled and the postal code field gets the input type asserted below.
        binding.canadianPostalCode = true
        binding.executePendingBindings()

        assertEquals("Main street", binding.streetTextInputEditText.text.toString())
        assertEquals("H2X 1Y4", binding.postalCodeTextInputEditText.text.toString())
        assertFalse(binding.deleteButton.isEnabled)
        assertEquals(4208, binding.postalCodeTextInputEditText.inputType)
    }

    /**
     * The large qualifier selects the large variant of listing_info_frag, whose binding class
     * carries the Large suffix.
     */
    @Test
    @Config(qualifiers = "large")
    fun largeScreensGetTheLargeListingInfoBinding() {
        assertEquals(ListingInfoFragBindingLargeImpl::class.java, inflate(R.layout.listing_info_frag).javaClass)
    }
}
