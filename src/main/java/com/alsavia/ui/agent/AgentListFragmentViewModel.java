package com.alsavia.ui.agent;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quanelor.data.agent.Agent;
import com.quanelor.remotedatasource.getrequests.GetRequest;
import com.quanelor.remotedatasource.getrequests.NetworkRequestHelper;
import com.alsavia.network.GetAgents;
import com.alsavia.ui.common.BaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The agents matching the search text, loaded from the server a page at a time.
 */
public class AgentListFragmentViewModel extends BaseViewModel {

    public static final int PAGE_SIZE = 20;

    private final MutableLiveData<List<Agent>> mAgentList = new MutableLiveData<>();
    private int mCurrentPage = 0;
    private String mCurrentSearchText;
    private GetAgents mGetAgentsRequest;

    /**
     * Loads the given pages (0 to page) for the given text, unless this view model already has a
     * list or is loading one: a recreated view then keeps what was loaded.
     */
    public void init(int page, @Nullable String text) {
        if (mAgentList.getValue() != null || mGetAgentsRequest != null) {
            return;
        }
        mCurrentSearchText = text;
        // The restored pages come in one request, as one page of their whole size.
        sendGetAgentsRequest(0, (page + 1) * PAGE_SIZE, page);
    }

    public void search(@Nullable String text) {
        mCurrentSearchText = text;
        loadFirstPage();
    }

    public void loadFirstPage() {
        sendGetAgentsRequest(0, PAGE_SIZE, 0);
    }

    /**
     * Asks for the page after the current one; ignored while a page is loading.
     */
    public void loadNextPage() {
        if (mGetAgentsRequest == null) {
            sendGetAgentsRequest(mCurrentPage + 1, PAGE_SIZE, mCurrentPage + 1);
        }
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public String getCurrentSearchText() {
        return mCurrentSearchText;
    }

    public LiveData<List<Agent>> getAgentList() {
        return mAgentList;
    }

    /**
     * @param page     the page asked of the server, of pageSize agents
     * @param lastPage the last page of PAGE_SIZE agents the answer holds: page 0 replaces the list,
     *                 a later page adds to it
     */
    private void sendGetAgentsRequest(int page, int pageSize, int lastPage) {
        // A new first page replaces any page still loading; only the first page shows the loading.
        if (page == 0) {
            if (mGetAgentsRequest != null) {
                mGetAgentsRequest.cancel();
            }
            _loading.setValue(true);
        }
        Map<String, Object> criteria = new HashMap<>();
        if (mCurrentSearchText != null && !mCurrentSearchText.isEmpty()) {
            criteria.put(GetAgents.RequestKey.SEARCH_TEXT.getKey(), mCurrentSearchText);
        }
        criteria.put(GetAgents.RequestKey.PAGE.getKey(), page);
        criteria.put(GetAgents.RequestKey.PAGE_SIZE.getKey(), pageSize);

        mGetAgentsRequest = new GetAgents(criteria, new GetAgents.Response() {
            @Override
            public void onResponse(GetRequest request, List<Agent> agents) {
                mGetAgentsRequest = null;
                List<Agent> list = new ArrayList<>();
                if (page > 0 && mAgentList.getValue() != null) {
                    list.addAll(mAgentList.getValue());
                }
                list.addAll(agents);
                mCurrentPage = lastPage;
                mAgentList.setValue(list);
                _loading.setValue(false);
            }

            @Override
            public boolean onResponseWithError(GetRequest request, int errorCode, @Nullable String errorTitle, @Nullable String errorMessage) {
                if (!request.isCanceled()) {
                    mGetAgentsRequest = null;
                    _loading.setValue(false);
                }
                return false;
            }
        });
        NetworkRequestHelper.getInstance().addToRequestQueue(mGetAgentsRequest);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (mGetAgentsRequest != null) {
            mGetAgentsRequest.cancel();
        }
    }
}
