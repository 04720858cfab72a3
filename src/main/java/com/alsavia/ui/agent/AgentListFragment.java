/*
 * Shows a searchable, paged list of agents inside a host that implements
 * OnAgentListFragmentEventListener, found on the parent fragment or else the activity. Typing in
 * the activity toolbar's SearchView is debounced through a Handler, which then asks
 * AgentListFragmentViewModel to search. The view model's LiveData refills mAgentsList, the same
 * list the adapter wraps. An EndlessScrollListener asks for the next page only when the last page
 * came back full. Row clicks and selection state go to the host, and onResume re-syncs the checked
 * row with the host's selected id.
 */
package com.alsavia.ui.agent;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.quanelor.core.DataUtil;
import com.quanelor.data.agent.Agent;
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor;
import com.quanelor.interactor.language.GetCurrentLanguageInteractor;
import com.alsavia.R;
import com.alsavia.firebase.analytics.ScreenNameUtil;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.alsavia.ui.common.BaseNavigationFragment;
import com.alsavia.ui.common.EndlessScrollListener;
import com.alsavia.ui.common.component.AppSwipeRefreshLayout;
import com.alsavia.ui.profile.BackPressHandledByInterface;
import com.alsavia.ui.profile.OnAgentListFragmentEventListener;
import com.alsavia.ui.profile.OnProfileListFragmentEventListener;
import com.alsavia.ui.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

/**
 * The Agent list view.
 */
public class AgentListFragment extends BaseNavigationFragment implements SearchView.OnQueryTextListener, AdapterView.OnItemClickListener, BackPressHandledByInterface {

    /**
     * The delay amount for search action
     */
    private static final long SEARCH_TRIGGER_DELAY_IN_MS = 750;

    /**
     * The id of the message used to trigger the search.
     */
    private static final int SEARCH_TRIGGER_ID = 1;

    /**
     * The agent array.
     */
    private List<Agent> mAgentsList = new ArrayList<>();

    /**
     * The agent list callback.
     */
    private OnAgentListFragmentEventListener mCallback;

    /**
     * The swipe refresh layout.
     */
    private AppSwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The list adapter displaying the agent.
     */
    private AgentListAdapter mAdapter;

    /**
     * The listView displaying the agent.
     */
    private ListView mAgentListView;

    /**
     * The text view displaying no result message.
     */
    private TextView mEmptyTextView;

    /**
     * The search bar filter.
     */
    private SearchView mSearchView;

    /**
     * The handler used to trigger a search after a delay.
     */
    private Handler mDelayedSearchHandler;

    /**
     * The current search text filter.
     */
    private String mCurrentSearchText;

    /**
     * The current page.
     */
    private int mCurrentPage = 0;

    /**
     * The view model.
     */
    private AgentListFragmentViewModel mViewModel;

    /**
     * Resolved lazily through Koin; its isFree() result picks the title, the empty-state text and
     * whether the list is shown up front.
     */
    private Lazy<GetCurrentApplicationConfigInteractor> getCurrentApplicationConfigInteractor = KoinJavaComponent.inject(GetCurrentApplicationConfigInteractor.class);

    /**
     * The save instance state key.
     */
    private enum SaveInstanceStateKey {
        /**
         * Key under which the view model's page index is saved for recreation.
         */
        CURRENT_PAGE,
        /**
         * Key under which the view model's search text is saved for recreation.
         */
        SEARCH_FILTER;

        public String getKey() {
            return this.name();
        }
    }

    public static AgentListFragment newInstance() {
        return new AgentListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only views are looked up here; the adapter, listeners and view model are wired in
        // onActivityCreated, once the host callback and toolbar exist.
        View view = inflater.inflate(R.layout.agent_list_frag, container, false);

        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        mAgentListView = view.findViewById(R.id.agentListView);
        mEmptyTextView = view.findViewById(R.id.emptyTextView);

        // Lets the fragment take part in the options menu even though onPrepareOptionsMenu adds
        // nothing.
        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initActionBar();
        initSearchableToolbar(savedInstanceState);

        // mCallback was set in onAttach, so it is non-null here; selectable rows are only enabled
        // when the host says so.
        if (mCallback.isProfileSelectable()) {
            mAgentListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        }

        initPaging();

        mAgentListView.setOnItemClickListener(this);

        // Reuses an adapter already on the list view and only builds a new one around mAgentsList
        // when there is none, so later clear/addAll calls on that list show up in the adapter.
        mAdapter = (AgentListAdapter) mAgentListView.getAdapter();
        if (mAdapter == null) {
            mAdapter = new AgentListAdapter(getActivity(), R.layout.common_label_list_item, mAgentsList);
            mAgentListView.setAdapter(mAdapter);
        }

        // Apply filter after delay timer activation.
        mDelayedSearchHandler = new Handler(msg -> {
            // Only the delayed message posted by onQueryTextChange reaches this branch; isAdded
            // and the mSearchView check keep a late message from touching a detached fragment.
            if (msg.what == SEARCH_TRIGGER_ID) {
                if (isAdded()) {
                    if (mSearchView != null) {
                        // The query is read when the timer fires, not when the text changed, so
                        // the search always uses the latest text typed.
                        mCurrentSearchText = mSearchView.getQuery().toString();
                        mViewModel.search(mCurrentSearchText);
                    }
                }
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        });

        // Must follow the adapter and handler setup, since the observers registered there call
        // mAdapter and init may emit data at once.
        initViewModel(savedInstanceState);

        initSwipeRefreshLayout();

        setEmptyTextAgentVsClient();

        // The free app shows the list right away instead of waiting on the first loading signal.
        if (getCurrentApplicationConfigInteractor.getValue().execute().isFree()) {
            setListShown(true);
        }

    }

    /**
     * Initialize the endless scroll listener
     */
    private void initPaging() {
        // The threshold given to EndlessScrollListener is half a page, so more is requested while
        // about half a page of rows is still below the view.
        mAgentListView.setOnScrollListener(new EndlessScrollListener(Math.round(AgentListFragmentViewModel.PAGE_SIZE / 2)) {
            @Override
            public void onLoadMore(final int page, int totalItemsCount) {
                // A full last page implies there may be more; with a page size of 20 on page 0, a
                // list of 20 or more loads page 1, while a list of 15 means the end was reached
                // and nothing is requested.
                if (mAgentsList.size() >= (mViewModel.getCurrentPage() + 1) * AgentListFragmentViewModel.PAGE_SIZE) {
                    mCurrentPage = page;
                    mViewModel.loadNextPage();
                }
            }
        });
    }

    /**
     * Create/Init out of box searchable toolbar.
     *
     * @param savedInstanceState the saved instance.
     */
    private void initSearchableToolbar(Bundle savedInstanceState) {
        // The SearchView belongs to the hosting activity's toolbar, not to this fragment's layout,
        // so it can be missing if that activity or toolbar is absent.
        BaseAppCompatActivity baseAppCompatActivity = UIUtil.getBaseAppCompatActivity(getActivity());
        if (baseAppCompatActivity != null && baseAppCompatActivity.getToolbar() != null) {
            //Get the search view from toolbar.
            mSearchView = baseAppCompatActivity.getToolbar().findViewById(R.id.searchView);
        }

        if (mSearchView != null) {
            mSearchView.setVisibility(View.VISIBLE);
            // A fresh start collapses a search box left open in the shared toolbar, while a
            // restored fragment keeps the user's query.
            if (savedInstanceState == null) {
                // The listener is detached before the query is cleared so that setQuery does not
                // reach onQueryTextChange, which needs mViewModel and mDelayedSearchHandler that
                // do not exist yet.
                mSearchView.setOnQueryTextListener(null);
                if (!mSearchView.isIconified()) {
                    mSearchView.setQuery("", false);
                    mSearchView.setIconified(true);
                }
            }
            // Listening starts only after the reset above, so only user edits schedule searches.
            mSearchView.setOnQueryTextListener(this);
            //implementation to set width as match parent
            mSearchView.setMaxWidth(Integer.MAX_VALUE);
            // Gravity.END keeps the widened search view aligned to the end of the toolbar.
            mSearchView.setLayoutParams(new Toolbar.LayoutParams(Gravity.END));
        }
    }

    /**
     * Init view model.
     *
     * @param savedInstanceState the saved instance state.
     */
    private void initViewModel(Bundle savedInstanceState) {
        // The view model is scoped to this fragment, so it survives recreation along with its list
        // and paging state.
        mViewModel = ViewModelProviders
                .of(this, new AgentListFragmentViewModelFactory(requireContext()))
                .get(AgentListFragmentViewModel.class);

        // Init data observer.
        mViewModel.getAgentList().observe(getViewLifecycleOwner(), list -> {
            // The list is cleared and refilled in place because the adapter holds this exact
            // instance; a null emission leaves it empty.
            mAgentsList.clear();
            if (list != null) {
                mAgentsList.addAll(list);
            }
            mAdapter.notifyDataSetChanged();
            // A fresh scroll listener is attached on each update, so any paging state it keeps
            // starts over with the new list.
            initPaging();
            setEmptyTextAgentVsClient();
        });

        // Init Loading trigger.
        mViewModel.getLoading().observe(getViewLifecycleOwner(),
                isLoading -> setListShown(isLoading == null || !isLoading));

        // Without saved state the view model starts from page 0 with a null search text.
        if (savedInstanceState != null) {
            mCurrentSearchText = savedInstanceState.getString(SaveInstanceStateKey.SEARCH_FILTER.getKey());
            mCurrentPage = savedInstanceState.getInt(SaveInstanceStateKey.CURRENT_PAGE.getKey());
        }

        // Called after the observers are registered, so whatever init publishes reaches the
        // adapter.
        mViewModel.init(mCurrentPage, mCurrentSearchText);
    }

    /**
     * Initialize the swipe refresh layout action.
     */
    private void initSwipeRefreshLayout() {
        // Pull-to-refresh reloads from the first page, keeping the view model's current search.
        mSwipeRefreshLayout.setOnRefreshListener(() -> mViewModel.loadFirstPage());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // State is read from the view model rather than the fields, since it holds the live search
        // and page; the null guard covers saves that happen before onActivityCreated.
        if (mViewModel != null) {
            outState.putString(SaveInstanceStateKey.SEARCH_FILTER.getKey(), mViewModel.getCurrentSearchText());
            outState.putInt(SaveInstanceStateKey.CURRENT_PAGE.getKey(), mViewModel.getCurrentPage());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Check if the parent or the activity implements OnProfileListFragmentEventListener
        if (getParentFragment() instanceof OnProfileListFragmentEventListener) {
            // The parent fragment wins over the activity, so AgentMainFragment receives the events
            // when it hosts this list.
            mCallback = (OnAgentListFragmentEventListener) getParentFragment();
        } else if (context instanceof OnProfileListFragmentEventListener) {
            mCallback = (OnAgentListFragmentEventListener) context;
        } else {
            // Fails fast at attach time if neither the parent nor the activity implements the
            // listener.
            throw new ClassCastException(context.toString() + " must implement " + OnAgentListFragmentEventListener.class.getName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach; onItemClick and clearSelectedAgent check for null, but
        // selectOrClearSelectedAgentIfNeeded does not.
        mCallback = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mDelayedSearchHandler != null) {
            // Cancels a pending debounced search so none fires while the fragment is paused.
            mDelayedSearchHandler.removeMessages(SEARCH_TRIGGER_ID);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks the row matching the host's selected id, which may have changed while this
        // fragment was not resumed.
        selectOrClearSelectedAgentIfNeeded();
        sendScreenToAnalytics();
    }

    @Override
    public boolean showSearchBar() {
        return true;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Send screen to analytics service.
     */
    private void sendScreenToAnalytics() {
        // Set GA screen name.
        BaseAppCompatActivity activity = UIUtil.getBaseAppCompatActivity(getActivity());
        if (activity != null) {
            activity.setCurrentScreenName(ScreenNameUtil.TrackedScreen.AGENTS_LIST.getScreenName());
        }
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning true consumes submit, so searches run only through the debounce in
        // onQueryTextChange.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String text) {
        // Both sides go through DataUtil.getValueOrEmpty before the compare, so resetting the box
        // to the text already searched schedules nothing.
        if (!DataUtil.getValueOrEmpty(text).equals(DataUtil.getValueOrEmpty(mViewModel.getCurrentSearchText()))) {
            // Changing the filter drops the current selection, which also asks the host to clear
            // the details pane.
            clearSelectedAgent();
            // Removing the pending message before re-posting it means each keystroke restarts the
            // 750 ms wait, so only the last edit in a burst triggers a search.
            mDelayedSearchHandler.removeMessages(SEARCH_TRIGGER_ID);
            mDelayedSearchHandler.sendEmptyMessageDelayed(SEARCH_TRIGGER_ID, SEARCH_TRIGGER_DELAY_IN_MS);
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is checked only in selectable (two-pane) mode, before the host is told which
        // agent was clicked.
        if (mCallback != null) {
            // set item state as selected
            if (mCallback.isProfileSelectable())
                mAgentListView.setItemChecked(position, true);

            // open the profile on item click
            mCallback.onListItemClicked((Agent) mAgentListView.getItemAtPosition(position));
        }
    }

    /**
     * Show the list adapter or the empty text base on the isShown boolean.
     *
     * @param isShown boolean true or false
     */
    private void setListShown(boolean isShown) {
        // Hiding the list also hides the empty text; showing it leaves the empty text to
        // setEmptyTextAgentVsClient.
        mAgentListView.setVisibility(isShown ? View.VISIBLE : View.GONE);
        if (!isShown) {
            mEmptyTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Clear the selected agent id.
     */
    private void clearSelectedAgent() {
        // Clears the checked row locally first, then tells the host to drop its selected profile.
        clearSelectedAgentId();
        if (mCallback != null) {
            mCallback.clearSelectedProfile();
        }
    }

    /**
     * Select or clear the selected agent based on context details.
     */
    public void selectOrClearSelectedAgentIfNeeded() {

        // With a host selection and no checked row, the matching row is checked; with no host
        // selection, any checked row is cleared.
        if (!TextUtils.isEmpty(mCallback.getSelectedProfileId())) {
            if (mAgentListView.getCheckedItemCount() == 0) {
                selectAgentInListView(mCallback.getSelectedProfileId());
            }
        } else {
            if (mAgentListView.getCheckedItemCount() > 0) {
                clearSelectedAgentId();
            }
        }
    }

    /**
     * Select the agent in the listView.
     *
     * @param agentId The agent id selected.
     */
    private void selectAgentInListView(String agentId) {
        if (getView() != null & mAdapter != null) {
            // Linear scan of the adapter's data comparing ids; every matching position is checked,
            // and in single-choice mode the last match stays checked.
            List<Agent> adapterData = mAdapter.getData();
            if (!DataUtil.isEmpty(adapterData)) {
                for (int i = 0; i < adapterData.size(); i++) {
                    if (adapterData.get(i).getId().equals(agentId)) {
                        mAgentListView.setItemChecked(i, true);
                    }
                }
            }
        }
    }

    /**
     * Clear the selected agent id.
     */
    private void clearSelectedAgentId() {
        // The null check lets this run before the view exists, since onQueryTextChange can call it
        // through clearSelectedAgent.
        if (mAgentListView != null) {
            mAgentListView.setItemChecked(ListView.INVALID_POSITION, true);
        }
    }

    /**
     * Initialize the action bar.
     */
    private void initActionBar() {
        String labelTitle;
        // Free app builds its title from an agent label, other apps use a fixed title.
        final boolean isClientApp = getCurrentApplicationConfigInteractor.getValue().execute().isFree();
        if (isClientApp) {
            Lazy<GetCurrentLanguageInteractor> getCurrentLanguageInteractor = KoinJavaComponent.inject(GetCurrentLanguageInteractor.class);
            // The flag passed to UIUtil.getAgentString is true for every language except French.
            labelTitle = getString(R.string.agent_list_public_title, UIUtil.getAgentString(getResources(), !Locale.FRENCH.getLanguage().equalsIgnoreCase(getCurrentLanguageInteractor.getValue().execute().getKey())));
        } else {
            labelTitle = getString(R.string.agent_list_title);
        }
        UIUtil.setActionBarTitle(getActivity(), labelTitle);
    }

    /**
     * Set an empty text based on clients app vs universal app.
     */
    private void setEmptyTextAgentVsClient() {
        // display empty text based on app type
        if (mAdapter == null || mAdapter.getCount() == 0) {
            // An empty list with a search text shows the no-results message; with no search text
            // the free app shows a search hint and other apps show nothing.
            if (!TextUtils.isEmpty(mViewModel.getCurrentSearchText())) {
                // setup empty text with error message which depends on search text is present or not
                String emptyString = getString(R.string.agent_list_no_results_message, UIUtil.getAgentString(getResources(), false));
                mEmptyTextView.setText(emptyString);
                mEmptyTextView.setVisibility(View.VISIBLE);

            } else {
                final boolean isClientApp = getCurrentApplicationConfigInteractor.getValue().execute().isFree();
                if (isClientApp) {
                    // show empty text view
                    mEmptyTextView.setVisibility(View.VISIBLE);

                    // set text as to notify user that he can search
                    mEmptyTextView.setText(getString(R.string.agent_list_search_hint));
                } else {
                    mEmptyTextView.setVisibility(View.GONE);
                }
            }
        } else {
            // Any rows present hide the empty text whatever the search state.
            mEmptyTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean mustHandleBackPressFromParent() {
        // In case of the search box is expanded, we need to remove it first.
        if (mSearchView != null && !mSearchView.isIconified()) {
            // An expanded search box is cleared and collapsed and the press is consumed by
            // returning false; otherwise true leaves back handling to the parent.
            mSearchView.setQuery("", false);
            mSearchView.setIconified(true);
            return false;
        } else {
            return true;
        }
    }
}
