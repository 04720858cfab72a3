/*
 * Builds a fixed list of legend rows once in the constructor and binds each one to a plain
 * TextView with a round colour dot drawn before the text. The mortgage row comes first with the
 * first colour; fee rows follow in the given order.
 */
package com.alsavia.ui.calculator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.R;
import com.alsavia.ui.utils.UIUtil;
import com.quanelor.data.LabelBigDecimal;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * The legend of a payment: the mortgage payment, then each monthly fee brought to the payment's
 * frequency (a monthly fee of 260 is 120 every 2 weeks), each with its colour.
 */
public class CalculatorPieChartLegendAdapter extends RecyclerView.Adapter<CalculatorPieChartLegendAdapter.ViewHolder> {

    /**
     * ARGB colours handed out by row position, wrapping after five: the fifth fee row, at position
     * 5, gets the mortgage's colour again.
     */
    private static final int[] COLORS = {0xFF1565C0, 0xFFF9A825, 0xFF6A1B9A, 0xFF00838F, 0xFFD84315};

    private final List<FeeItem> mItemsList = new ArrayList<>();

    public CalculatorPieChartLegendAdapter(Context context, BigDecimal mortgagePayment, Frequency frequency, List<LabelBigDecimal> monthlyFees) {
        mItemsList.add(new FeeItem(context.getString(R.string.listing_module_calculator_mortgage), mortgagePayment, COLORS[0]));
        for (LabelBigDecimal monthlyFee : monthlyFees) {
            // The yearly total over the payments per year, kept to two decimals with half-up
            // rounding: a monthly fee of 100 paid weekly is 1200 / 52 = 23.0769, stored as 23.08.
            BigDecimal fee = monthlyFee.getValue().multiply(BigDecimal.valueOf(12)).divide(BigDecimal.valueOf(frequency.getPaymentsPerYear()), 2, RoundingMode.HALF_UP);
            // The size before adding is this row's position, so the first fee takes the second
            // colour.
            mItemsList.add(new FeeItem(monthlyFee.getLabel(), fee, COLORS[mItemsList.size() % COLORS.length]));
        }
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<FeeItem> getItemsList() {
        return mItemsList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // The padding and the dot's size are raw pixel values, not scaled by screen density.
        textView.setCompoundDrawablePadding(16);
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FeeItem item = mItemsList.get(position);
        GradientDrawable dot = new GradientDrawable();
        dot.setColor(item.getColor());
        dot.setSize(24, 24);
        holder.textView.setCompoundDrawablesWithIntrinsicBounds(dot, null, null, null);
        // The label and amount are separated by two spaces, and the amount is formatted without
        // decimals.
        holder.textView.setText(item.getLabel() + "  " + UIUtil.formatCurrencyNoDecimal(item.getFee()));
    }

    @Override
    public int getItemCount() {
        return mItemsList.size();
    }

    public static class FeeItem {
        private final String mLabel;
        private final BigDecimal mFee;
        private final int mColor;

        FeeItem(String label, BigDecimal fee, int color) {
            mLabel = label;
            mFee = fee;
            mColor = color;
        }

        public String getLabel() {
            return mLabel;
        }

        public BigDecimal getFee() {
            return mFee;
        }

        public int getColor() {
            return mColor;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
