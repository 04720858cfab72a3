/*
 * Hosts the agent list and, on two-pane layouts, the agent details side by side, acting as the
 * list's event listener. The list lives in a child fragment found by tag. A clicked agent either
 * replaces the AgentInfoFragment in the right pane or, in single-pane mode, opens
 * ProfileInformationActivity. mSelectedAgentId is the shared selection: the list reads it to check
 * its row, clearSelectedProfile resets it, and it is saved so onActivityCreated can show the same
 * agent again after recreation. Whether two panes are used comes from a boolean resource, so it
 * can differ between configurations of the same fragment.
 */
package com.alsavia.ui.agent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.quanelor.data.agent.Agent;
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor;
import com.alsavia.R;
import com.alsavia.data.Profile;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.alsavia.ui.common.BaseNavigationFragment;
import com.alsavia.ui.profile.BackPressHandledByInterface;
import com.alsavia.ui.profile.OnAgentListFragmentEventListener;
import com.alsavia.ui.profile.OnProfileInfoFragmentEventListener;
import com.alsavia.ui.profile.ProfileInformationActivity;
import com.alsavia.ui.utils.UIUtil;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

/**
 * The Agent main view which holds the agent list and agent detail.
 */
public class AgentMainFragment extends BaseNavigationFragment implements OnAgentListFragmentEventListener, OnProfileInfoFragmentEventListener, BackPressHandledByInterface {

    /**
     * Request code used when the single-pane path starts ProfileInformationActivity for a result.
     */
    public static final int OPEN_AGENT_DETAILS_REQUEST_CODE = 201;

    /**
     * Tag used to find the list child fragment again after recreation instead of adding a second
     * one.
     */
    private static final String AGENT_LIST_FRAG_TAG = "agent_list_frag";

    /**
     * Tag used to find, replace or remove the details child fragment.
     */
    private static final String AGENT_INFO_FRAG_TAG = "agent_info_frag";

    /**
     * The id of the selected agent
     */
    private String mSelectedAgentId = null;

    /**
     * Message shown in the empty detail pane until an agent is picked in two-pane mode.
     */
    private TextView mEmptyAgentDetailTextView;

    private enum SaveInstanceStateKey {
        SELECTED_AGENT_ID;
        
        public String getKey() {
            return this.name();
        }
    }

    public static AgentMainFragment newInstance() {
        return new AgentMainFragment();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null id is saved as null and restored as such, meaning no selection.
        outState.putString(SaveInstanceStateKey.SELECTED_AGENT_ID.getKey(), mSelectedAgentId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            mSelectedAgentId = savedInstanceState.getString(SaveInstanceStateKey.SELECTED_AGENT_ID.getKey());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.agent_main_frag, container, false);
        initPane(view);
        Lazy<GetCurrentApplicationConfigInteractor> getCurrentApplicationConfigInteractor = KoinJavaComponent.inject(GetCurrentApplicationConfigInteractor.class);
        final boolean isClientApp = getCurrentApplicationConfigInteractor.getValue().execute().isFree();
        mEmptyAgentDetailTextView = view.findViewById(R.id.emptyAgentDetailTextView);
        // The empty-pane message wording depends on whether this is the free app.
        mEmptyAgentDetailTextView.setText(getString(isClientApp ? R.string.agent_main_details_pane_empty_message_client_app : R.string.agent_main_details_pane_empty_message_agent_app));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        AgentListFragment listFragment = getCurrentListFragment();
        // A list fragment restored by the child fragment manager is reused; one is only created on
        // a fresh start.
        if (listFragment == null) {
            // Create agent list fragment.
            listFragment = AgentListFragment.newInstance();

            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.agentListFrameLayout, listFragment, AGENT_LIST_FRAG_TAG);
            transaction.commit();
        }

        AgentInfoFragment infoFragment = getCurrentDetailsFragment();
        // A details fragment restored in single-pane mode has no visible pane to live in, so it is
        // removed.
        if (infoFragment != null && !isTwoPane()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(infoFragment);
            transaction.commit();
        }

        // A restored selection is shown again; if it was saved in two-pane mode and restored in
        // single-pane mode, showAgentDetails opens the profile activity instead and clears the id.
        if (!TextUtils.isEmpty(mSelectedAgentId)) {
            showAgentDetails(mSelectedAgentId);
        } else if (isTwoPane()) {
            showSelectAgentMessageLayout();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        BaseAppCompatActivity baseAppCompatActivity = UIUtil.getBaseAppCompatActivity(getActivity());
        if (baseAppCompatActivity != null && baseAppCompatActivity.getToolbar() != null) {
            // The toolbar is shared with the activity, and the list's search box lives in it, so
            // it is made visible on every resume.
            baseAppCompatActivity.getToolbar().setVisibility(View.VISIBLE);
        }
    }

    private AgentListFragment getCurrentListFragment() {
        return (AgentListFragment) getChildFragmentManager().findFragmentByTag(AGENT_LIST_FRAG_TAG);
    }

    private AgentInfoFragment getCurrentDetailsFragment() {
        return (AgentInfoFragment) getChildFragmentManager().findFragmentByTag(AGENT_INFO_FRAG_TAG);
    }

    private void showSelectAgentMessageLayout() {
        mEmptyAgentDetailTextView.setVisibility(View.VISIBLE);
    }

    private void hideSelectAgentMessageLayout() {
        mEmptyAgentDetailTextView.setVisibility(View.GONE);
    }

    /**
     * Init frame layout
     */
    private void initPane(View linearLayout) {
        final RelativeLayout leftLayout = linearLayout.findViewById(R.id.agentListPaneLayout);
        ViewGroup.LayoutParams leftPaneParams = leftLayout.getLayoutParams();

        // Adjust panes weight based on single or two panes display mode.
        if (isTwoPane()) {
            // Left pane width is the display width times a fraction resource; a 1080 px display
            // with a fraction of 0.4 gives 432 px.
            float leftPanePercent = getResources().getFraction(R.fraction.LeftPaneWidthPercent, 1, 1);
            leftPaneParams.width = (int) (UIUtil.getDisplayWidthPx(requireContext()) * leftPanePercent);

            final View rightLayout = linearLayout.findViewById(R.id.agentDetailPaneLayout);
            rightLayout.setVisibility(View.VISIBLE);

        } else {
            final View rightLayout = linearLayout.findViewById(R.id.agentDetailPaneLayout);
            rightLayout.setVisibility(View.GONE);
            // In single-pane mode the right pane is hidden and the list fills the width.
            leftPaneParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * Check if we should use two panes.
     */
    private boolean isTwoPane() {
        return getResources().getBoolean(R.bool.IsTwoPaneMode);
    }

    @Override
    public boolean isProfileSelectable() {
        // Rows are only checkable when a details pane sits next to the list.
        return isTwoPane();
    }

    @Override
    public void clearSelectedProfile() {
        // The id is cleared before the list is asked to sync, so
        // selectOrClearSelectedAgentIfNeeded sees no selection and unchecks its row.
        mSelectedAgentId = null;
        AgentInfoFragment infoFragment = getCurrentDetailsFragment();
        if (infoFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(infoFragment);
            transaction.commit();
        }

        AgentListFragment listFragment = getCurrentListFragment();
        if (listFragment != null) {
            listFragment.selectOrClearSelectedAgentIfNeeded();
        }

        if (isTwoPane()) {
            showSelectAgentMessageLayout();
        }
    }

    @Override
    public void onListItemClicked(Agent agent) {
        if (isTwoPane()) {
            // The id is kept only in two-pane mode; in single-pane mode the activity shows the
            // agent and no selection is retained.
            mSelectedAgentId = agent.getId();
        }
        showAgentDetails(agent.getId(), agent.getFirstName(), agent.getLastName());
    }

    @Override
    public String getSelectedProfileId() {
        return mSelectedAgentId;
    }

    private void showAgentDetails(String agentId) {
        // Used for a restored selection, where only the id is known and the names are passed as
        // null.
        showAgentDetails(agentId, null, null);
    }

    private void showAgentDetails(String agentId, String firstName, String lastName) {
        hideSelectAgentMessageLayout();

        if (isTwoPane()) {
            // Replace the details fragment unless it already shows this agent.
            AgentInfoFragment infoFragment = getCurrentDetailsFragment();
            // The details fragment is replaced only when there is none or it shows a different id;
            // a null id with an existing fragment keeps that fragment.
            if ((infoFragment == null) || ((agentId != null) && !agentId.equals(infoFragment.getProfileId()))) {
                infoFragment = AgentInfoFragment.newInstance(agentId, firstName, lastName);
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

                transaction.replace(R.id.agentDetailFrameLayout, infoFragment, AGENT_INFO_FRAG_TAG);
                transaction.commit();
            }
        } else {
            // Single-pane mode keeps no selection, so the id is cleared before launching the
            // profile screen.
            mSelectedAgentId = null;
            Intent intent = new Intent(getContext(), ProfileInformationActivity.class);
            intent.putExtras(ProfileInformationActivity.getBundle(agentId, ProfileInformationActivity.Type.AGENT, firstName, lastName, false));
            startActivityForResult(intent, OPEN_AGENT_DETAILS_REQUEST_CODE);
        }
    }

    @Override
    public void onProfileNotFound() {
        // A profile the details pane cannot find is treated as deselected, which removes the pane
        // and unchecks the row.
        clearSelectedProfile();
    }

    @Override
    public void showEditForm(String profileId) {
    }

    @Override
    public void onProfileSelected(Profile removedEventProfile) {
    }

    @Override
    public void refreshParentList(boolean scrollToItem) {
    }

    @Override
    public boolean mustHandleBackPressFromParent() {
        // In two-pane mode an open details pane is closed first and the press is consumed;
        // otherwise the list decides, for example by collapsing its search box.
        if (isTwoPane() && getCurrentDetailsFragment() != null) {
            clearSelectedProfile();
            return false;
        } else {
            AgentListFragment agentListFragment = getCurrentListFragment();
            if (agentListFragment != null) {
                return agentListFragment.mustHandleBackPressFromParent();
            } else {
                return true;
            }
        }
    }

}
