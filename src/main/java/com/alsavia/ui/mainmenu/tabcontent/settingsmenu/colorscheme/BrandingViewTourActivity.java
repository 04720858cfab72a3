/*
 * Shows an intro tour that leads into the branding settings. It hosts a ViewTourFragment in a
 * blank layout with a transparent toolbar. onCreate sets up the toolbar, then builds the fragment.
 * The fragment's image, title and content arrays are picked from whether branding is available and
 * whether the external-branding variant applies. The fragment calls back through onButtonClicked
 * and getButtonText; the button closes this screen and opens the color selection screen. The
 * window goes back to immersive full screen each time it regains focus.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.colorscheme;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.MaterialToolbar;
import com.quanelor.data.user.UserFeaturePermissionType;
import com.quanelor.interactor.branding.IsBrandingAvailableInteractor;
import com.quanelor.interactor.user.featurepermission.IsUserFeatureAllowedInteractor;
import com.alsavia.R;
import com.alsavia.firebase.analytics.ScreenNameUtil;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.alsavia.ui.viewtour.ViewTourFragment;

import org.koin.java.KoinJavaComponent;

/**
 * <p>This {@link BaseAppCompatActivity} represent the Branding View Tour</p>
 */
public class BrandingViewTourActivity extends BaseAppCompatActivity implements ViewTourFragment.ViewTourFragmentCallBack {

    /**
     * Used both to find an existing fragment and to register the new one, so a recreated activity
     * reuses its restored tour instead of adding a second one.
     */
    private static final String CURRENT_FRAGMENT_TAG = "viewtour_branding";

    @Override
    protected int getActivityLayout() {

        return R.layout.common_transparent_actionbar_blank_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTransparentToolbar();

        initAndShowViewTour();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Records the screen under the BS_INTRO tracked name each time the activity returns to the
        // foreground.
        setCurrentScreenName(ScreenNameUtil.TrackedScreen.BS_INTRO.getScreenName());
    }

    /**
     * Initialize the transparent toolbar.
     */
    private void initTransparentToolbar() {

        setSupportActionBar((MaterialToolbar) findViewById(R.id.transparentToolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
        // A transparent status bar lets the transparent toolbar and the tour content show under
        // it.
        changeStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
    }

    /**
     * Initialize and show the View Tour Screen, one time only.
     */
    private void initAndShowViewTour() {

        // After a configuration change the fragment manager restores the fragment under this tag,
        // so a non-null result skips building and committing another one.
        ViewTourFragment viewTourFragment = (ViewTourFragment) getSupportFragmentManager().findFragmentByTag(CURRENT_FRAGMENT_TAG);
        if (viewTourFragment == null) {

            boolean isBrandingFeatureAvailable = KoinJavaComponent.<IsBrandingAvailableInteractor>inject(IsBrandingAvailableInteractor.class).getValue().execute();

            // All three arguments pick the same variant. If branding is unavailable, the "without
            // sharing" arrays are used. If it is available and isExtBrandingViewTour is true, the
            // extBranding arrays are used. Otherwise the "with sharing" arrays are used.
            viewTourFragment = ViewTourFragment.newInstance(
                    isBrandingFeatureAvailable ?
                            isExtBrandingViewTour() ?
                                    R.array.branding_with_sharing_extBranding_viewtour_image :
                                    R.array.branding_with_sharing_viewtour_image :
                            R.array.branding_without_sharing_viewtour_image,
                    isBrandingFeatureAvailable ?
                            isExtBrandingViewTour() ?
                                    R.array.branding_with_sharing_extBranding_viewtour_title :
                                    R.array.branding_with_sharing_viewtour_title :
                            R.array.branding_without_sharing_viewtour_title,
                    isBrandingFeatureAvailable ?
                            isExtBrandingViewTour() ?
                                    R.array.branding_with_sharing_extBranding_viewtour_content :
                                    R.array.branding_with_sharing_viewtour_content :
                            R.array.branding_without_sharing_viewtour_content);
            showFragment(viewTourFragment, true);
        }
    }

    /**
     * Checks if the ext branding view tour is required.
     *
     * @return True if is required, false otherwise.
     */
    private boolean isExtBrandingViewTour() {
        // True only when the user holds the IS_EXTERNAL_BRANDING permission and the page 1 and
        // page 4 extBranding title strings are both non-empty; if either resource is empty, the
        // plain sharing tour is used.
        return (KoinJavaComponent.<IsUserFeatureAllowedInteractor>inject(IsUserFeatureAllowedInteractor.class).getValue().execute(UserFeaturePermissionType.IS_EXTERNAL_BRANDING))
                && (!getString(R.string.branding_with_sharing_extbranding_viewtour_page_1_title).isEmpty() && !getString(R.string.branding_with_sharing_extbranding_viewtour_page_4_title).isEmpty());
    }

    /**
     * Shows the given {@link Fragment}
     *
     * @param fragment       The {@link Fragment} to show.
     * @param addToBackStack True if needs to be add to the a back stack else false.
     */
    private void showFragment(Fragment fragment, boolean addToBackStack) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.containerFrameLayout, fragment, CURRENT_FRAGMENT_TAG);
        if (addToBackStack) {
            // Records the replace as an unnamed back stack entry.
            transaction.addToBackStack(null);
        }

        // commit schedules the transaction on the main thread rather than running it at once.
        transaction.commit();
    }

    /**
     * When the button it clicked show branding settings
     */
    public void showBrandingSettings() {

        // Finishing first takes the tour out of the task, so backing out of the color screen does
        // not return here. The transition then fades in the new screen and slides this one down.
        finish();
        startActivity(new Intent(this, SelectListingsColorActivity.class));
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_to_bottom);
    }

    @Override
    public void onBackPressed() {
        // Calls finish directly instead of super.onBackPressed, so the fragment back stack entry
        // is never popped on its own; the whole screen closes with the stay and slide-out
        // animation.
        super.finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_to_bottom);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            // Reapplied on every focus gain because the hide-navigation and fullscreen flags are
            // cleared when the user brings the bars back. Sticky immersive lets a swipe show them
            // briefly before they hide again.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void onButtonClicked() {
        // Called by the fragment when its button is pressed.
        showBrandingSettings();
    }

    @Override
    public String getButtonText() {
        // Label the fragment shows on its button.
        return getString(R.string.common_continue);
    }
}
