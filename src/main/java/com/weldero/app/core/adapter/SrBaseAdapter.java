package com.weldero.app.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base list adapter over a list of items set with setItems. Subclasses supply getView; the ones
 * that keep their own data also override getCount, getItem and getItemId.
 */
public abstract class SrBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;

    private List<T> mItems;

    public SrBaseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Replaces the items and redraws the list.
     */
    public void setItems(List<T> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    /**
     * No items until setItems is called.
     */
    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public T getItem(int position) {
        return mItems.get(position);
    }

    /**
     * Ids are positions.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
