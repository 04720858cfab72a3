/*
 * Serves one list to both the field and its popup, inflating the same layout for each. Holder
 * creation and row filling are left to subclasses through two pairs of abstract methods. The list
 * is held as given, and its size and positions drive getCount, getItem and getItemId.
 */
package com.alsavia.ui.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.List;

/**
 * The items of an exposed dropdown menu, each a row of the given layout, in the field and in its
 * popup. A dropdown menu offers every item whatever the field shows, so the filter keeps them all.
 */
public abstract class ExposedDropdownMenuItemAdapter<T> extends BaseAdapter implements Filterable {

    /**
     * Holders for field rows and popup rows; each carries the row position for subclasses.
     */
    public static class ViewHolderItem {
        public int position;
    }

    public static class DropDownViewHolderItem {
        public int position;
    }

    private final Context mContext;
    private final int mLayoutResId;
    private final List<T> mData;

    public ExposedDropdownMenuItemAdapter(Context context, @LayoutRes int layoutResId, List<T> data) {
        mContext = context;
        mLayoutResId = layoutResId;
        // The list is kept by reference, so later changes to it are seen at the next count or
        // bind.
        mData = data;
    }

    protected abstract ViewHolderItem createViewHolderItem(int position, @NonNull View convertView);

    protected abstract void populateRow(int position, View convertView, ViewHolderItem viewHolder, T dataObj);

    protected abstract DropDownViewHolderItem createDropDownViewHolderItem(int position, @NonNull View convertView);

    protected abstract void populateDropDownRow(int position, View convertView, DropDownViewHolderItem viewHolder, T obj);

    public List<T> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused, but a new holder is made on every call, since none is stored
        // in the view's tag.
        View view = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        ViewHolderItem holder = createViewHolderItem(position, view);
        populateRow(position, view, holder, getItem(position));
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Uses the same layout as the field rows, so field and popup rows differ only in how the
        // subclass fills them.
        View view = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        DropDownViewHolderItem holder = createDropDownViewHolderItem(position, view);
        populateDropDownRow(position, view, holder, getItem(position));
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // The constraint is never read, and the result is the same list object, not a
                // filtered copy.
                results.values = mData;
                results.count = mData.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Only refreshes the rows; results is not read, since the data never changes here.
                notifyDataSetChanged();
            }
        };
    }
}
