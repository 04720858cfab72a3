package com.alsavia.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.content.res.Configuration;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.widget.NumberPicker;

import androidx.annotation.ColorInt;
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

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Formatting, resource and view helpers shared by the UI.
 */
public final class UIUtil {

    private UIUtil() {
    }

    public static int getDisplayWidthPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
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
     * Same as above, the app's string taking formatArg; a server label is used as it is.
     */
    @NonNull
    public static String getLabelOrLocalString(@NonNull Resources resources, @NonNull LabelKey labelKey, @StringRes int stringResId, String formatArg) {
        String label = getLabelOrLocalString(resources, labelKey, stringResId);
        return label.contains("%1$s") ? String.format(label, formatArg) : label;
    }

    /**
     * The word for the user's agent, capitalized for titles ("Agent") or not ("agent").
     */
    @NonNull
    public static String getAgentString(@NonNull Resources resources, boolean capitalized) {
        String agent = resources.getString(R.string.common_agent);
        return capitalized ? agent.substring(0, 1).toUpperCase() + agent.substring(1) : agent;
    }

    @NonNull
    public static String getAgentString(@NonNull Resources resources) {
        return getAgentString(resources, true);
    }

    /**
     * The first letter of the first and last words of the name, e.g. "Marie Tremblay" gives "MT";
     * null or a blank name gives "".
     */
    @NonNull
    public static String getUserInitials(@Nullable String name) {
        if (name == null || name.trim().isEmpty()) {
            return "";
        }
        String[] words = name.trim().split("\\s+");
        String initials = words.length > 1 ? "" + words[0].charAt(0) + words[words.length - 1].charAt(0) : "" + words[0].charAt(0);
        return initials.toUpperCase();
    }

    /**
     * Sets the title of the activity's action bar, when it has one.
     */
    public static void setActionBarTitle(@Nullable Activity activity, String title) {
        ActionBar actionBar = activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /**
     * True on a large screen (a tablet).
     */
    public static boolean isTablet(@NonNull Resources resources) {
        return (resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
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
     * The amount as currency rounded to the unit in the default locale, e.g. "$1,235".
     */
    @NonNull
    public static String formatCurrencyNoDecimal(@NonNull BigDecimal value) {
        NumberFormat format = NumberFormat.getCurrencyInstance();
        format.setMaximumFractionDigits(0);
        return format.format(value);
    }

    /**
     * A fraction as a percentage with two decimals, e.g. 0.0525 gives "5.25%".
     */
    @NonNull
    public static String formatPercentDecimal(@NonNull BigDecimal value) {
        NumberFormat format = NumberFormat.getPercentInstance();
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
     * True when every address of the value, separated by commas or semicolons, is an e-mail
     * address; a blank value holds none and is valid.
     */
    public static boolean isValidMultipleEmails(@Nullable String emails) {
        if (emails == null) {
            return true;
        }
        for (String email : emails.split("[,;]")) {
            if (!email.trim().isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Hides the soft keyboard shown for the view, if any.
     */
    public static void hideSoftKeyboard(@Nullable View view) {
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The string, in lower case when asked (where the language writes it so inside a sentence).
     */
    @NonNull
    public static String getString(@NonNull Resources resources, @StringRes int stringResId, boolean lowerCase) {
        String value = resources.getString(stringResId);
        return lowerCase ? value.toLowerCase(Locale.getDefault()) : value;
    }

    /**
     * "N selected", for the title of a selection.
     */
    @NonNull
    public static CharSequence getSelectedString(@NonNull Resources resources, int count) {
        return resources.getString(R.string.common_selected_count, count);
    }

    /**
     * The first string for one item, the second for more.
     */
    @NonNull
    public static String getSingularOrPluralString(@NonNull Resources resources, @StringRes int singularResId, @StringRes int pluralResId, int count) {
        return resources.getString(count > 1 ? pluralResId : singularResId);
    }

    /**
     * Colours the lines around a number picker's selected value.
     */
    public static void setDividerColor(@NonNull NumberPicker picker, @ColorInt int color) {
        try {
            Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
            field.setAccessible(true);
            field.set(picker, new ColorDrawable(color));
            picker.invalidate();
        } catch (ReflectiveOperationException e) {
            // A picker without that field keeps its own divider.
        }
    }

    /**
     * The display's width in dp.
     */
    public static float getDisplayWidthDp(@NonNull Context context) {
        Resources resources = context.getResources();
        return resources.getDisplayMetrics().widthPixels / resources.getDisplayMetrics().density;
    }

    /**
     * A one-pixel horizontal line in the theme's list divider, to put between rows.
     */
    public static View getDividerView(@Nullable Context context) {
        View divider = new View(context);
        divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.listDivider, value, true);
        divider.setBackgroundResource(value.resourceId);
        return divider;
    }

    // Map pin snippets: a pin's kind and key, e.g. "listing:L-2001", "multiListing:45.5,-73.5".
    private static final String LISTING_PIN_SNIPPET = "listing:";
    private static final String MULTI_LISTING_PIN_SNIPPET = "multiListing:";
    private static final String SCHOOL_PIN_SNIPPET = "school:";

    public static String getListingPinSnippet(String listingId) {
        return LISTING_PIN_SNIPPET + listingId;
    }

    public static String getMultiListingPinSnippet(String key) {
        return MULTI_LISTING_PIN_SNIPPET + key;
    }

    public static String getSchoolPinSnippet(String schoolId) {
        return SCHOOL_PIN_SNIPPET + schoolId;
    }

    public static boolean isListingPinSnippet(String snippet) {
        return snippet != null && snippet.startsWith(LISTING_PIN_SNIPPET);
    }

    public static boolean isMultiListingPinSnippet(String snippet) {
        return snippet != null && snippet.startsWith(MULTI_LISTING_PIN_SNIPPET);
    }

    public static boolean isSchoolPinSnippet(String snippet) {
        return snippet != null && snippet.startsWith(SCHOOL_PIN_SNIPPET);
    }

    public static String getListingIdFromListingSnippet(String snippet) {
        return snippet.substring(LISTING_PIN_SNIPPET.length());
    }

    public static String getKeyFromMultiListingSnippet(String snippet) {
        return snippet.substring(MULTI_LISTING_PIN_SNIPPET.length());
    }

    /**
     * The date alone, in the device's short date format.
     */
    public static String formatDate(@NonNull java.util.Date date, @NonNull Context context) {
        return android.text.format.DateFormat.getDateFormat(context).format(date);
    }

    /**
     * The time of day alone, in the device's 12 or 24 hour format.
     */
    public static String formatTimeDate(@NonNull java.util.Date date, @NonNull Context context) {
        return android.text.format.DateFormat.getTimeFormat(context).format(date);
    }
}
