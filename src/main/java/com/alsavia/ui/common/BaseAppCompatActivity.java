package com.alsavia.ui.common;

import android.os.Bundle;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.R;
import com.alsavia.ui.common.color.BrandingColorProvider;
import com.alsavia.ui.utils.ColorUtil;
import com.google.android.material.appbar.MaterialToolbar;

import org.koin.java.KoinJavaComponent;

/**
 * Base of the app's activities: sets the layout that getActivityLayout() names, uses its toolbar
 * (R.id.toolbar, when there is one) as the action bar and colours it and the status bar with the
 * branding primary colour.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {

    private MaterialToolbar mToolbar;

    private String mCurrentScreenName;

    @LayoutRes
    protected abstract int getActivityLayout();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getActivityLayout());

        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }
        applyBrandingColors();
    }

    private void applyBrandingColors() {
        BrandingColorProvider brandingColorProvider = KoinJavaComponent.get(BrandingColorProvider.class);
        int primaryColor = brandingColorProvider.getPrimaryColor();
        if (mToolbar != null) {
            mToolbar.setBackgroundColor(primaryColor);
        }
        changeStatusBarColor(ColorUtil.getDarkerColor(primaryColor));
    }

    /**
     * The toolbar of the layout, or null when the layout has none.
     */
    public MaterialToolbar getToolbar() {
        return mToolbar;
    }

    /**
     * Cancels a request of this screen, when there is one.
     */
    protected void cancelWebRequest(@Nullable com.quanelor.remotedatasource.getrequests.GetRequest getRequest) {
        if (getRequest != null) {
            getRequest.cancel();
        }
    }

    /**
     * Shows this title in the toolbar (the action bar).
     */
    public void setToolbarTitle(@StringRes int titleResId) {
        setTitle(titleResId);
    }

    public void setToolbarTitle(CharSequence title) {
        setTitle(title);
    }

    public void changeStatusBarColor(@ColorInt int color) {
        getWindow().setStatusBarColor(color);
    }

    /**
     * The name of the screen shown, as the screens report it for tracking.
     */
    public String getCurrentScreenName() {
        return mCurrentScreenName;
    }

    public void setCurrentScreenName(String currentScreenName) {
        mCurrentScreenName = currentScreenName;
    }

    /**
     * Shows or hides the toolbar's up arrow, which goes back.
     */
    public void setToolbarHomeIcon(boolean isVisible) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(isVisible);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
}
