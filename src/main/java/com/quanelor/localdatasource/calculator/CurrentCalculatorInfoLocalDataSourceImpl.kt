/*
 * Persists the loan calculator's inputs in the APP_STORE_NAME preferences, moving them over from
 * the settings-helper file on first read. get() checks only the sales-price key. If that key is
 * missing, it reads the helper file, writes the result through update(), then removes the helper
 * keys, so later calls read the app store. Decimal values are stored as floats and the interest
 * rate as integer millionths.
 */
package com.quanelor.localdatasource.calculator

import android.content.Context.MODE_PRIVATE
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.quanelor.data.calculator.CalculatorInfo
import com.quanelor.datasource.local.calculator.CurrentCalculatorInfoLocalDataSource
import com.quanelor.localdatasource.LocalDataSourceConstant.APP_STORE_NAME
import com.quanelor.localdatasource.LocalDataSourceConstant.SETTINGS_HELPER_APP_STORE_NAME

class CurrentCalculatorInfoLocalDataSourceImpl(
    private val context: Context
) : CurrentCalculatorInfoLocalDataSource {

    override fun get(): CalculatorInfo {
        val sharedPreferences = context.getSharedPreferences(APP_STORE_NAME, MODE_PRIVATE)
        // The sales-price key alone decides the path. If the other four keys exist without it,
        // they are overwritten by values read from the helper file.
        val containsAny = sharedPreferences.contains(CALCULATOR_SALES_PRICE_KEY)
        return if (containsAny) {
            getCalculatorInfoFromPrefs(sharedPreferences)
        } else {
            migrateCalculatorInfoFromSettingsHelper()
        }
    }

    private fun getCalculatorInfoFromPrefs(prefs: SharedPreferences) =
        CalculatorInfo(
            salesPrice = getCalculatorValueAsDouble(CALCULATOR_SALES_PRICE_KEY, DEFAULT_SALES_PRICE, prefs),
            downPayment = getCalculatorValueAsDouble(CALCULATOR_DOWN_PAYMENT_KEY, DEFAULT_DOWN_PAYMENT, prefs),
            paymentsPerPeriod = prefs.getInt(CALCULATOR_AMORTIZATION_KEY, DEFAULT_AMORTIZATION),
            paymentsPerYear = prefs.getInt(CALCULATOR_FREQUENCY_KEY, DEFAULT_FREQUENCY),
            interestRate = getInterestRate(prefs)
        )

    /**
     * getFloat throws ClassCastException when the key holds another type. The catch turns that
     * into the default, so a wrongly typed value reads as 0.0.
     */
    private fun getCalculatorValueAsDouble(key: String, default: Float, prefs: SharedPreferences) =
        try {
            prefs.getFloat(key, default).toDouble()
        } catch (error: Throwable) {
            default.toDouble()
        }

    private fun getInterestRate(prefs: SharedPreferences): Double {
        // -1 marks a missing key. Any stored value of 0 or more is scaled, so 45000 becomes 0.045.
        // A negative value falls back to 0.05.
        val interestRateAsInt = prefs.getInt(CALCULATOR_INTEREST_RATE_KEY, -1)
        return if (interestRateAsInt >= 0) interestRateAsInt.convertToDoublePercentage() else DEFAULT_INTEREST_RATE
    }

    /**
     * The helper file returns defaults for any key it lacks. An empty helper file therefore still
     * writes sales price 0, amortization 25, frequency 12, down payment 0 and rate 0.05 into the
     * app store.
     */
    private fun migrateCalculatorInfoFromSettingsHelper(): CalculatorInfo {
        val sharedPreferences = context.getSharedPreferences(SETTINGS_HELPER_APP_STORE_NAME, MODE_PRIVATE)
        val calculatorInfo = getCalculatorInfoFromPrefs(sharedPreferences)
        // update() writes the sales-price key, so the next get() skips migration. The helper keys
        // are removed only after that, so they are not read a second time.
        update(calculatorInfo)
        clearFromSettingsHelper()
        return calculatorInfo
    }

    override fun update(calculatorInfo: CalculatorInfo) {
        val sharedPreferences = context.getSharedPreferences(APP_STORE_NAME, MODE_PRIVATE)

        sharedPreferences.edit {
            // Converting to Float loses precision: 123456789.0 is saved and read back as
            // 123456792.0.
            putFloat(CALCULATOR_SALES_PRICE_KEY, calculatorInfo.salesPrice.toFloat())
            // toInt truncates, keeping only six decimal places: 0.05 is stored as 50000.
            putInt(CALCULATOR_INTEREST_RATE_KEY, calculatorInfo.interestRate.convertToIntegerPercentage())
            putInt(CALCULATOR_AMORTIZATION_KEY, calculatorInfo.paymentsPerPeriod)
            putInt(CALCULATOR_FREQUENCY_KEY, calculatorInfo.paymentsPerYear)
            putFloat(CALCULATOR_DOWN_PAYMENT_KEY, calculatorInfo.downPayment.toFloat())
        }
    }

    /**
     * Only the app store keys are removed. The next get() migrates again from the helper file,
     * which yields the defaults once the helper keys have been cleared.
     */
    override fun clear() {
        val sharedPreferences = context.getSharedPreferences(APP_STORE_NAME, MODE_PRIVATE)
        clearCalculatorInfoFromPrefs(sharedPreferences)
    }

    private fun clearFromSettingsHelper() {
        val sharedPreferences = context.getSharedPreferences(SETTINGS_HELPER_APP_STORE_NAME, MODE_PRIVATE)
        clearCalculatorInfoFromPrefs(sharedPreferences)
    }

    private fun clearCalculatorInfoFromPrefs(prefs: SharedPreferences) {
        prefs.edit {
            remove(CALCULATOR_SALES_PRICE_KEY)
            remove(CALCULATOR_INTEREST_RATE_KEY)
            remove(CALCULATOR_AMORTIZATION_KEY)
            remove(CALCULATOR_FREQUENCY_KEY)
            remove(CALCULATOR_DOWN_PAYMENT_KEY)
        }
    }

    // Interest rate is stored as an integer in millionths
    private fun Int.convertToDoublePercentage() =
        this.toDouble() / 1_000_000

    /**
     * Int limits the stored rate to about 2147.48, because 2147483647 millionths is the largest
     * value that fits.
     */
    private fun Double.convertToIntegerPercentage() =
        (this * 1_000_000).toInt()

    companion object {
        private const val CALCULATOR_SALES_PRICE_KEY = "CALCULATOR_SALES_PRICE"
        private const val CALCULATOR_INTEREST_RATE_KEY = "CALCULATOR_INTEREST_RATE"
        private const val CALCULATOR_AMORTIZATION_KEY = "CALCULATOR_AMORTIZATION"
        private const val CALCULATOR_FREQUENCY_KEY = "CALCULATOR_FREQUENCY"
        private const val CALCULATOR_DOWN_PAYMENT_KEY = "CALCULATOR_DOWN_PAYMENT"

        // These defaults apply both to missing keys and to wrongly typed float values. They are
        // Floats because getFloat takes a Float default.
        private const val DEFAULT_SALES_PRICE = 0.0f
        private const val DEFAULT_AMORTIZATION = 25
        private const val DEFAULT_FREQUENCY = 12
        private const val DEFAULT_DOWN_PAYMENT = 0.0f
        private const val DEFAULT_INTEREST_RATE = 0.05
    }
}
