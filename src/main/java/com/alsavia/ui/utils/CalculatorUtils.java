package com.alsavia.ui.utils;

import com.quanelor.interactor.calculator.GetDefaultDownPaymentInteractor;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.koin.java.KoinJavaComponent;

/**
 * Mortgage arithmetic shared by the calculator screen and the listing's calculator module.
 */
public class CalculatorUtils {

    /**
     * Used when the user has set no default down payment in the preferences.
     */
    private static final double DEFAULT_DOWN_PAYMENT_PERCENT = 20;

    private CalculatorUtils() {
    }

    /**
     * The down payment for this price at the user's default percentage.
     */
    public static BigDecimal calculateDefaultDownPayment(BigDecimal price) {
        Double percent = KoinJavaComponent.<GetDefaultDownPaymentInteractor>inject(GetDefaultDownPaymentInteractor.class).getValue().execute();
        double downPaymentPercent = percent != null ? percent : DEFAULT_DOWN_PAYMENT_PERCENT;
        return price.multiply(BigDecimal.valueOf(downPaymentPercent)).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    /**
     * The payment of each period for the price less the down payment, at the yearly rate (0.05 for
     * 5 %), paid paymentsPerYear times a year over that many years. A zero rate divides the loan
     * evenly; nothing is owed when the down payment covers the price.
     */
    public static BigDecimal calculateMortgage(BigDecimal price, BigDecimal downPayment, BigDecimal interestRate, int paymentsPerYear, int years) {
        double principal = price.subtract(downPayment).doubleValue();
        int paymentCount = paymentsPerYear * years;
        if (principal <= 0 || paymentCount <= 0) {
            return BigDecimal.ZERO.setScale(2);
        }
        double periodRate = interestRate.doubleValue() / paymentsPerYear;
        double payment = periodRate == 0
                ? principal / paymentCount
                : principal * periodRate / (1 - Math.pow(1 + periodRate, -paymentCount));
        return BigDecimal.valueOf(payment).setScale(2, RoundingMode.HALF_UP);
    }
}
