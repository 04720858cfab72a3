package com.alsavia.ui.agent;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the agent list's view model; the view model reaches the server itself and needs nothing
 * from the context it is given.
 */
public class AgentListFragmentViewModelFactory implements ViewModelProvider.Factory {

    public AgentListFragmentViewModelFactory(Context context) {
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new AgentListFragmentViewModel();
    }
}
