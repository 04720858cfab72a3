/*
 * Lets a user request a showing of one listing, identified by the MLS number passed in the intent.
 * onCreate starts a fetch of that listing so its summary can be displayed, and puts the form
 * fragment in the content frame. The Next button then acts on whichever fragment holds the
 * container tag: a validated form moves on to a confirm fragment, and the confirm step sends the
 * schedule request. The appointment start and end come from the form's date and time slots, and
 * the contact details and comments come from the two fragments. While either network request is in
 * flight, a progress bar hides the content.
 */
package com.alsavia.ui.showing;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quanelor.data.listing.ListingDetail;
import com.quanelor.data.listing.ListingSummary;
import com.quanelor.interactor.listing.banner.GetDaysOnMarketBannerConfigInteractor;
import com.quanelor.remotedatasource.getrequests.GetRequest;
import com.quanelor.remotedatasource.getrequests.NetworkRequestHelper;
import com.quanelor.remotedatasource.getrequests.listings.GetListings;
import com.quanelor.remotedatasource.getrequests.listings.GetListingsCommon;
import com.alsavia.R;
import com.alsavia.data.ShowingSlot;
import com.alsavia.network.ScheduleShowing;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.alsavia.ui.listingsummary.ListingSummaryContainer;
import com.alsavia.ui.utils.DateUtil;
import com.alsavia.ui.utils.UIUtil;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;

import org.joda.time.LocalTime;
import org.koin.java.KoinJavaComponent;

public class ShowingRequestActivity extends BaseAppCompatActivity implements OnShowingEventListener {

    /**
     * Every fragment is shown under this tag, which is how the Next button and
     * validateAndShowConfirm find the current step.
     */
    private static final String FRAGMENT_CONTAINER_TAG = "containerFrameLayoutTag";
    private RelativeLayout mUiContentLayout;
    private ProgressBar mAppProgressBar;
    private Button mNextButton;
    private ScrollView mScrollView;
    private GetListings mGetListingsRequest;
    private ScheduleShowing mScheduleShowingRequest;
    private String mMlsNumber;
    private String mBoardAgentId;
    private ListingSummaryContainer mListingSummaryView;
    /**
     * Set to true when a listing fetch is sent, and set back to false only when a non-cancelled
     * response or an error arrives; onResume uses it to tell a cancelled fetch from a finished
     * one.
     */
    private boolean mListingRequestPending;

    private ListingSummary mListing;
    private ShowingRequestFormFragment mShowingRequestFormFragment;
    private ShowingRequestConfirmFragment mShowingRequestConfirmFragment;

    /**
     * Resolved lazily, only when a listing response arrives.
     */
    private final Lazy<GetDaysOnMarketBannerConfigInteractor> getDaysOnMarketBannerConfigInteractor = KoinJavaComponent.inject(GetDaysOnMarketBannerConfigInteractor.class);

    @Override
    protected int getActivityLayout() {
        return R.layout.showing_request_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The keyboard starts hidden, and the window resizes rather than pans when it opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Parse intent data.
        Bundle bundle = getIntent().getExtras();
        // Without extras both identifiers stay null, and the fetch and the form are created with
        // null values.
        if (bundle != null) {
            mMlsNumber = bundle.getString(IntentKey.MLS_NUMBER.getKey());
            mBoardAgentId = bundle.getString(IntentKey.BOARD_AGENT_ID.getKey());
        }

        mUiContentLayout = this.findViewById(R.id.uiContentLayout);
        mScrollView = this.findViewById(R.id.scrollView);
        mListingSummaryView = this.findViewById(R.id.listingSummaryView);

        mAppProgressBar = this.findViewById(R.id.appProgressBar);

        mNextButton = this.findViewById(R.id.nextButton);
        // The action depends on the current fragment type; with any other fragment the tap does
        // nothing.
        mNextButton.setOnClickListener(v -> {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_CONTAINER_TAG);
            if (fragment instanceof ShowingRequestFormFragment) {
                validateAndShowConfirm();
            }
            else if (fragment instanceof ShowingRequestConfirmFragment) {
                sendScheduleShowingRequest();
            }
        });

        // Init ActionBar.
        setToolbarTitle(R.string.showing_request_actionbar_title);

        // Sending Get Listing Request.
        sendGetListingRequest();

        // Kept in a field because sendScheduleShowingRequest reads the date, slots and contact
        // details from this instance.
        mShowingRequestFormFragment = ShowingRequestFormFragment.newInstance(mMlsNumber, mBoardAgentId);
        showFragment(mShowingRequestFormFragment, false);
    }

    @Override
    protected void onPause() {
        // A fetch cancelled here keeps mListingRequestPending true, which is what lets onResume
        // send it again.
        cancelWebRequest(mGetListingsRequest);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A listing fetch that onPause cancelled is sent again.
        if (mListingRequestPending && mGetListingsRequest.isCanceled()) {
            sendGetListingRequest();
        }
    }

    private void showFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        // replace swaps out the current step; only the confirm step goes on the back stack, so
        // Back from it brings the form back.
        fragmentTransaction.replace(R.id.contentFrameLayout, fragment, FRAGMENT_CONTAINER_TAG);

        if (addToBackStack) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
    }

    private void validateAndShowConfirm() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_CONTAINER_TAG);
        if (fragment instanceof ShowingRequestFormFragment) {
            UIUtil.hideSoftKeyboard(getCurrentFocus());

            ShowingRequestFormFragment fragForm = (ShowingRequestFormFragment) fragment;
            // The confirm fragment gets the form values at this moment; it has to exist before
            // sendScheduleShowingRequest runs, because that method reads its comments.
            if (fragForm.validateForm()) {
                mShowingRequestConfirmFragment = ShowingRequestConfirmFragment
                        .newInstance(
                                fragForm.getSelectedDate(),
                                fragForm.getSelectedTimeSlot(),
                                fragForm.getFirstName(),
                                fragForm.getLastName(),
                                fragForm.getPhoneNumber(),
                                fragForm.getEmail()
                        );
                showFragment(mShowingRequestConfirmFragment, true);
                // The new step starts at the top of the scroll view.
                mScrollView.scrollTo(0, 0);
            }
        }
    }

    private void sendGetListingRequest() {
        // Any earlier fetch is passed to cancelWebRequest before the field is replaced with a new
        // request.
        cancelWebRequest(mGetListingsRequest);
        showProgressBar();
        mListingRequestPending = true;

        Map<String, Object> getRequestParams = new HashMap<>();
        getRequestParams.put(GetListingsCommon.RequestKey.NO_MLS.getKey(), mMlsNumber);

        mGetListingsRequest = new GetListings(getRequestParams, new GetListings.Response() {
            @Override
            public boolean onResponseWithError(GetRequest request, int errorCode, String errorMessage, String errorDetails ) {
                mListingRequestPending = false;
                // On error the spinner goes away but the content stays hidden.
                hideProgressBar(false);
                return super.onResponseWithError(request, errorCode, errorMessage, errorDetails);
            }

            @Override
            public void onResponse(GetRequest request, List<ListingDetail> listings, int totalListingsMatching, int pageNumber, int pageSize) {
                // A response to a cancelled request changes nothing, so the pending flag stays set
                // for onResume.
                if (!request.isCanceled()) {
                    mListingRequestPending = false;
                    // Only the first match is used; an empty result leaves mListing null, so
                    // getListingInfo returns null, yet the content is still shown.
                    if (listings.size() > 0) {
                        mListing = listings.get(0).getSummary();
                        mListingSummaryView.setDaysOnMarketBannerConfig(getDaysOnMarketBannerConfigInteractor.getValue().execute());
                        mListingSummaryView.setListing(mListing);
                    }

                    hideProgressBar(true);
                }
            }
        });

        // Send request.
        NetworkRequestHelper.getInstance().addToRequestQueue(mGetListingsRequest);
    }

    private void sendScheduleShowingRequest() {
        cancelWebRequest(mScheduleShowingRequest);
        showProgressBar();
        // The button stays disabled until an error turns it back on, so repeated taps cannot queue
        // a second request; on success the activity finishes instead.
        mNextButton.setEnabled(false);

        // Calculate start/end from showing selected.
        Date date = DateUtil.removeTime(mShowingRequestFormFragment.getSelectedDate());
        List<ShowingSlot> timeSlotList = mShowingRequestFormFragment.getSelectedTimeSlot();
        // The start comes from the first slot and the end from the last, so the list must hold at
        // least one slot. For example, slots 10:00 to 10:30 and 10:30 to 11:00 give a start of the
        // chosen day plus 36,000,000 ms (10:00) and an end of that day plus 39,600,000 ms (11:00).
        LocalTime startTime = timeSlotList.get(0).getStartTime();
        LocalTime endTime = timeSlotList.get(timeSlotList.size() - 1).getEndTime();

        // Get AppointmentStart.
        Calendar calendar = Calendar.getInstance();
        // The milliseconds of the day are added in the Calendar's default time zone, and the same
        // Calendar is set back to the bare date before the end is computed.
        calendar.setTime(date);
        calendar.add(Calendar.MILLISECOND, startTime.getMillisOfDay());
        Date apptStart = calendar.getTime();

        // Get AppointmentEnd.
        calendar.setTime(date);
        calendar.add(Calendar.MILLISECOND, endTime.getMillisOfDay());
        Date apptEnd = calendar.getTime();

        // Contact info.
        String firstName = mShowingRequestFormFragment.getFirstName();
        String lastName = mShowingRequestFormFragment.getLastName();
        String phoneNo = mShowingRequestFormFragment.getPhoneNumber();
        String email = mShowingRequestFormFragment.getEmail();

        // Comments.
        String commentsPublic = mShowingRequestConfirmFragment.getPublicComments();
        String commentsPrivate = mShowingRequestConfirmFragment.getPrivateComments();

        mScheduleShowingRequest = new ScheduleShowing(mMlsNumber, apptStart, apptEnd, firstName, lastName, phoneNo, email,
                commentsPublic, commentsPrivate, new ScheduleShowing.Response() {
            @Override
            public boolean onResponseWithError(GetRequest request, int errorCode, String errorMessage, String errorDetails) {
                // The content is shown again and Next is turned back on so the user can retry.
                hideProgressBar(true);
                mNextButton.setEnabled(true);
                return super.onResponseWithError(request, errorCode, errorMessage, errorDetails);
            }

            @Override
            public void onResponse(GetRequest request) {
                // The sent message uses the error dialog helper; the activity finishes only when
                // the dialog's button is pressed.
                ErrorDialogs.showErrorDialog(
                        getString(R.string.showing_request_confirm_sent_message),
                        (dialog, which) -> {
                            hideProgressBar(true);
                            finish();
                        }
                );
            }
        });

        // Send request.
        NetworkRequestHelper.getInstance().addToRequestQueue(mScheduleShowingRequest);
    }

    public void showProgressBar() {
        mAppProgressBar.setVisibility(View.VISIBLE);
        mUiContentLayout.setVisibility(View.GONE);
    }

    public void hideProgressBar(boolean showContent) {
        mAppProgressBar.setVisibility(View.GONE);
        // Passing false hides both the spinner and the content, which leaves the screen empty.
        mUiContentLayout.setVisibility(showContent ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initNextButtonLabel(String label) {
        mNextButton.setText(label);
    }

    @Override
    public void onValidateForm() {
        validateAndShowConfirm();
    }

    @Override
    public void onSendScheduleShowingRequest() {
        sendScheduleShowingRequest();
    }

    @Override
    public ListingSummary getListingInfo() {
        // Null until a listing fetch returns at least one result.
        return mListing;
    }

    public enum IntentKey {
        MLS_NUMBER,
        BOARD_AGENT_ID;

        private final String key;

        IntentKey() {
            // Each key is the constant's own name, so MLS_NUMBER is stored under "MLS_NUMBER".
            this.key = this.name();
        }

        public String getKey() {
            return key;
        }

    }

}
