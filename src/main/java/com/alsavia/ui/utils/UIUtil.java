package com.alsavia.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.alsavia.R;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.quanelor.data.LabelKey;
import com.quanelor.localdatasource.LocalDataSourceConstant;

import org.koin.java.KoinJavaComponent;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Formatting, resource and view helpers shared by the UI.
 */
public final class UIUtil {

    private UIUtil() {
    }

    /**
     * The label the server gave for this key, kept in the app label store, else the app's own
     * string.
     */
    @NonNull
    public static String getLabelOrLocalString(@NonNull Resources resources, @NonNull LabelKey labelKey, @StringRes int stringResId) {
        Context context = KoinJavaComponent.get(Context.class);
        String label = context.getSharedPreferences(LocalDataSourceConstant.APP_STORE_NAME_APP_LABEL, Context.MODE_PRIVATE)
                .getString(labelKey.getKey(), null);
        return label != null && !label.isEmpty() ? label : resources.getString(stringResId);
    }

    /**
     * The amount as currency with two decimals in the default locale, e.g. "$1,234.50".
     */
    @NonNull
    public static String formatCurrencyDecimal(@NonNull BigDecimal value) {
        NumberFormat format = NumberFormat.getCurrencyInstance();
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
        return format.format(value);
    }

    /**
     * The number with at most maximumFractionDigits decimals, rounded with roundingMode, e.g. 5.00000
     * with 0 gives "5".
     */
    @NonNull
    public static String formatBigDecimal(@NonNull BigDecimal value, @NonNull RoundingMode roundingMode, int maximumFractionDigits) {
        DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance();
        format.setRoundingMode(roundingMode);
        format.setMinimumFractionDigits(0);
        format.setMaximumFractionDigits(maximumFractionDigits);
        return format.format(value);
    }

    /**
     * The drawable; when mutate is true, a copy whose changes (tint, alpha) do not reach other users
     * of the same resource.
     */
    @NonNull
    public static Drawable getDrawable(@NonNull Resources resources, @DrawableRes int drawableResId, boolean mutate) {
        Drawable drawable = ResourcesCompat.getDrawable(resources, drawableResId, null);
        return mutate ? drawable.mutate() : drawable;
    }

    /**
     * Removes the word "null" that string building leaves for missing parts, e.g. "null 12 Main St"
     * gives "12 Main St"; null gives "".
     */
    @NonNull
    public static String fixForNullWordInString(@Nullable String value) {
        if (value == null) {
            return "";
        }
        return value.replaceAll("\\bnull\\b", "").replaceAll(" {2,}", " ").trim();
    }

    /**
     * Sets the background drawable of a view.
     *
     * @param view     The view
     * @param drawable The background, or null to remove it
     */
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * The activity as a BaseAppCompatActivity, or null when it is none (or null).
     */
    public static BaseAppCompatActivity getBaseAppCompatActivity(Activity activity) {
        return activity instanceof BaseAppCompatActivity ? (BaseAppCompatActivity) activity : null;
    }

    /**
     * The display's width in dp.
     */
    public static float getDisplayWidthDp(@NonNull Context context) {
        Resources resources = context.getResources();
        return resources.getDisplayMetrics().widthPixels / resources.getDisplayMetrics().density;
    }

    /**
     * The word for the client's agent, capitalized as in a title ("Agent").
     */
    @NonNull
    public static String getAgentString(@NonNull Resources resources) {
        String agent = resources.getString(R.string.common_agent);
        return agent.isEmpty() ? agent : agent.substring(0, 1).toUpperCase() + agent.substring(1);
    }

    /**
     * Shows this title in the activity's action bar, when it has one.
     */
    public static void setActionBarTitle(@Nullable Activity activity, String title) {
        ActionBar actionBar = activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }
}
