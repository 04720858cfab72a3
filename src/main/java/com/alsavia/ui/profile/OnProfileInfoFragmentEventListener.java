package com.alsavia.ui.profile;

import com.alsavia.data.Profile;

/**
 * The parent of a profile's info screen.
 */
public interface OnProfileInfoFragmentEventListener {

    void onProfileNotFound();

    void showEditForm(String profileId);

    default void onProfileSelected(Profile profile) {
    }

    void refreshParentList(boolean clearSelectedItem);
}
