/*
 * Draws a shared list of setting items as rows of three kinds, picking the kind from each item's
 * class. Switch rows come from an inflated layout. Radio and seekbar rows are built in code as a
 * vertical LinearLayout whose views carry the ids that binding looks up. Binding copies an item's
 * state into the views and adds listeners that store user changes in the item before telling its
 * listener, so a row bound again shows the latest state.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.R;

import java.util.List;

/**
 * The rows of a settings list. A switch row shows its label, the text its listener gives for the
 * switch's state, and the switch; a change goes to the listener with the row's position. A radio
 * group row shows its label and one button per choice; a seekbar row its label, the text its
 * listener gives for the position, and the bar (a change goes to the listener when let go).
 */
public class SettingItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned by getItemViewType and handed back to onCreateViewHolder; only switch rows use an
     * inflated layout.
     */
    private static final int TYPE_SWITCH = 0;
    private static final int TYPE_RADIO_GROUP = 1;
    private static final int TYPE_SEEKBAR = 2;

    /**
     * The Context used to inflate layouts, create the code-built views and read dimensions.
     */
    private final Context mActivity;
    /**
     * The caller's list is held as given and read on every call, so its changes show once the
     * adapter is notified.
     */
    private final List<SettingItem> mItems;

    public SettingItemsAdapter(Context activity, List<SettingItem> items) {
        mActivity = activity;
        mItems = items;
    }

    @Override
    public int getItemViewType(int position) {
        SettingItem item = mItems.get(position);
        // Any item that is neither a radio group nor a seekbar must be a SettingSwitchItem,
        // because binding casts it to one.
        return item instanceof SettingRadioGroupItem ? TYPE_RADIO_GROUP : item instanceof SettingSeekbarItem ? TYPE_SEEKBAR : TYPE_SWITCH;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_SWITCH) {
            return new SwitchViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.settings_switch_item, parent, false));
        }
        // Radio and seekbar rows share this frame: a padded vertical layout with the title on top.
        LinearLayout layout = new LinearLayout(mActivity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = mActivity.getResources().getDimensionPixelSize(R.dimen.settings_item_padding);
        layout.setPadding(padding, padding, padding, padding);
        TextView titleTextView = new TextView(mActivity);
        // These ids match the ones onBindViewHolder looks up, so rows built in code bind the same
        // way as inflated ones.
        titleTextView.setId(R.id.titleTextView);
        layout.addView(titleTextView);
        if (viewType == TYPE_RADIO_GROUP) {
            RadioGroup radioGroup = new RadioGroup(mActivity);
            radioGroup.setId(R.id.itemRadioGroup);
            layout.addView(radioGroup);
        } else {
            TextView descriptionTextView = new TextView(mActivity);
            descriptionTextView.setId(R.id.descriptionTextView);
            layout.addView(descriptionTextView);
            SeekBar seekBar = new SeekBar(mActivity);
            seekBar.setId(R.id.itemSeekBar);
            layout.addView(seekBar);
        }
        // This holder is an empty anonymous class because these rows are bound through
        // findViewById, not holder fields.
        return new RecyclerView.ViewHolder(layout) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        TextView titleTextView = viewHolder.itemView.findViewById(R.id.titleTextView);
        if (mItems.get(position) instanceof SettingRadioGroupItem) {
            SettingRadioGroupItem item = (SettingRadioGroupItem) mItems.get(position);
            titleTextView.setText(item.mLabel);
            RadioGroup radioGroup = viewHolder.itemView.findViewById(R.id.itemRadioGroup);
            // Removed before rebuilding, so adding and checking buttons reports nothing to the old
            // item's listener.
            radioGroup.setOnCheckedChangeListener(null);
            radioGroup.removeAllViews();
            for (int i = 0; i < item.mChoices.size(); i++) {
                RadioButton radioButton = new RadioButton(mActivity);
                // A RadioGroup needs an id on each button to keep only one checked at a time.
                radioButton.setId(View.generateViewId());
                radioButton.setText(item.mChoices.get(i));
                radioGroup.addView(radioButton);
                // An index outside 0 to size-1, such as -1, leaves every button unchecked.
                radioButton.setChecked(i == item.mSelectedIndex);
            }
            radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                // Turns checkedId back into the button's index within the group; for example,
                // tapping the third button gives 2.
                item.mSelectedIndex = group.indexOfChild(group.findViewById(checkedId));
                // The position is read when the event fires, since the row may have moved after it
                // was bound.
                item.mListener.onRadioGroupChanged(viewHolder.getBindingAdapterPosition(), item.mSelectedIndex);
            });
            return;
        }
        if (mItems.get(position) instanceof SettingSeekbarItem) {
            SettingSeekbarItem item = (SettingSeekbarItem) mItems.get(position);
            titleTextView.setText(item.mLabel);
            TextView descriptionTextView = viewHolder.itemView.findViewById(R.id.descriptionTextView);
            SeekBar seekBar = viewHolder.itemView.findViewById(R.id.itemSeekBar);
            // Removed first, because setMax and setProgress would otherwise report to the previous
            // item's listener.
            seekBar.setOnSeekBarChangeListener(null);
            // Max is set before progress so the progress is not clamped to the old max. For
            // example, with an old max of 100, a new max of 200 and a progress of 150, setting
            // progress first would leave it at 100.
            seekBar.setMax(item.mMax);
            seekBar.setProgress(item.mProgress);
            descriptionTextView.setText(item.mListener.getSeekbarLabel(position, item.mProgress));
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    // Every move is stored in the item and updates the row's text, but
                    // onSeekbarChanged hears only the value at release.
                    item.mProgress = progress;
                    descriptionTextView.setText(item.mListener.getSeekbarLabel(viewHolder.getBindingAdapterPosition(), progress));
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                    // Reports once per drag, with the bar's value at release; a progress set in
                    // code never reaches this call.
                    item.mListener.onSeekbarChanged(viewHolder.getBindingAdapterPosition(), bar.getProgress());
                }
            });
            return;
        }
        SwitchViewHolder holder = (SwitchViewHolder) viewHolder;
        SettingSwitchItem item = (SettingSwitchItem) mItems.get(position);
        holder.mTitleTextView.setText(item.mLabel);
        holder.mDescriptionTextView.setText(item.mListener.getSwitchLabel(position, item.mChecked));
        // The listener is removed first, so setting a recycled row's state reports no change.
        holder.mSwitch.setOnCheckedChangeListener(null);
        holder.mSwitch.setChecked(item.mChecked);
        holder.mSwitch.setOnCheckedChangeListener((CompoundButton button, boolean isChecked) -> {
            // Read when the event fires. It is RecyclerView.NO_POSITION (-1) if the row is no
            // longer bound to an adapter item.
            int itemPosition = holder.getBindingAdapterPosition();
            // Stored before the listener runs, so a rebind during the callback shows the new
            // state.
            item.mChecked = isChecked;
            holder.mDescriptionTextView.setText(item.mListener.getSwitchLabel(itemPosition, isChecked));
            item.mListener.onSwitchChanged(itemPosition, isChecked);
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Finds the switch row's three views once per inflated row, so binding does not look them up
     * again.
     */
    static class SwitchViewHolder extends RecyclerView.ViewHolder {
        final TextView mTitleTextView;
        final TextView mDescriptionTextView;
        /**
         * Typed as CompoundButton, so itemSwitch in the layout can be any checkable widget of that
         * kind.
         */
        final CompoundButton mSwitch;

        SwitchViewHolder(View view) {
            super(view);
            mTitleTextView = view.findViewById(R.id.titleTextView);
            mDescriptionTextView = view.findViewById(R.id.descriptionTextView);
            mSwitch = view.findViewById(R.id.itemSwitch);
        }
    }

    public abstract static class SettingItem {
        /**
         * The owner sets this key; the adapter itself never reads it.
         */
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

        /**
         * Changes only the model; the row shows the new state after the owner notifies the
         * adapter.
         */
        public void setIsChecked(boolean checked) {
            mChecked = checked;
        }
    }

    public static class SettingRadioGroupItem extends SettingItem {
        private final String mLabel;
        private int mSelectedIndex;
        private final List<String> mChoices;
        private final OnRadioGroupChangeListener mListener;

        public SettingRadioGroupItem(String key, String label, int selectedIndex, List<String> choices, OnRadioGroupChangeListener listener) {
            super(key);
            mLabel = label;
            mSelectedIndex = selectedIndex;
            mChoices = choices;
            mListener = listener;
        }

        /**
         * Like setIsChecked, this reaches the screen only at the next bind.
         */
        public void setSelectedIndex(int selectedIndex) {
            mSelectedIndex = selectedIndex;
        }
    }

    public interface OnRadioGroupChangeListener {
        /**
         * checkedIndex is the chosen button's place among the choices, counting from 0.
         */
        void onRadioGroupChanged(int position, int checkedIndex);
    }

    public static class SettingSeekbarItem extends SettingItem {
        private final String mLabel;
        private int mProgress;
        /**
         * Passed to SeekBar.setMax, so progress runs from 0 to this value.
         */
        private final int mMax;
        private final OnSeekbarChangeListener mListener;

        public SettingSeekbarItem(String key, String label, int progress, int max, OnSeekbarChangeListener listener) {
            super(key);
            mLabel = label;
            mProgress = progress;
            mMax = max;
            mListener = listener;
        }

        public void setProgressValue(int progress) {
            mProgress = progress;
        }
    }

    public interface OnSeekbarChangeListener {
        /**
         * The text under the label of the bar at this position, for this progress.
         */
        String getSeekbarLabel(int position, int progress);

        void onSeekbarChanged(int position, int progress);
    }

    public interface OnSwitchChangeListener {
        /**
         * The text under the label of the switch at this position, for this state.
         */
        String getSwitchLabel(int position, boolean isChecked);

        /**
         * Called after the item has stored the new state and the row's text has been updated.
         */
        void onSwitchChanged(int position, boolean isChecked);
    }
}
