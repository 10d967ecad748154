// Stand-in for CWAC MergeAdapter (com.commonsware.cwac:merge), which can't be had here (not served):
// only the members the app calls. A working ListAdapter that shows, in the order they were added,
// the rows of other adapters and single views; a piece set inactive is left out. Each added view
// is a row of its own that is never recycled.
package com.commonsware.cwac.merge;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MergeAdapter extends BaseAdapter {

    private final List<Piece> pieces = new ArrayList<>();

    public void addAdapter(ListAdapter adapter) {
        pieces.add(new Piece(adapter, null, true));
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
        notifyDataSetChanged();
    }

    public void addView(View view) {
        addView(view, false);
    }

    public void addView(View view, boolean enabled) {
        pieces.add(new Piece(null, view, enabled));
        notifyDataSetChanged();
    }

    public void setActive(ListAdapter adapter, boolean active) {
        for (Piece piece : pieces) {
            if (piece.adapter == adapter) {
                piece.active = active;
            }
        }
        notifyDataSetChanged();
    }

    public void setActive(View view, boolean active) {
        for (Piece piece : pieces) {
            if (piece.view == view) {
                piece.active = active;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = 0;
        for (Piece piece : pieces) {
            count += piece.getCount();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        Row row = rowAt(position);
        return row.piece.adapter != null ? row.piece.adapter.getItem(row.position) : row.piece.view;
    }

    @Override
    public long getItemId(int position) {
        Row row = rowAt(position);
        return row.piece.adapter != null ? row.piece.adapter.getItemId(row.position) : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Row row = rowAt(position);
        return row.piece.adapter != null ? row.piece.adapter.getView(row.position, convertView, parent) : row.piece.view;
    }

    /**
     * The adapters' view types one after another.
     */
    @Override
    public int getViewTypeCount() {
        int count = 0;
        for (Piece piece : pieces) {
            if (piece.adapter != null) {
                count += piece.adapter.getViewTypeCount();
            }
        }
        return Math.max(1, count);
    }

    @Override
    public int getItemViewType(int position) {
        int offset = 0;
        int rest = position;
        for (Piece piece : pieces) {
            int count = piece.getCount();
            if (rest < count) {
                if (piece.adapter == null) {
                    return IGNORE_ITEM_VIEW_TYPE;
                }
                int type = piece.adapter.getItemViewType(rest);
                return type == IGNORE_ITEM_VIEW_TYPE ? type : offset + type;
            }
            rest -= count;
            if (piece.adapter != null) {
                offset += piece.adapter.getViewTypeCount();
            }
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        Row row = rowAt(position);
        return row.piece.adapter != null ? row.piece.adapter.isEnabled(row.position) : row.piece.enabled;
    }

    private Row rowAt(int position) {
        int rest = position;
        for (Piece piece : pieces) {
            int count = piece.getCount();
            if (rest < count) {
                return new Row(piece, rest);
            }
            rest -= count;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    private static final class Piece {
        final ListAdapter adapter;
        final View view;
        final boolean enabled;
        boolean active = true;

        Piece(ListAdapter adapter, View view, boolean enabled) {
            this.adapter = adapter;
            this.view = view;
            this.enabled = enabled;
        }

        int getCount() {
            if (!active) {
                return 0;
            }
            return adapter != null ? adapter.getCount() : 1;
        }
    }

    private static final class Row {
        final Piece piece;
        final int position;

        Row(Piece piece, int position) {
            this.piece = piece;
            this.position = position;
        }
    }
}
