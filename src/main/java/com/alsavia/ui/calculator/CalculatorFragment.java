/*
 * Shows a mortgage payment that is recomputed on every edit of the three fields or either spinner.
 * onCreateView builds the spinners from the enum values and fills the fields through initValues.
 * Only after that does it attach the listeners, so filling the fields saves nothing. Each change
 * runs onValuesChanged, which saves the settings through the update interactor, sets the activity
 * result in listing mode and redraws the payment via showPayment. Spinner positions and enum
 * ordinals must stay in step, because getLoanTerm and getFrequency index values() by position.
 */
package com.alsavia.ui.calculator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alsavia.R;
import com.alsavia.ui.utils.CalculatorUtils;
import com.alsavia.ui.utils.UIUtil;
import com.quanelor.data.calculator.CalculatorInfo;
import com.quanelor.interactor.calculator.GetCurrentCalculatorInfoInteractor;
import com.quanelor.interactor.calculator.UpdateCurrentCalculatorInfoInteractor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.koin.java.KoinJavaComponent;

/**
 * The mortgage calculator: sales price, down payment, interest rate, amortization and frequency
 * give the payment of each period. The settings are kept; opened for a listing (a listing price in
 * the arguments), it starts from that listing's price and down payment and keeps the user's own
 * sales price, and its host gets the price and down payment back as the activity result.
 */
public class CalculatorFragment extends Fragment {

    /**
     * Keys of the arguments bundle that newInstance fills and initValues reads.
     */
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

    /**
     * The extras of the result, named by the constant's name.
     */
    public enum ResultsKey {
        VALUES_CHANGED,
        UPDATED_DOWN_PAYMENT,
        UPDATED_PAYMENT_PRICE
    }

    /**
     * Converts between the percent typed in the field and the fraction kept in the settings: a
     * kept 0.0525 shows as 5.25.
     */
    private static final int RATE_PERCENT = 100;

    private EditText mSalesPriceEditText;
    private EditText mDownPaymentEditText;
    private EditText mInterestRateEditText;
    private Spinner mAmortizationSpinner;
    private Spinner mFrequencySpinner;
    private TextView mPaymentTextView;

    /**
     * Settings read once in initValues; in listing mode, every edit writes its price and down
     * payment back unchanged.
     */
    private CalculatorInfo mStoredInfo;
    /**
     * True only when the arguments carry a listing price above zero; a missing or zero price
     * behaves as the plain calculator.
     */
    private boolean mIsForListing;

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

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.calculator_frag, container, false);
        mSalesPriceEditText = view.findViewById(R.id.salesPriceEditText);
        mDownPaymentEditText = view.findViewById(R.id.downPaymentEditText);
        mInterestRateEditText = view.findViewById(R.id.interestRateEditText);
        mAmortizationSpinner = view.findViewById(R.id.amortizationSpinner);
        mFrequencySpinner = view.findViewById(R.id.frequencySpinner);
        mPaymentTextView = view.findViewById(R.id.paymentTextView);

        // Labels are added in LoanTerm order, so each spinner position equals the term's ordinal;
        // the same holds for the frequency labels below.
        List<String> loanTermLabels = new ArrayList<>();
        for (LoanTerm loanTerm : LoanTerm.values()) {
            loanTermLabels.add(getString(R.string.calculator_amortization_years, loanTerm.getPaymentPerPeriod()));
        }
        mAmortizationSpinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, loanTermLabels));
        List<String> frequencyLabels = new ArrayList<>();
        for (Frequency frequency : Frequency.values()) {
            frequencyLabels.add(getString(frequency.getLabelResId()));
        }
        mFrequencySpinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, frequencyLabels));

        // Runs before the listeners are attached, so setting the fields here does not trigger
        // onValuesChanged.
        initValues();

        // One watcher serves all three fields; only the after-change callback acts.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onValuesChanged();
            }
        };
        mSalesPriceEditText.addTextChangedListener(textWatcher);
        mDownPaymentEditText.addTextChangedListener(textWatcher);
        mInterestRateEditText.addTextChangedListener(textWatcher);
        AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onValuesChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        mAmortizationSpinner.setOnItemSelectedListener(itemSelectedListener);
        mFrequencySpinner.setOnItemSelectedListener(itemSelectedListener);
        // Shows the payment for the initial values before any edit.
        showPayment();
        return view;
    }

    /**
     * The listing's price and down payment when opened for a listing, else the kept ones; the
     * rate, the amortization and the frequency are always the kept ones.
     */
    private void initValues() {
        mStoredInfo = KoinJavaComponent.<GetCurrentCalculatorInfoInteractor>inject(GetCurrentCalculatorInfoInteractor.class).getValue().execute();
        Bundle arguments = getArguments();
        // With no arguments the listing price is null, so the fragment opens with the kept
        // settings.
        BigDecimal listingPrice = arguments != null ? (BigDecimal) arguments.getSerializable(ArgumentKey.LISTING_PRICE.getKey()) : null;
        mIsForListing = listingPrice != null && listingPrice.signum() > 0;
        BigDecimal price = BigDecimal.valueOf(mStoredInfo.getSalesPrice());
        BigDecimal downPayment = BigDecimal.valueOf(mStoredInfo.getDownPayment());
        if (mIsForListing) {
            // arguments is non-null here because the listing price was read from it.
            BigDecimal userPrice = (BigDecimal) arguments.getSerializable(ArgumentKey.USER_PRICE.getKey());
            // A user price takes precedence over the listing price: with user 450000 and listing
            // 500000, the field starts at 450000.
            price = userPrice != null ? userPrice : listingPrice;
            BigDecimal listingDownPayment = (BigDecimal) arguments.getSerializable(ArgumentKey.DOWN_PAYMENT.getKey());
            // Without a down payment argument, one is computed from the price just chosen, which
            // may be the user price.
            downPayment = listingDownPayment != null ? listingDownPayment : CalculatorUtils.calculateDefaultDownPayment(price);
        }
        // stripTrailingZeros turns 250000.0 into 2.5E+5, and toPlainString then writes it as
        // 250000 rather than in exponent form.
        mSalesPriceEditText.setText(price.stripTrailingZeros().toPlainString());
        mDownPaymentEditText.setText(downPayment.stripTrailingZeros().toPlainString());
        // Stored fraction times 100: 0.05 becomes 5.00, shown as 5.
        mInterestRateEditText.setText(BigDecimal.valueOf(mStoredInfo.getInterestRate()).multiply(BigDecimal.valueOf(RATE_PERCENT)).stripTrailingZeros().toPlainString());
        LoanTerm loanTerm = LoanTerm.fromPaymentsPerPeriod(mStoredInfo.getPaymentsPerPeriod());
        // A kept amortization that is not one of the offered terms selects 25 years.
        mAmortizationSpinner.setSelection(loanTerm != null ? loanTerm.ordinal() : LoanTerm.YEARS_25.ordinal());
        // Frequency falls back to monthly for an unknown count, so this lookup never yields null.
        mFrequencySpinner.setSelection(Frequency.fromPaymentsPerYear(mStoredInfo.getPaymentsPerYear()).ordinal());
    }

    private void onValuesChanged() {
        BigDecimal price = getValue(mSalesPriceEditText);
        BigDecimal downPayment = getValue(mDownPaymentEditText);
        // Dividing by 100 always ends exactly, so no scale or rounding mode is needed: 5.25
        // becomes 0.0525.
        BigDecimal rate = getValue(mInterestRateEditText).divide(BigDecimal.valueOf(RATE_PERCENT));
        // In listing mode the kept price and down payment stay those the user set outside the
        // listing; only rate, amortization and frequency are saved from this screen.
        CalculatorInfo calculatorInfo = new CalculatorInfo(
                mIsForListing ? mStoredInfo.getSalesPrice() : price.doubleValue(),
                mIsForListing ? mStoredInfo.getDownPayment() : downPayment.doubleValue(),
                getLoanTerm().getPaymentPerPeriod(),
                getFrequency().getPaymentsPerYear(),
                rate.doubleValue());
        KoinJavaComponent.<UpdateCurrentCalculatorInfoInteractor>inject(UpdateCurrentCalculatorInfoInteractor.class).getValue().execute(calculatorInfo);

        // The result is replaced on every change, so the host gets the values of the last edit
        // when the activity finishes.
        if (mIsForListing) {
            Intent result = new Intent();
            result.putExtra(ResultsKey.VALUES_CHANGED.name(), true);
            // The BigDecimal values go in as Serializable extras, keyed by the enum constant
            // names.
            result.putExtra(ResultsKey.UPDATED_PAYMENT_PRICE.name(), price);
            result.putExtra(ResultsKey.UPDATED_DOWN_PAYMENT.name(), downPayment);
            requireActivity().setResult(Activity.RESULT_OK, result);
        }
        showPayment();
    }

    private void showPayment() {
        // Reads the fields again rather than taking onValuesChanged's values, so the shown payment
        // matches what the fields hold, in listing mode as well.
        BigDecimal payment = CalculatorUtils.calculateMortgage(
                getValue(mSalesPriceEditText),
                getValue(mDownPaymentEditText),
                getValue(mInterestRateEditText).divide(BigDecimal.valueOf(RATE_PERCENT)),
                getFrequency().getPaymentsPerYear(),
                getLoanTerm().getPaymentPerPeriod());
        // The frequency picks the per-period text, which takes the formatted payment as its
        // argument.
        mPaymentTextView.setText(getString(getFrequency().getSmallCalculatorResId(), UIUtil.formatCurrencyDecimal(payment)));
    }

    private LoanTerm getLoanTerm() {
        // The selected position indexes LoanTerm.values(), relying on the label order built in
        // onCreateView.
        return LoanTerm.values()[mAmortizationSpinner.getSelectedItemPosition()];
    }

    private Frequency getFrequency() {
        return Frequency.values()[mFrequencySpinner.getSelectedItemPosition()];
    }

    /**
     * An empty or unreadable field counts as zero.
     */
    private static BigDecimal getValue(EditText editText) {
        try {
            // Input such as 1,000 or 5% also fails to parse and counts as zero.
            return new BigDecimal(editText.getText().toString().trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
