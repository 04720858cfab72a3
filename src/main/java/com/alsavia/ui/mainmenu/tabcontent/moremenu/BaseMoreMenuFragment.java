package com.alsavia.ui.mainmenu.tabcontent.moremenu;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.core.os.LocaleListCompat;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.navigation.fragment.NavHostFragment;

import com.alsavia.DefaultApp;
import com.alsavia.R;
import com.alsavia.ui.savedsearch.SavedSearchActivity;
import com.alsavia.databinding.MoreMenuItemRowBinding;
import com.alsavia.ui.common.BaseNavigationFragment;
import com.alsavia.ui.common.SettingsHelper;
import com.alsavia.ui.common.animation.AnimationKt;
import com.alsavia.ui.common.extensionfunctions.LanguageExtensionFunctionKt;
import com.alsavia.ui.utils.ServiceUtil;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quanelor.data.Language;
import com.quanelor.interactor.language.GetApplicationLanguagesInteractor;
import com.quanelor.interactor.language.GetCurrentLanguageInteractor;

import org.koin.java.KoinJavaComponent;

import java.util.List;

/**
 * What the More menus and the settings screens share: their rows (icon, title, value), and the
 * actions several rows take.
 */
public abstract class BaseMoreMenuFragment extends BaseNavigationFragment {

    /**
     * Adds a row to the layout: its icon, its title, its value (hidden when empty) and, when
     * showDivider, a line above it.
     */
    protected void addItemView(ViewGroup layout, String title, String subTitle, @DrawableRes int icon, boolean showDivider, View.OnClickListener onClickListener) {
        MoreMenuItemRowBinding row = MoreMenuItemRowBinding.inflate(LayoutInflater.from(layout.getContext()), layout, true);
        row.iconImageView.setImageResource(icon);
        row.titleTextView.setText(title);
        row.valueTextView.setText(subTitle);
        row.valueTextView.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
        row.divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        row.getRoot().setOnClickListener(onClickListener);
    }

    /**
     * The saved searches screen.
     */
    protected void openSavedSearches() {
        startActivity(new Intent(requireContext(), SavedSearchActivity.class));
    }

    /**
     * The sync config screen, in the menu's navigation.
     */
    protected void openSyncConfig() {
        NavHostFragment.findNavController(this).navigate(R.id.syncConfigFragment, null, AnimationKt.buildNavOption());
    }

    /**
     * Lets the user pick the app's language; a new one is kept for the app and its requests, and
     * the app starts again in it.
     */
    protected void openLanguageDialog() {
        List<Language> languages = KoinJavaComponent.<GetApplicationLanguagesInteractor>get(GetApplicationLanguagesInteractor.class).execute();
        Language current = KoinJavaComponent.<GetCurrentLanguageInteractor>get(GetCurrentLanguageInteractor.class).execute();
        String[] labels = new String[languages.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = languages.get(i).getLabel();
        }
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.settings_item_language)
                .setSingleChoiceItems(labels, languages.indexOf(current), (dialog, which) -> {
                    dialog.dismiss();
                    Language language = languages.get(which);
                    if (!language.equals(current)) {
                        SettingsHelper.saveLanguage(language.getKey());
                        AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(LanguageExtensionFunctionKt.toLocale(language)));
                        ServiceUtil.restartApplication(true, getActivity());
                    }
                })
                .setNegativeButton(R.string.common_cancel, null)
                .show();
    }

    /**
     * Once confirmed, points the app back at the production server and starts it again without
     * the user's data of the other server.
     */
    protected void showBackToProdConfirmationDialog() {
        new MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.settings_switch_to_prod_confirmation)
                .setPositiveButton(R.string.common_yes, (dialog, which) -> {
                    SettingsHelper.saveServerUrl(getString(R.string.default_server_url));
                    DefaultApp.cleanLocalData();
                    ServiceUtil.restartApplication(false, getActivity());
                })
                .setNegativeButton(R.string.common_cancel, null)
                .show();
    }

    public String getViewTourLabel() {
        return getString(R.string.more_menu_item_view_tour);
    }

    /**
     * E.g. "Version 3.9.5 (2247)".
     */
    public String getAppVersionLabel() {
        try {
            PackageInfo packageInfo = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0);
            return getString(R.string.more_menu_app_version, packageInfo.versionName, PackageInfoCompat.getLongVersionCode(packageInfo));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
