package com.alsavia.ui.profile;

import com.alsavia.ui.common.OnBackPressListener;

/**
 * A screen that handles a back press itself before its parent does (closing a detail, collapsing a
 * search).
 */
public interface BackPressHandledByInterface extends OnBackPressListener {

    /**
     * @return true when the parent must handle the back press, false when it was handled here
     */
    boolean mustHandleBackPressFromParent();

    @Override
    default boolean onBackPressed() {
        return !mustHandleBackPressFromParent();
    }
}
