package com.alsavia.ui.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows are inflated from one layout and keep a view holder in their tag;
 * subclasses make the holder and fill the row.
 */
public abstract class ArrayItemAdapter<T> extends ArrayAdapter<T> {

    private final int mResource;

    public ArrayItemAdapter(Context context, int resource, List<T> items) {
        super(context, resource, new ArrayList<>(items));
        mResource = resource;
    }

    /**
     * Replaces the rows' items.
     */
    public void updateData(List<T> items) {
        setNotifyOnChange(false);
        clear();
        addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View rowView = convertView;
        ViewHolderItem holder;
        if (rowView == null) {
            rowView = LayoutInflater.from(getContext()).inflate(mResource, parent, false);
            holder = createViewHolderItem(position, rowView);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolderItem) rowView.getTag();
            holder.position = position;
        }
        populateRow(position, rowView, holder, getItem(position));
        return rowView;
    }

    protected abstract ViewHolderItem createViewHolderItem(int position, View view);

    protected abstract void populateRow(int position, View rowView, ViewHolderItem holder, T item);

    /**
     * The views of one row, found once.
     */
    protected static class ViewHolderItem {
        public int position;
    }
}
