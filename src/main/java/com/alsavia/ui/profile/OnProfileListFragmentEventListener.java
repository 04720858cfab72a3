package com.alsavia.ui.profile;

/**
 * The parent of a profile list: whether a row stays selected, and which.
 */
public interface OnProfileListFragmentEventListener {

    boolean isProfileSelectable();

    void clearSelectedProfile();

    String getSelectedProfileId();
}
