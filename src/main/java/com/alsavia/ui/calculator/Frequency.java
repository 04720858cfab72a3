/*
 * Maps each offered payment frequency to its yearly payment count and its two text resources.
 * CalculatorFragment uses the constants' order as spinner positions, so reordering them changes
 * which row picks which frequency.
 */
package com.alsavia.ui.calculator;

import androidx.annotation.StringRes;

import com.alsavia.R;

/**
 * How often the mortgage is paid; an unknown count of payments per year reads as monthly.
 */
public enum Frequency {
    /**
     * The count is also the divisor that turns yearly amounts into per-period ones in the legend.
     */
    MONTHLY(12, R.string.calculator_frequency_monthly, R.string.calculator_small_monthly),
    BIWEEKLY(26, R.string.calculator_frequency_biweekly, R.string.calculator_small_biweekly),
    WEEKLY(52, R.string.calculator_frequency_weekly, R.string.calculator_small_weekly);

    private final int paymentsPerYear;
    private final int labelResId;
    private final int smallCalculatorResId;

    Frequency(int paymentsPerYear, @StringRes int labelResId, @StringRes int smallCalculatorResId) {
        this.paymentsPerYear = paymentsPerYear;
        this.labelResId = labelResId;
        this.smallCalculatorResId = smallCalculatorResId;
    }

    public int getPaymentsPerYear() {
        return paymentsPerYear;
    }

    public int getLabelResId() {
        return labelResId;
    }

    /**
     * The "amount per period" text of the listing's calculator module.
     */
    public int getSmallCalculatorResId() {
        return smallCalculatorResId;
    }

    /**
     * Matches the exact count only: 24 payments a year, for instance, is not biweekly and gives
     * MONTHLY.
     */
    public static Frequency fromPaymentsPerYear(int paymentsPerYear) {
        for (Frequency frequency : values()) {
            if (frequency.paymentsPerYear == paymentsPerYear) {
                return frequency;
            }
        }
        return MONTHLY;
    }
}
