package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.common;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.R;

import java.util.List;

/**
 * The rows of a settings list. A switch row shows its label, the text its listener gives for the
 * switch's state, and the switch; a change goes to the listener with the row's position.
 */
public class SettingItemsAdapter extends RecyclerView.Adapter<SettingItemsAdapter.SwitchViewHolder> {

    private final Activity mActivity;
    private final List<SettingItem> mItems;

    public SettingItemsAdapter(Activity activity, List<SettingItem> items) {
        mActivity = activity;
        mItems = items;
    }

    @NonNull
    @Override
    public SwitchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SwitchViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.settings_switch_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SwitchViewHolder holder, int position) {
        SettingSwitchItem item = (SettingSwitchItem) mItems.get(position);
        holder.mTitleTextView.setText(item.mLabel);
        holder.mDescriptionTextView.setText(item.mListener.getSwitchLabel(position, item.mChecked));
        // The listener is removed first, so setting a recycled row's state reports no change.
        holder.mSwitch.setOnCheckedChangeListener(null);
        holder.mSwitch.setChecked(item.mChecked);
        holder.mSwitch.setOnCheckedChangeListener((CompoundButton button, boolean isChecked) -> {
            int itemPosition = holder.getBindingAdapterPosition();
            item.mChecked = isChecked;
            holder.mDescriptionTextView.setText(item.mListener.getSwitchLabel(itemPosition, isChecked));
            item.mListener.onSwitchChanged(itemPosition, isChecked);
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class SwitchViewHolder extends RecyclerView.ViewHolder {
        final TextView mTitleTextView;
        final TextView mDescriptionTextView;
        final CompoundButton mSwitch;

        SwitchViewHolder(View view) {
            super(view);
            mTitleTextView = view.findViewById(R.id.titleTextView);
            mDescriptionTextView = view.findViewById(R.id.descriptionTextView);
            mSwitch = view.findViewById(R.id.itemSwitch);
        }
    }

    public abstract static class SettingItem {
        private final String mKey;

        protected SettingItem(String key) {
            mKey = key;
        }

        public String getKey() {
            return mKey;
        }
    }

    public static class SettingSwitchItem extends SettingItem {
        private final String mLabel;
        private boolean mChecked;
        private final OnSwitchChangeListener mListener;

        public SettingSwitchItem(String key, String label, boolean checked, OnSwitchChangeListener listener) {
            super(key);
            mLabel = label;
            mChecked = checked;
            mListener = listener;
        }
    }

    public interface OnSwitchChangeListener {
        /**
         * The text under the label of the switch at this position, for this state.
         */
        String getSwitchLabel(int position, boolean isChecked);

        void onSwitchChanged(int position, boolean isChecked);
    }
}
