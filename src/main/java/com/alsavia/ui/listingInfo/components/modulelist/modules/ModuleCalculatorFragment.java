/*
 * Shows the mortgage calculator module on the listing info screen. From the listing's first asking
 * price it derives a default down payment and computes the mortgage payment with the user's
 * current rate, payment frequency and loan term. It then renders a summary line, a fee legend
 * list, a bar whose segments are sized by each fee, and a badge with the total. The view tree is
 * built once, by whichever of onActivityCreated or fillModuleContent runs first, and stays hidden
 * until fillModuleContent. The customize button opens CalculatorActivity with the current values,
 * and any changed down payment or price it returns is stored before the module is bound again.
 */
package com.alsavia.ui.listingInfo.components.modulelist.modules;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanelor.data.LabelBigDecimal;
import com.quanelor.data.calculator.CalculatorInfo;
import com.quanelor.data.listing.ListingDetail;
import com.quanelor.data.listing.ListingPrice;
import com.quanelor.data.listing.module.ListingModuleConfig;
import com.quanelor.interactor.calculator.GetCurrentCalculatorInfoInteractor;
import com.alsavia.R;
import com.alsavia.databinding.ListingInfoModuleCalculatorFragBinding;
import com.alsavia.ui.calculator.CalculatorActivity;
import com.alsavia.ui.calculator.CalculatorFragment;
import com.alsavia.ui.calculator.CalculatorPieChartLegendAdapter;
import com.alsavia.ui.calculator.Frequency;
import com.alsavia.ui.calculator.LoanTerm;
import com.alsavia.ui.common.color.BrandingColorProvider;
import com.alsavia.ui.common.component.VerticalSpaceItemDecorator;
import com.alsavia.ui.common.extensionfunctions.NumberExtensionFunctionsKt;
import com.alsavia.ui.listingInfo.components.modulelist.ModuleContainerFragment;
import com.alsavia.ui.utils.CalculatorUtils;
import com.alsavia.ui.utils.DrawableUtil;
import com.alsavia.ui.utils.UIUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

/**
 * This Fragment handles the Mortgage Calculator module.
 */
public class ModuleCalculatorFragment extends ModuleContainerFragment {

    /**
     * Tags the full calculator launch so onActivityResult can pick out its result.
     */
    private static final int REQUEST_CODE_CALCULATOR_FULL = 1;

    private TextView mSummaryTextView;
    private LinearLayout mFeesLineChartLayout;
    private RecyclerView mFeesRecyclerView;

    private BigDecimal mUserListingPrice; // Listing price with possible user customization
    /**
     * Keeps the first asking price and is never changed by calculator results, unlike
     * mUserListingPrice.
     */
    private BigDecimal mListingPrice;
    /**
     * Starts as the CalculatorUtils default for the asking price and is replaced by a down payment
     * returned from the calculator.
     */
    private BigDecimal mCurrentDownPayment;
    /**
     * Monthly fees taken from the module config; the same list feeds the legend adapter and is
     * sent to the calculator.
     */
    private List<LabelBigDecimal> mMensualFeesList;

    private LinearLayout mRootLayout;

    /**
     * Resolved through Koin on first use; supplies the accent color for the customize button.
     */
    private final Lazy<BrandingColorProvider> colorProvider = KoinJavaComponent.inject(BrandingColorProvider.class);

    public static ModuleCalculatorFragment newInstance(ListingModuleConfig.CalculatorConfig config) {
        ModuleCalculatorFragment mortgageFragment = new ModuleCalculatorFragment();
        ModuleContainerFragment.Companion.newInstance(mortgageFragment, config);
        return mortgageFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The null check keeps the UI from being inflated twice when fillModuleContent has already
        // built it.
        if (mRootLayout == null) {
            initModuleUI();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the module as loaded on every resume, not just the first.
        notifyModuleLoaded();
    }

    /**
     * Called to fill module content.
     */
    @Override
    public void fillModuleContent() {
        // Builds the UI here too in case content is requested before onActivityCreated, then
        // reveals it.
        if (mRootLayout == null) {
            initModuleUI();
        }
        mRootLayout.setVisibility(View.VISIBLE);
    }

    private void initModuleUI() {
        // Keep monthly fees for reference
        mMensualFeesList = ((ListingModuleConfig.CalculatorConfig) listingModuleConfig).getMonthlyFee();

        // Init the layout
        ListingInfoModuleCalculatorFragBinding binding = ListingInfoModuleCalculatorFragBinding.inflate(getLayoutInflater());
        // The root is cast to LinearLayout, so the inflated layout's root must be one.
        mRootLayout = (LinearLayout) binding.getRoot();
        // Hidden until fillModuleContent makes it visible.
        mRootLayout.setVisibility(View.GONE);

        mSummaryTextView = mRootLayout.findViewById(R.id.summaryTextView);
        mFeesLineChartLayout = mRootLayout.findViewById(R.id.feesLineChartLayout);

        mFeesRecyclerView = mRootLayout.findViewById(R.id.feesRecyclerView);
        // Declares that changes to the items do not alter the list's own size.
        mFeesRecyclerView.setHasFixedSize(true);
        // Vertical list with custom items decoration
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mFeesRecyclerView.setLayoutManager(linearLayoutManager);
        // Adds 2dp of vertical space between items, converted to pixels.
        mFeesRecyclerView.addItemDecoration(new VerticalSpaceItemDecorator(NumberExtensionFunctionsKt.getDpToPx(2f)));

        Button changeButton = mRootLayout.findViewById(R.id.changeButton);
        changeButton.setText(getString(R.string.listing_module_calculator_customize_button));
        changeButton.setTextColor(colorProvider.getValue().getAccentColor());
        // The listener reads the fields at click time, so it sends the values as they stand after
        // any earlier calculator result.
        changeButton.setOnClickListener(view -> {
            // Open calculator activity
            Intent intent = new Intent(getContext(), CalculatorActivity.class);
            intent.putExtra(CalculatorFragment.ArgumentKey.LISTING_PRICE.getKey(), mListingPrice);
            intent.putExtra(CalculatorFragment.ArgumentKey.USER_PRICE.getKey(), mUserListingPrice);
            intent.putExtra(CalculatorFragment.ArgumentKey.DOWN_PAYMENT.getKey(), mCurrentDownPayment);
            // Copied into an ArrayList because Intent extras need a Serializable list and the List
            // interface does not guarantee one.
            intent.putExtra(CalculatorFragment.ArgumentKey.MONTHLY_FEES_LIST.getKey(), new ArrayList<>(mMensualFeesList));

            // The reply arrives in onActivityResult tagged with REQUEST_CODE_CALCULATOR_FULL.
            startActivityForResult(intent, REQUEST_CODE_CALCULATOR_FULL);
        });


        // Set the root layout to the module
        setContent(mRootLayout);

        // Init data
        initData();

        // Bind listing data to views
        bindData();
    }

    private void initData() {
        ListingDetail listing = getListing();
        // Prices are set only when the listing exists, has details and has at least one asking
        // price; otherwise they stay null and bindData draws nothing.
        if (listing != null && !listing.isEmptyDetails() && listing.getSummary().getAskingPrices().size() > 0) {
            mListingPrice = listing.getSummary().getAskingPrices().get(0).getPrice();

            // The user price starts equal to the first asking price, and the default down payment
            // is derived from it.
            mUserListingPrice = listing.getSummary().getAskingPrices().get(0).getPrice();
            mCurrentDownPayment = CalculatorUtils.calculateDefaultDownPayment(mUserListingPrice);
        }
    }

    private void bindData() {
        // Nothing is bound for a null or non-positive price, e.g. a listing with no asking price.
        if (mUserListingPrice != null && mUserListingPrice.doubleValue() > 0) {

            // Retrieve current interest rate, frequency and loan term
            CalculatorInfo calculatorInfo = getCurrentCalculatorInfo();
            // If the rate is a double, going through String.valueOf keeps its printed form, e.g.
            // 3.9 becomes BigDecimal 3.9 rather than the double's long binary expansion.
            BigDecimal interestRate = new BigDecimal(String.valueOf(calculatorInfo.getInterestRate()));
            // Frequency and loan term are mapped from the payment counts stored in the calculator
            // info.
            Frequency frequency = Frequency.fromPaymentsPerYear(calculatorInfo.getPaymentsPerYear());
            LoanTerm loanTerm = LoanTerm.fromPaymentsPerPeriod(calculatorInfo.getPaymentsPerPeriod());

            // Set summary text
            mSummaryTextView.setText(getFormattedSummary(mCurrentDownPayment, interestRate, loanTerm));

            // Calculate the mortgage payment
            BigDecimal mortgagePayment = CalculatorUtils.calculateMortgage(mUserListingPrice, mCurrentDownPayment, interestRate, frequency.getPaymentsPerYear(), loanTerm.getPaymentPerPeriod());
            // Bind the pie chart legend adapter
            CalculatorPieChartLegendAdapter adapter = new CalculatorPieChartLegendAdapter(getContext(), mortgagePayment, frequency, mMensualFeesList);
            // The adapter must be set before bindFeesLineChart, which reads its items back from
            // the RecyclerView.
            mFeesRecyclerView.setAdapter(adapter);

            // Bind the fees line chart
            bindFeesLineChart();

            // Calculate total mortgage + fees
            BigDecimal totalAmount = new BigDecimal(0);
            // Sums every legend item, e.g. items of 1500, 200 and 100 give 1800. The badge formats
            // that total with the frequency's string resource, so its wording follows the payment
            // frequency.
            for (CalculatorPieChartLegendAdapter.FeeItem item : adapter.getItemsList()) {
                totalAmount = totalAmount.add(item.getFee());
            }

            // Bind the badge layout
            bindBadgeLayout(totalAmount, frequency.getSmallCalculatorResId());
        }
    }

    private CalculatorInfo getCurrentCalculatorInfo() {
        // Resolved through Koin on each call, so the current calculator settings are read on every
        // bind.
        Lazy<GetCurrentCalculatorInfoInteractor> calculatorInfoInteractor = KoinJavaComponent.inject(GetCurrentCalculatorInfoInteractor.class);
        return calculatorInfoInteractor.getValue().execute();
    }

    /**
     * Joins the down payment, then the rate if above zero, then the loan term if present, with "
     * |  " separators, so a rate of 0 yields only down payment and term. Entries use 12dp text in
     * the secondary color; separators use 13dp black.
     */
    private CharSequence getFormattedSummary(@NonNull BigDecimal downPayment,
                                             @NonNull BigDecimal interestRate,
                                             @Nullable LoanTerm loanTerm) {
        int spacingPx = NumberExtensionFunctionsKt.getDpToPx(12f);
        TypedValue typedValue = new TypedValue();
        requireContext().getTheme().resolveAttribute(android.R.attr.textColorSecondary, typedValue, true);
        // The attribute may resolve to a color resource or directly to a color value: a non-zero
        // resourceId means the color is loaded from that resource, otherwise data already holds
        // it.
        int textColorSecondary = typedValue.resourceId != 0 ? ContextCompat.getColor(requireContext(), typedValue.resourceId) : typedValue.data;
        int separatorSizePx = NumberExtensionFunctionsKt.getDpToPx(13f);
        int bulletColor = ContextCompat.getColor(requireContext(), android.R.color.black);
        // Down payment
        SpannableString downPaymentSum = getSingleValueSpannableString(getString(R.string.listing_module_calculator_down_payment, UIUtil.formatCurrencyNoDecimal(downPayment)),
                spacingPx,
                textColorSecondary);
        CharSequence result = downPaymentSum;

        // Interest rate
        if (interestRate.compareTo(new BigDecimal(0)) > 0) {
            SpannableString rateSum = getSingleValueSpannableString(getString(R.string.listing_module_calculator_mortgage_rate, UIUtil.formatPercentDecimal(interestRate)),
                    spacingPx,
                    textColorSecondary);
            // TextUtils.concat keeps the spans of each piece, so the separate sizes and colors
            // survive the join.
            result = TextUtils.concat(result,
                    getSingleValueSpannableString("  |  ", separatorSizePx, bulletColor),
                    rateSum);
        }

        // Loan term
        if (loanTerm != null) {
            SpannableString loanTermSum = getSingleValueSpannableString(getString(R.string.listing_module_calculator_loan_term, String.valueOf(loanTerm.getPaymentPerPeriod())),
                    spacingPx,
                    textColorSecondary);
            result = TextUtils.concat(result,
                    getSingleValueSpannableString("  |  ", separatorSizePx, bulletColor),
                    loanTermSum);
        }

        return result;
    }

    /**
     * Applies one absolute pixel size and one color over the whole text; an empty or null message
     * yields null.
     */
    private SpannableString getSingleValueSpannableString(String rowMessage, int fontSizePx, int color) {
        SpannableString spannable = null;
        if (!TextUtils.isEmpty(rowMessage)) {
            int length = rowMessage.length();
            spannable = new SpannableString(rowMessage);
            // SPAN_INCLUSIVE_INCLUSIVE lets the size span grow over text inserted at either end.
            spannable.setSpan(new AbsoluteSizeSpan(fontSizePx), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(color), 0, length, 0);
        }

        return spannable;
    }

    private void bindBadgeLayout(BigDecimal totalAmount, int stringResId) {
        // The badge is 28dp tall, and the same value is passed as the background size so its ends
        // form half circles matching the height.
        int size = NumberExtensionFunctionsKt.getDpToPx(28f);

        TextView badgeTextView = new TextView(requireContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, size);
        params.gravity = Gravity.CENTER_VERTICAL;
        badgeTextView.setLayoutParams(params);
        UIUtil.setBackground(badgeTextView, DrawableUtil.getRectangleWithHalfCircleSides(size, ContextCompat.getColor(requireContext(), R.color.green), getResources()));
        badgeTextView.setLines(1);
        badgeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        badgeTextView.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white));
        badgeTextView.setText(getString(stringResId, UIUtil.formatCurrencyNoDecimal(totalAmount)));

        // No vertical padding, 25dp horizontally on each side, with the text centered.
        int verticalPadding = NumberExtensionFunctionsKt.getDpToPx(0f);
        int horizontalPadding = NumberExtensionFunctionsKt.getDpToPx(25f);
        badgeTextView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        badgeTextView.setGravity(Gravity.CENTER);

        setBadgeLayout(badgeTextView);
    }

    private void bindFeesLineChart() {
        // Cleared first so a rebind after a calculator result replaces the old segments instead of
        // adding more.
        mFeesLineChartLayout.removeAllViews();
        List<CalculatorPieChartLegendAdapter.FeeItem> itemsList = ((CalculatorPieChartLegendAdapter) mFeesRecyclerView.getAdapter()).getItemsList();
        for (int i = 0; i < itemsList.size(); i++) {
            CalculatorPieChartLegendAdapter.FeeItem feeItem = itemsList.get(i);
            float width = feeItem.getFee().floatValue();
            int color = feeItem.getColor();
            View view = new View(getContext());
            // Width 0 with a weight equal to the fee makes each segment's share proportional: fees
            // of 1500 and 500 take 75% and 25% of the bar.
            view.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, width));
            view.setBackgroundColor(color);
            mFeesLineChartLayout.addView(view);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive before the UI exists are ignored, since there are no views to
        // rebind.
        if (mRootLayout != null) {
            if (requestCode == REQUEST_CODE_CALCULATOR_FULL && data != null) {
                boolean valuesChanged = data.getBooleanExtra(CalculatorFragment.ResultsKey.VALUES_CHANGED.name(), false);
                // Rebinds only when the calculator reports VALUES_CHANGED, and each extra replaces
                // its field only when present, so a missing one keeps the current value.
                if (valuesChanged) {
                    // Update possible values from the CalculatorActivity
                    if (data.hasExtra(CalculatorFragment.ResultsKey.UPDATED_DOWN_PAYMENT.name())) {
                        mCurrentDownPayment = (BigDecimal) data.getSerializableExtra(CalculatorFragment.ResultsKey.UPDATED_DOWN_PAYMENT.name());
                    }
                    if (data.hasExtra(CalculatorFragment.ResultsKey.UPDATED_PAYMENT_PRICE.name())) {
                        mUserListingPrice = (BigDecimal) data.getSerializableExtra(CalculatorFragment.ResultsKey.UPDATED_PAYMENT_PRICE.name());
                    }
                    // Rebind the module data
                    bindData();
                }
            }
        }

        // The superclass receives every result, including ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
