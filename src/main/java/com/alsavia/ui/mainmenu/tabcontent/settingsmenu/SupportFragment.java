/*
 * Builds a support screen from app labels and the app's support phone and email. Each text or
 * button whose source is empty is hidden. The header logo and the "we are here" text take the
 * branding accent color. The call button starts a tel intent and shows a toast when no app handles
 * it; the feedback button opens an email composer. After binding, initIfLessSupportInfo enlarges
 * the logo and title and sets a bottom margin on the button row when neither a phone number nor
 * opening hours exist.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quanelor.core.DataUtil;
import com.quanelor.data.LabelKey;
import com.quanelor.interactor.refvalues.applabel.GetAppLabelInteractor;
import com.alsavia.DefaultApp;
import com.alsavia.R;
import com.alsavia.databinding.MoreSupportFragBinding;
import com.alsavia.firebase.analytics.ScreenNameUtil;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.alsavia.ui.common.BaseNavigationFragment;
import com.alsavia.ui.common.color.BrandingColorProvider;
import com.alsavia.ui.common.component.AppToast;
import com.alsavia.ui.common.extensionfunctions.NumberExtensionFunctionsKt;
import com.alsavia.ui.utils.IntentUtil;
import com.alsavia.ui.utils.UIUtil;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class SupportFragment extends BaseNavigationFragment {

    /**
     * These sizes apply only to the layout without a phone number or opening hours. The dp values
     * go through getDpToPx, and the title size is passed as SP units.
     */
    private static final int NO_SUPPORT_INFO_IMAGE_WIDTH_DP = 150;
    private static final int NO_SUPPORT_INFO_MARGIN_BOTTOM_DP = 50;
    private static final int NO_SUPPORT_INFO_TITLE_SIZE_SP = 24;

    /**
     * Kept as fields because initIfLessSupportInfo resizes these views after onCreateView has
     * bound them.
     */
    private ImageView mHeaderImageView;
    private LinearLayout mBottomButtonsLayout;
    private TextView mWeAreHereTextView;

    private Lazy<BrandingColorProvider> colorProvider = KoinJavaComponent.inject(BrandingColorProvider.class);
    private Lazy<GetAppLabelInteractor> getAppLabelInteractor = KoinJavaComponent.inject(GetAppLabelInteractor.class);

    public static SupportFragment newInstance() {
        return new SupportFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MoreSupportFragBinding binding = MoreSupportFragBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        final String weAreHere = getAppLabelInteractor.getValue().execute(LabelKey.SUPPORT_LABEL_WE_ARE_HERE).getLabel();
        mWeAreHereTextView = view.findViewById(R.id.weAreHereTextView);
        mWeAreHereTextView.setTextColor(colorProvider.getValue().getAccentColor());
        mWeAreHereTextView.setText(weAreHere);
        // An empty label hides the view entirely, so it takes no space in the layout.
        mWeAreHereTextView.setVisibility(!TextUtils.isEmpty(weAreHere) ? View.VISIBLE : View.GONE);

        final String openingHours = getAppLabelInteractor.getValue().execute(LabelKey.SUPPORT_LABEL_OPENING_HOURS).getLabel();
        TextView mBusinessHoursTextView = view.findViewById(R.id.businessHoursTextView);
        mBusinessHoursTextView.setText(openingHours);
        mBusinessHoursTextView.setVisibility(!TextUtils.isEmpty(openingHours) ? View.VISIBLE : View.GONE);

        mHeaderImageView = view.findViewById(R.id.headerImageView);
        // getDrawable can return null, so the tint is applied only when a drawable exists.
        Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.more_support_header_logo);
        if (drawable != null) {
            // SRC_ATOP paints the accent color over the logo's visible pixels only, keeping its
            // transparency.
            drawable.setColorFilter(colorProvider.getValue().getAccentColor(), PorterDuff.Mode.SRC_ATOP);
        }
        mHeaderImageView.setImageDrawable(drawable);

        TextView supportPhoneNumberTextView = view.findViewById(R.id.phoneNumberTextView);
        supportPhoneNumberTextView.setText(DefaultApp.getSupportPhone());
        // Hide this textview if there is no phone number
        supportPhoneNumberTextView.setVisibility(!TextUtils.isEmpty(DefaultApp.getSupportPhone()) ? View.VISIBLE : View.GONE);

        mBottomButtonsLayout = view.findViewById(R.id.bottomButtonsLayout);

        Button mCallUsButton = view.findViewById(R.id.callUsButton);
        mCallUsButton.setText(UIUtil.getLabelOrLocalString(getResources(), LabelKey.SUPPORT_BUTTON_CALL_US, R.string.support_call));
        mCallUsButton.setOnClickListener(v ->  {
            try {
                // The phone number is read at click time, not when the view is created.
                final Intent mSupportCallIntent = IntentUtil.getTelIntent(DefaultApp.getSupportPhone());
                startActivity(mSupportCallIntent);
            } catch (ActivityNotFoundException ex) {
                // Thrown when no installed app can handle the tel intent. The toast includes the
                // number that failed.
                AppToast.makeText(getContext(), getString(R.string.listing_error_not_valid_phone_number, DefaultApp.getSupportPhone()), 1).show();
            }
        });
        // Hide this button if there is no phone number
        mCallUsButton.setVisibility(!TextUtils.isEmpty(DefaultApp.getSupportPhone()) ? View.VISIBLE : View.GONE);

        Button mEmailUsButton = view.findViewById(R.id.sendFeedbackButton);
        mEmailUsButton.setText(UIUtil.getLabelOrLocalString(getResources(), LabelKey.SUPPORT_BUTTON_SEND_FEEDBACK, R.string.support_email));
        // Visibility depends on whether a support email exists; the click itself does not check it
        // again.
        mEmailUsButton.setOnClickListener(v -> IntentUtil.openSupportComposeEmail(getActivity()));
        // Hide this button if there is no email address
        mEmailUsButton.setVisibility(!TextUtils.isEmpty(DefaultApp.getSupportEmail()) ? View.VISIBLE : View.GONE);

        // Must run after the header, title and button-row fields are assigned above.
        initIfLessSupportInfo();
        return view;
    }

    private void initIfLessSupportInfo() {
        // With no phone number and no opening hours, resize the logo, enlarge the title and add a bottom margin below the buttons
        final String openingHours = getAppLabelInteractor.getValue().execute(LabelKey.SUPPORT_LABEL_OPENING_HOURS).getLabel();
        if (DataUtil.isEmpty(DefaultApp.getSupportPhone()) && DataUtil.isEmpty(openingHours)) {
            // Only the width is set, and the layout params object is changed in place.
            mHeaderImageView.getLayoutParams().width = NumberExtensionFunctionsKt.getDpToPx(NO_SUPPORT_INFO_IMAGE_WIDTH_DP);
            mWeAreHereTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, NO_SUPPORT_INFO_TITLE_SIZE_SP);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBottomButtonsLayout.getLayoutParams();
            if (params == null) {
                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
            }

            params.setMargins(0, 0, 0, NumberExtensionFunctionsKt.getDpToPx(NO_SUPPORT_INFO_MARGIN_BOTTOM_DP));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set the action bar title and state
        UIUtil.setActionBarTitle(getActivity(), UIUtil.getLabelOrLocalString(getResources(), LabelKey.BUTTON_SUPPORT, R.string.more_menu_item_support));

        BaseAppCompatActivity activity = UIUtil.getBaseAppCompatActivity(getActivity());
        if (activity != null) {
            // Reports this screen's tracked name to the activity each time the fragment resumes.
            activity.setCurrentScreenName(ScreenNameUtil.TrackedScreen.SUPPORT.getScreenName());
        }
    }
}
