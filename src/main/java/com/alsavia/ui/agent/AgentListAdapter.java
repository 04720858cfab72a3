/*
 * Shows each agent's name in the row that ArrayAdapter inflates from the given layout. The adapter
 * and getData share the list passed to the constructor, so changes made through getData are what
 * the adapter shows.
 */
package com.alsavia.ui.agent;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanelor.data.agent.Agent;

import java.util.List;

/**
 * One row per agent, showing its name, over the list it is given (not a copy).
 */
public class AgentListAdapter extends ArrayAdapter<Agent> {

    private final List<Agent> mAgents;

    public AgentListAdapter(Activity activity, int layoutResId, List<Agent> agents) {
        super(activity, layoutResId, agents);
        mAgents = agents;
    }

    public List<Agent> getData() {
        return mAgents;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // ArrayAdapter and this cast both need the row layout's root to be a TextView; its text is
        // then replaced with the agent's name.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(mAgents.get(position).getName());
        return view;
    }
}
