package com.alsavia.ui.profile;

import com.alsavia.data.Profile;

/**
 * What a profile's add/update form tells its host.
 */
public interface OnProfileEditFragmentEventListener {
    void onProfileAdded(Profile profile);

    void onProfileUpdated(Profile profile);

    void onProfileDeleted(String profileId);

    void onAddUpdateCanceled();

    void onProfileNotFound();
}
