/*
 * Opens one profile's info screen from the extras built by getBundle. onCreate titles the screen
 * with the first and last names. On first creation with type AGENT, it places an AgentInfoFragment
 * for the profile id in the content frame. Of the info fragment's callbacks, only
 * onProfileNotFound has an effect here: it closes the screen.
 */
package com.alsavia.ui.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsavia.R;
import com.alsavia.ui.agent.AgentInfoFragment;
import com.alsavia.ui.common.BaseAppCompatActivity;

/**
 * A profile's information on its own screen (single-pane), with a back arrow that closes it.
 */
public class ProfileInformationActivity extends BaseAppCompatActivity implements OnProfileInfoFragmentEventListener {

    public enum Type {
        AGENT
    }

    /**
     * The constant names serve as the extras keys, so renaming one changes both the key getBundle
     * writes and the key onCreate reads.
     */
    private enum ExtraKey {
        PROFILE_ID,
        TYPE,
        FIRST_NAME,
        LAST_NAME,
        IS_BOARD_PROFILE_ID
    }

    /**
     * @param isBoardProfileId whether the id is the profile's board profile id
     */
    public static Bundle getBundle(String profileId, Type type, String firstName, String lastName, boolean isBoardProfileId) {
        Bundle bundle = new Bundle();
        bundle.putString(ExtraKey.PROFILE_ID.name(), profileId);
        bundle.putSerializable(ExtraKey.TYPE.name(), type);
        bundle.putString(ExtraKey.FIRST_NAME.name(), firstName);
        bundle.putString(ExtraKey.LAST_NAME.name(), lastName);
        bundle.putBoolean(ExtraKey.IS_BOARD_PROFILE_ID.name(), isBoardProfileId);
        return bundle;
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.toolbar_fragment_activity_main;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        String firstName = extras.getString(ExtraKey.FIRST_NAME.name());
        String lastName = extras.getString(ExtraKey.LAST_NAME.name());
        // Missing names count as empty and the joined text is trimmed, so a first name alone gives
        // just that name, and two missing names give an empty title.
        setTitle(TextUtils.join(" ", new String[]{firstName == null ? "" : firstName, lastName == null ? "" : lastName}).trim());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null && extras.getSerializable(ExtraKey.TYPE.name()) == Type.AGENT) {
            // With no TYPE extra, nothing is placed and the content frame stays empty.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.contentFrameLayout, AgentInfoFragment.newInstance(extras.getString(ExtraKey.PROFILE_ID.name()),
                            firstName, lastName, extras.getBoolean(ExtraKey.IS_BOARD_PROFILE_ID.name())))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow closes this screen instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onProfileNotFound() {
        finish();
    }

    /**
     * Editing and list refresh have no effect on this screen.
     */
    @Override
    public void showEditForm(String profileId) {
    }

    @Override
    public void refreshParentList(boolean clearSelectedItem) {
    }
}
