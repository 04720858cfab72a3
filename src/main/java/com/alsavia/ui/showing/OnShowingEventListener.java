package com.alsavia.ui.showing;

import com.quanelor.data.listing.ListingSummary;

/**
 * What the showing request's steps ask of their activity.
 */
public interface OnShowingEventListener {
    void initNextButtonLabel(String label);

    void onValidateForm();

    void onSendScheduleShowingRequest();

    ListingSummary getListingInfo();
}
