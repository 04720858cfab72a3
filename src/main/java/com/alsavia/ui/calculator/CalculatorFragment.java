package com.alsavia.ui.calculator;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * The mortgage calculator (the tools area's screen); here only the arguments its openers give.
 */
public class CalculatorFragment extends Fragment {

    public enum ArgumentKey {
        LISTING_PRICE("listingPrice"),
        USER_PRICE("userPrice"),
        DOWN_PAYMENT("downPayment"),
        MONTHLY_FEES_LIST("monthlyFeesList");

        private final String key;

        ArgumentKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public static CalculatorFragment newInstance(BigDecimal listingPrice, BigDecimal userPrice, BigDecimal downPayment, ArrayList monthlyFeesList) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(ArgumentKey.LISTING_PRICE.getKey(), listingPrice);
        arguments.putSerializable(ArgumentKey.USER_PRICE.getKey(), userPrice);
        arguments.putSerializable(ArgumentKey.DOWN_PAYMENT.getKey(), downPayment);
        arguments.putSerializable(ArgumentKey.MONTHLY_FEES_LIST.getKey(), monthlyFeesList);
        CalculatorFragment fragment = new CalculatorFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
