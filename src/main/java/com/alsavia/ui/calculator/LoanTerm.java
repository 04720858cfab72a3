package com.alsavia.ui.calculator;

import androidx.annotation.Nullable;

/**
 * The amortization, in years.
 */
public enum LoanTerm {
    YEARS_5(5), YEARS_10(10), YEARS_15(15), YEARS_20(20), YEARS_25(25), YEARS_30(30);

    private final int paymentPerPeriod;

    LoanTerm(int paymentPerPeriod) {
        this.paymentPerPeriod = paymentPerPeriod;
    }

    public int getPaymentPerPeriod() {
        return paymentPerPeriod;
    }

    /**
     * @return the term of that many years, or null when it is not one of the terms offered
     */
    @Nullable
    public static LoanTerm fromPaymentsPerPeriod(int paymentsPerPeriod) {
        for (LoanTerm loanTerm : values()) {
            if (loanTerm.paymentPerPeriod == paymentsPerPeriod) {
                return loanTerm;
            }
        }
        return null;
    }
}
